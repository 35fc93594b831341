/*
 * Lists saved diary notes; each row shows the date, title, note text, time and an emoji image.
 * Tapping a row opens ViewDailyNotesActivity and sends every field of that note as intent extras.
 * The receiving screen therefore gets the data directly and does not read it back from storage
 * here.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewDailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    ArrayList<ModelNotesDATA> lst_AllData;
    Activity activity;
    DBHandler dbHandler;

    public CalendarAdapter(ArrayList<ModelNotesDATA> lst_AllData, Activity activity) {
        this.lst_AllData = lst_AllData;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_alldata, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        dbHandler = new DBHandler(activity);
        holder.txt_Date.setText(lst_AllData.get(position).getDate());
        holder.txt_TitleName.setText(lst_AllData.get(position).getTitle());
        holder.txt_Discription.setText(lst_AllData.get(position).getNotes());
        holder.txt_Time.setText(lst_AllData.get(position).getTime());
        // The emoji is stored as a string that holds a drawable resource id, so it is parsed back
        // to an int. A non-numeric value throws NumberFormatException during bind.
        holder.img_Emoji.setImageResource(Integer.parseInt(lst_AllData.get(position).getEmoji()));
        Log.e("TAG", "onBindViewHolder: " + lst_AllData.get(position).getBG_Path());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys, such as "note_id" and "bg_Path", must match exactly the names
                // ViewDailyNotesActivity reads them under. Renaming one here means renaming it
                // there too.
                Intent intent = new Intent(activity, ViewDailyNotesActivity.class);
                intent.putExtra("note_id", lst_AllData.get(position).getId());
                intent.putExtra("day", lst_AllData.get(position).getDay());
                intent.putExtra("month_year", lst_AllData.get(position).getMonth_Year());
                intent.putExtra("title", lst_AllData.get(position).getTitle());
                intent.putExtra("notes", lst_AllData.get(position).getNotes());
                // "notes" carries getNotes() and "note_data" carries getList_Notes(). Likewise
                // "bg_Path" and "background" come from separate getters, so both values of each
                // pair reach the viewer.
                intent.putExtra("note_data", lst_AllData.get(position).getList_Notes());
                intent.putExtra("emoji", lst_AllData.get(position).getEmoji());
                intent.putExtra("font_family", lst_AllData.get(position).getFontFamily());
                intent.putExtra("font_color", lst_AllData.get(position).getFontColor());
                intent.putExtra("bg_Path", lst_AllData.get(position).getBG_Path());
                intent.putExtra("hash_tag", lst_AllData.get(position).getHashTag());
                intent.putExtra("background", lst_AllData.get(position).getNotesBG());
                activity.startActivity(intent);
                // Runs after startActivity and rebinds every row of this list.
                notifyDataSetChanged();
                Log.e("Note_ID", "onClick: " + lst_AllData.get(position).getFontFamily());
            }
        });

    }

    @Override
    public int getItemCount() {
        return lst_AllData.size();
    }

    /**
     * Caches the row's views so that binding does not repeat findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_TitleName, txt_Discription, txt_Time, txt_Date;
        ImageView img_Emoji, img_Delete;
        RelativeLayout ll_Delete;

        public ViewHolder(View v) {
            super(v);
            txt_TitleName = (TextView) v.findViewById(R.id.txt_TitleName);
            txt_Discription = (TextView) v.findViewById(R.id.txt_Discription);
            txt_Date = (TextView) v.findViewById(R.id.txt_Date);
            txt_Time = (TextView) v.findViewById(R.id.txt_Time);
            img_Emoji = (ImageView) v.findViewById(R.id.img_Emoji);
            ll_Delete = (RelativeLayout) v.findViewById(R.id.ll_Delete);
            img_Delete = (ImageView) v.findViewById(R.id.img_Delete);

        }
    }
}
