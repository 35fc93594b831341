/*
 * Lists hashtag strings in a RecyclerView, one row per string, using a single layout and view
 * holder. Strings are read from the list by position at bind time, so a change to the list shows
 * after a notify call.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class ViewHashTagAdapter extends RecyclerView.Adapter<ViewHashTagAdapter.ViewHolder> {

    ArrayList<String> lstHashTag;
    Activity activity;


    public ViewHashTagAdapter(ArrayList<String> lstHashTag, Activity activity) {
        this.lstHashTag = lstHashTag;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHashTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the activity rather than the parent's context; attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_view_hashtag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHashTagAdapter.ViewHolder holder, int position) {
        holder.txt_HastTag.setText(lstHashTag.get(position));
    }

    @Override
    public int getItemCount() {
        return lstHashTag.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; it only caches the
     * row's TextView for binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_HastTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_HastTag = itemView.findViewById(R.id.txt_HastTag);
        }
    }
}
