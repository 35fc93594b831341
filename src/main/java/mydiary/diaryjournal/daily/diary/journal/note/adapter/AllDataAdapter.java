/*
 * Binds diary entries to list rows and handles opening, revealing the delete control and deleting
 * them. A tap opens ViewDailyNotesActivity with every field of the note as intent extras, unless
 * the row's delete overlay is showing, in which case the tap only hides it. A long press shows the
 * overlay. Its delete icon opens a confirmation dialog that removes the note from the database and
 * from the shared list, then tells MainActivity through checkList. The list object comes from the
 * activity, so removals here change the activity's own list.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewDailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;

public class AllDataAdapter extends RecyclerView.Adapter<AllDataAdapter.ViewHolder> {
    /**
     * The caller's list itself; dialog_Delete removes entries from it directly.
     */
    ArrayList<ModelNotesDATA> lst_AllData;
    Dialog dialog_Delete;
    /**
     * Set anew on every bind and read by the delete dialog, so a delete can only happen after at
     * least one row has been bound.
     */
    DBHandler dbHandler;

    MainActivity activity;

    public AllDataAdapter(ArrayList<ModelNotesDATA> lst_AllData, MainActivity activity) {
        this.lst_AllData = lst_AllData;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AllDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_alldata, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllDataAdapter.ViewHolder holder, int position) {
        dbHandler = new DBHandler(activity);

        holder.txt_Date.setText(lst_AllData.get(position).getDate());
        holder.txt_TitleName.setText(lst_AllData.get(position).getTitle());
        holder.txt_Discription.setText(lst_AllData.get(position).getNotes());
        holder.txt_Time.setText(lst_AllData.get(position).getTime());
        // The emoji field holds a drawable resource id as text; any value that isn't an integer
        // makes parseInt throw during binding.
        holder.img_Emoji.setImageResource(Integer.parseInt(lst_AllData.get(position).getEmoji()));

        Log.e("TAG", "onBindViewHolder: " + lst_AllData.get(position).getBG_Path());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_pressed));

                // Showing the overlay turns the next tap into a dismissal, and that tap does not
                // open the note.
                if (holder.ll_Delete.getVisibility() == View.VISIBLE) {
                    holder.ll_Delete.setVisibility(View.GONE);
                } else {
                    holder.ll_Delete.setVisibility(View.GONE);


                    Intent intent = new Intent(activity, ViewDailyNotesActivity.class);
                    intent.putExtra("note_id", lst_AllData.get(position).getId());
                    intent.putExtra("day", lst_AllData.get(position).getDay());
                    intent.putExtra("month_year", lst_AllData.get(position).getMonth_Year());
                    intent.putExtra("title", lst_AllData.get(position).getTitle());
                    intent.putExtra("notes", lst_AllData.get(position).getNotes());
                    intent.putExtra("note_data", lst_AllData.get(position).getList_Notes());
                    intent.putExtra("emoji", lst_AllData.get(position).getEmoji());
                    intent.putExtra("font_family", lst_AllData.get(position).getFontFamily());
                    intent.putExtra("font_color", lst_AllData.get(position).getFontColor());
                    intent.putExtra("bg_Path",lst_AllData.get(position).getBG_Path());
                    intent.putExtra("hash_tag", lst_AllData.get(position).getHashTag());
                    intent.putExtra("background", lst_AllData.get(position).getNotesBG());
                    activity.startActivity(intent);
                    // Rebinds every row, which resets the listeners so their captured positions
                    // match the list again.
                    notifyDataSetChanged();

                }
                Log.e("Note_ID", "onClick: " + lst_AllData.get(position).getFontFamily());
            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                holder.ll_Delete.setVisibility(View.VISIBLE);
                // Returning true consumes the press, so the plain click listener does not also
                // fire and open the note.
                return true;
            }
        });
        holder.img_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_pressed));

                // The position captured at bind time is passed on; the notifyDataSetChanged calls
                // after changes keep it in line with the list.
                dialog_Delete(position);
                holder.ll_Delete.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public int getItemCount() {
        return lst_AllData.size();
    }

    public void dialog_Delete(int pos) {
        dialog_Delete = new Dialog(activity, R.style.full_screen_dialog1);
        dialog_Delete.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A cancelable dialog can be dismissed with back or an outside touch, and doing so deletes
        // nothing.
        dialog_Delete.setCancelable(true);
        dialog_Delete.setContentView(R.layout.dialog_delete);

        TextView txt_Cancel = dialog_Delete.findViewById(R.id.txt_Cancel);
        TextView txt_Delete = dialog_Delete.findViewById(R.id.txt_Delete);


        txt_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The database row goes first, by note id, then the list entry at pos. Both must
                // name the same note, which holds as long as pos still matches the list.
                dbHandler.deleteNotesMain(String.valueOf(lst_AllData.get(pos).getId()));
                lst_AllData.remove(pos);
                activity.checkList(lst_AllData);
                // Rebinding everything is needed here because all rows after pos have moved up by
                // one.
                notifyDataSetChanged();
                Toast.makeText(activity, R.string.notes_deleted, Toast.LENGTH_SHORT).show();
                dialog_Delete.dismiss();
            }
        });

        txt_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_Delete.dismiss();
            }
        });


        dialog_Delete.show();

    }

    /**
     * Holds the row views looked up once, so binding does not search the layout each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_TitleName;
        TextView txt_Discription;
        TextView txt_Date;
        TextView txt_Time;
        RelativeLayout ll_Delete;
        ImageView img_Emoji;
        ImageView img_Delete;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_TitleName = itemView.findViewById(R.id.txt_TitleName);
            txt_Discription = itemView.findViewById(R.id.txt_Discription);
            txt_Date = itemView.findViewById(R.id.txt_Date);
            txt_Time = itemView.findViewById(R.id.txt_Time);
            img_Emoji = itemView.findViewById(R.id.img_Emoji);
            ll_Delete = itemView.findViewById(R.id.ll_Delete);
            img_Delete = itemView.findViewById(R.id.img_Delete);


        }
    }
}
