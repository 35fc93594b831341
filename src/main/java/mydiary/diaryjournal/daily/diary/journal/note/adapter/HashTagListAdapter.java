/*
 * Lists the hashtags of one category. Tapping a row marks it with select_hash and passes the tag
 * text to the listener's addHashTag. Unlike the other lists it does not rebind on tap, so the
 * highlight is set straight on the tapped row's view and earlier rows keep theirs; several rows
 * can show as selected at once.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class HashTagListAdapter extends RecyclerView.Adapter<HashTagListAdapter.ViewHolder> {
    ArrayList<String> lst_HashList;
    Activity activity;
    int pos = -1;
    int click = 0;
    Bitmap bitmap;
    public OnClickHashTagListListener onClickHashTagListListener;

    public HashTagListAdapter(ArrayList<String> lst_HashList, Activity activity, OnClickHashTagListListener onClickHashTagListListener) {
        this.lst_HashList = lst_HashList;
        this.activity = activity;
        this.onClickHashTagListListener = onClickHashTagListListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_hashtaglist, parent, false);
        return new HashTagListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String hashTag = lst_HashList.get(position);
        // Nothing here resets ll_Hash's background, so a highlight set on this holder stays as
        // long as the holder is bound to this row.
        holder.txt_HastTag.setText(hashTag);
        Log.e("fmmmm", "onBindViewHolder: "+hashTag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pos = position;
                // Changed on the holder directly with no notify call, so only this row's view is
                // affected.
                holder.ll_Hash.setBackgroundResource(R.drawable.select_hash);
                // Called on every tap, including repeat taps on the same row, so the listener can
                // get the same tag more than once.
                onClickHashTagListListener.addHashTag(lst_HashList.get(position));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position.
        return position;
    }

    @Override
    public int getItemCount() {
        return lst_HashList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder, with any
        // highlight on it, is never reused for a different position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_HastTag;
        LinearLayout ll_Hash;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_HastTag = itemView.findViewById(R.id.txt_HastTag);
            ll_Hash = itemView.findViewById(R.id.ll_Hash);
        }
    }

    /**
     * Receives the text of the tapped tag.
     */
    public interface OnClickHashTagListListener {
        void addHashTag(String hashTagName);
    }
}
