/*
 * Shows one color swatch for each string in the given array and remembers the tapped swatch in
 * pos. A tap stores the row's position, passes its color string to the hosting DailyNotesActivity
 * through FontColor, and calls notifyDataSetChanged. That rebinds every visible row so only the
 * row whose position equals pos gets the select_bg highlight. pos starts at -1, so nothing is
 * highlighted before the first tap.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;

public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ViewHolder> {
    /**
     * Each entry goes through Color.parseColor, so it must be a form that method accepts, such as
     * "#RRGGBB"; any other string throws when its row is bound.
     */
    String[] lst_FontColor;
    Activity activity;
    /**
     * Boxed Integer that unboxes when compared with the int position; -1 matches no row.
     */
    Integer pos = -1;

    public FontColorAdapter(String[] lst_FontColor, Activity activity) {
        this.lst_FontColor = lst_FontColor;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapetr_fount_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.crd_Color.setBackgroundColor(Color.parseColor(lst_FontColor[position]));
        Log.e("fsafs", "onBindViewHolder: "+lst_FontColor[position]);

        // Cleared to fully transparent first, so a recycled holder drops the highlight from the
        // row it showed before.
        holder.llColor.setBackgroundColor(Color.parseColor("#00000000"));
        if (pos == position) {
            holder.llColor.setBackgroundResource(R.drawable.select_bg);
        } else {
            holder.llColor.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_pressed));
                pos = position;
                ((DailyNotesActivity) activity).FontColor(lst_FontColor[position]);
                // Rebinding all rows clears the old highlight and draws the new one in one pass.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst_FontColor.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout crd_Color,llColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            crd_Color = itemView.findViewById(R.id.crd_Color);
            llColor = itemView.findViewById(R.id.llColor);
        }
    }
}
