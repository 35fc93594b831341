/*
 * Shows the tags attached to a note, each with a delete icon. Tapping the icon removes that tag
 * from the list passed in at construction and rebinds all rows. The adapter holds the caller's
 * list reference, so the caller sees the shorter list as well.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in; removals here change it for the caller too.
     */
    ArrayList<String> lstHashTag;
    Activity activity;

    public HashTagAdapter(ArrayList<String> lstHashTag, Activity activity) {
        this.lstHashTag = lstHashTag;
        this.activity = activity;
    }

    @NonNull
    @Override
    public HashTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_hashtag, parent, false);
        return new HashTagAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_HastTag.setText(lstHashTag.get(position));
        holder.img_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove(Object) drops the first string equal to this row's tag, so among
                // duplicate tags the earliest one is removed.
                lstHashTag.remove(lstHashTag.get(position));
                Log.e("TAG", "onClick: "+lstHashTag);
                // A full rebind is needed because every later row moves up one position.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstHashTag.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_Tag;
        ImageView img_Delete;
        TextView txt_HastTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_HastTag = itemView.findViewById(R.id.txt_HastTag);
            img_Delete = itemView.findViewById(R.id.img_Delete);
        }
    }
}
