/*
 * Binds the language list to rows that each show a flag, a name and a selected/unselected marker.
 * The field text holds the currently selected code. Each tap replaces that code, passes the row
 * position to the listener, and redraws every row so the marker moves to the tapped row.
 */
package mydiary.diaryjournal.daily.diary.journal.note.langauge;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {
    ArrayList<LenguageModel> langModel;
    /**
     * Selected language code. It must be non-null because every bind calls equalsIgnoreCase on it.
     * The match ignores case, so "hi" marks the Hindi row.
     */
    String text;
    LayoutInflater layoutInflater;
    onLanguageClickListener onLanguageClickListener;
    Context context;
    private static final int UNIFIED_NATIVE_AD_LOAD_TYPE = 3;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    public LanguagesAdapter(ArrayList<LenguageModel> langModel, String text, Context context, onLanguageClickListener onLanguageClickListener) {
        this.langModel = langModel;
        this.context = context;
        this.text = text;
        this.onLanguageClickListener = onLanguageClickListener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.language_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.img_flag.setImageResource(langModel.get(position).getLanguage_flag());
        holder.txt_language.setText(langModel.get(position).getLanguage_name());
        Log.e("DDDDDD", "onBindViewHolder: " + text + "sadhgfsa....... " + langModel.get(position).getLanguage_name());

        if (text.equalsIgnoreCase(langModel.get(position).getLanguage_code())) {
            holder.img_select.setImageResource(R.drawable.ic_selected);
        } else {
            holder.img_select.setImageResource(R.drawable.ic_unselect);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
                // The code is updated before the listener runs. notifyDataSetChanged then rebinds
                // all rows so the previously selected row's marker is cleared too; rebinding only
                // the tapped row would leave two markers shown.
                text = langModel.get(position).getLanguage_code();
                onLanguageClickListener.onLanguageClick(position);
                notifyDataSetChanged();


            }
        });


    }

    @Override
    public int getItemCount() {
        return langModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_flag, img_select;
        TextView txt_language;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_flag = (ImageView) itemView.findViewById(R.id.img_flag);
            img_select = (ImageView) itemView.findViewById(R.id.img_select);
            txt_language = (TextView) itemView.findViewById(R.id.txt_language);
        }
    }

    /**
     * Receives the tapped adapter position, which the caller maps back into its own list, so both
     * lists must share the same order.
     */
    public interface onLanguageClickListener {
        void onLanguageClick(int position);
    }
}
