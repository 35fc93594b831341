/*
 * Lists font file names from the app's assets font folder and draws each row's label in its own
 * typeface, so the user sees the font before choosing it. Selection works like the color list: a
 * tap stores the row in pos, loads the typeface from assets again, hands it with the file name to
 * DailyNotesActivity.FontFamily, and rebinds every row so only the tapped one shows select_bg. pos
 * starts at -1, so no row is highlighted at first.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.ViewHolder> {
    /**
     * Names are relative to the font folder in assets, so "x.ttf" is read from "font/x.ttf";
     * Typeface.createFromAsset throws if that asset is missing.
     */
    String[] lst_Font;
    Activity activity;
    Integer pos = -1;
    OnClickFontFamily onClickFontFamily;
    /**
     * Holds the typeface built on the most recent tap; each click creates a new one instead of
     * reusing the one made during binding.
     */
    Typeface TEXT_BITMAP_FONT;
    private SharedPreferences sharedPreferences;

    public FontStyleAdapter(String[] lst_Font, Activity activity) {
        this.lst_Font = lst_Font;
        this.activity = activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_font_style, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AssetManager am = activity.getAssets();
        String fntName = lst_Font[position];
        // A new Typeface is created from assets on every bind, including the rebinds after each
        // tap.
        Typeface type = Typeface.createFromAsset(am,
                String.format("font/%s", fntName));
        holder.txt_Font.setTypeface(type);
        // The plain background is set first, then the branch below sets it again for the selected
        // row.
        holder.ll_Font.setBackgroundResource(R.drawable.font_bg);
        if (pos == position) {
            Log.e("TAG", "onBindViewHolder: select");
            holder.ll_Font.setBackgroundResource(R.drawable.select_bg);
        } else {
            Log.e("TAG", "onBindViewHolder: unselete");
            holder.ll_Font.setBackgroundResource(R.drawable.font_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_pressed));
                pos = position;
                TEXT_BITMAP_FONT = Typeface.createFromAsset(activity.getAssets(),
                        "font/" + lst_Font[position]);
                ((DailyNotesActivity) activity).FontFamily(TEXT_BITMAP_FONT, lst_Font[position]);

                notifyDataSetChanged();
                Log.e("TAG", "onClick: "+TEXT_BITMAP_FONT);
                Log.e("TAG", "onClick: "+lst_Font[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst_Font.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_Font;
        TextView txt_Font;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_Font = itemView.findViewById(R.id.ll_Font);
            txt_Font = itemView.findViewById(R.id.txt_Font);
        }
    }

    /**
     * Callback form taking the chosen typeface and its asset file name.
     */
    public interface OnClickFontFamily {
        void onClickFont(Typeface SelectedTypefaceMain, String typeface_name);
    }
}
