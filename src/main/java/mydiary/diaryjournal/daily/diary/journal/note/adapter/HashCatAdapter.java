/*
 * Shows hashtag categories by name as selectable items. Tapping one highlights it and hands that
 * category's tag list to the OnClickHashTag listener given at construction. pos starts at 0, so
 * the first category is highlighted before any tap, although the listener is only called on a tap.
 * Each tap rebinds every row, so save_bg moves to the new row.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelHashTag;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class HashCatAdapter extends RecyclerView.Adapter<HashCatAdapter.ViewHolder> {
    ArrayList<ModelHashTag.Datum> lst_HashCat;
    Activity activity;
    OnClickHashTag onClickHashTag;
    /**
     * Starts at 0, so the first row shows as selected on first display; with an empty list no row
     * matches.
     */
    int pos = 0;

    public HashCatAdapter(ArrayList<ModelHashTag.Datum> lst_HashCat, Activity activity, OnClickHashTag onClickHashTag) {
        this.lst_HashCat = lst_HashCat;
        this.activity = activity;
        this.onClickHashTag = onClickHashTag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_hashcat, parent, false);
        return new HashCatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TypedValue value = new TypedValue();
        // The theme attribute text_bold is resolved on each bind, following references, and its
        // data is used as the text color for every row, selected or not.
        activity.getTheme().resolveAttribute(R.attr.text_bold, value, true);
        holder.txtHashCat.setText(lst_HashCat.get(position).catName);
        if (pos == position) {
            holder.ll_Cat.setBackgroundResource(R.drawable.save_bg);
            holder.txtHashCat.setTextColor(value.data);
        } else {
            // Unselected rows get a transparent background, which removes any save_bg left on a
            // recycled holder.
            holder.ll_Cat.setBackgroundResource(R.color.transparent);
            holder.txtHashCat.setTextColor(value.data);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                // The listener runs before the rebind and receives the category's catArrays list
                // reference itself.
                onClickHashTag.HashTagClick(lst_HashCat.get(position).catArrays);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return lst_HashCat.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtHashCat;
        LinearLayout ll_Cat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtHashCat = itemView.findViewById(R.id.txtHashCat);
            ll_Cat = itemView.findViewById(R.id.ll_Cat);
        }
    }
/**
 * Callback taking the list of tags in the chosen category.
 */
public interface OnClickHashTag {
    void HashTagClick(ArrayList<String> lst_HashList);
}
}
