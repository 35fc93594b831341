/*
 * Shows a grid or list of theme images in a RecyclerView, one row per drawable resource id in
 * themes, loaded with Glide behind a placeholder. The row whose index equals pos gets the
 * selection background, and every other row is set to transparent. Tapping a row stores its index
 * in pos, reports it through OnThemeCallBack, and then rebinds every row so that only the new row
 * stays highlighted.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    Activity activity;
    ArrayList<Integer> themes;
    OnThemeCallBack onThemeCallBack;
    /**
     * Index of the highlighted row; a value matching no position, such as -1, leaves every row
     * unhighlighted.
     */
    int pos;

    public interface OnThemeCallBack {
        void onThemeClick(int position);
    }

    public ThemeAdapter(Activity activity, ArrayList<Integer> themes, int pos, OnThemeCallBack onThemeCallBack) {
        this.activity = activity;
        this.themes = themes;
        this.pos = pos;
        this.onThemeCallBack = onThemeCallBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adap_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each entry is a drawable resource id, which Glide loads directly.
        final Integer integer = themes.get(position);
        Glide.with(activity)
                .load(integer)
                .placeholder(R.drawable.ic_invalid_img)
                .into(holder.imgTheme);

        // Both branches set a background because recycled views keep the previous row's
        // background; without the else, old highlights would reappear.
        if (pos == position) {
            holder.photoBG.setBackgroundResource(R.drawable.theme_select);
        } else {
            holder.photoBG.setBackgroundResource(R.color.transparent);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_pressed));
                // The position captured at bind time becomes the new selection before the callback
                // runs, so the listener sees the adapter already updated.
                pos = position;
                onThemeCallBack.onThemeClick(position);
                // A full refresh is needed so that the previously selected row is rebound and
                // loses its highlight, not just the tapped row.
                notifyDataSetChanged();
                Log.e("TAG", "ThemeAdapter: " + position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTheme;
        RelativeLayout photoBG;

        public ViewHolder(@NonNull View view) {
            super(view);
            imgTheme = view.findViewById(R.id.imgTheme);
            photoBG = view.findViewById(R.id.photoBG);
        }
    }
}
