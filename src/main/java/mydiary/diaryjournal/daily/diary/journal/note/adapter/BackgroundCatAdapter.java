/*
 * Shows one row per background category with its name, and highlights one row as selected. Tapping
 * a row marks it selected, hands that category's sub-items to the OnClickBackground callback, and
 * redraws every row so only the new choice keeps the selected drawable.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelBackground;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class BackgroundCatAdapter extends RecyclerView.Adapter<BackgroundCatAdapter.ViewHolder> {

    /**
     * Receives the CatArray list of whichever category was tapped.
     */
    public interface OnClickBackground {
        void StickerClick(ArrayList<ModelBackground.Datum.CatArray> catArrays);
    }

    OnClickBackground onClickSticker;
    ArrayList<ModelBackground.Datum> lst_Background;
    Activity activity;
    /**
     * Index of the highlighted row; starting at 0 makes the first category look selected before
     * any tap.
     */
    int pos = 0;

    public BackgroundCatAdapter(ArrayList<ModelBackground.Datum> lst_Background, Activity activity, OnClickBackground onClickSticker) {
        this.lst_Background = lst_Background;
        this.activity = activity;
        this.onClickSticker = onClickSticker;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_bg_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtBackgroundCat.setText(lst_Background.get(position).cat_name);

        // Recycled holders keep their old drawable, so every bind compares against pos and both
        // branches set a background.
        if (pos == position) {
            holder.ll_Header.setBackgroundResource(R.drawable.save_bg);
        } else {

            holder.ll_Header.setBackgroundResource(R.drawable.unselect_bg);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is set before notifyDataSetChanged so the rebind paints the tapped row
                // selected and the previous one unselected. The position used is the one captured
                // when this row was bound.
                pos = position;
                onClickSticker.StickerClick(lst_Background.get(position).catArrays);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst_Background.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBackgroundCat;
        LinearLayout ll_Header;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_Header = (LinearLayout) itemView.findViewById(R.id.ll_Header);
            txtBackgroundCat = (TextView) itemView.findViewById(R.id.txtBackgroundCat);
        }
    }
}
