/*
 * Shows day-of-week chips that the user toggles on and off. A day starts selected when its full
 * name appears in lstSelectedDAY. From then on, the selection lives in each DaysModel's flag,
 * which the tap handler flips while recoloring the row in place. Every tap reports the day's full
 * name through OnClickDayListener, and the colors come from the activity theme's text_bold and
 * dialog_color attributes.
 */
package mydiary.diaryjournal.daily.diary.journal.note.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.ViewHolder> {
    ArrayList<DaysModel> lstDays;
    Activity activity;
    /**
     * Full day names compared with DaysModel.getFullName using equals, so they must match exactly,
     * including case.
     */
    ArrayList<String> lstSelectedDAY;
    OnClickDayListener onClickDayListener;
    int pos = -1;

    public DaysAdapter(ArrayList<DaysModel> lstDays, ArrayList<String> lstSelectedDAY, Activity activity, OnClickDayListener onClickDayListener) {
        this.lstDays = lstDays;
        this.activity = activity;
        this.lstSelectedDAY = lstSelectedDAY;
        this.onClickDayListener = onClickDayListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_days, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        TypedValue typedValueBold = new TypedValue();
        TypedValue typedValueDialog = new TypedValue();
        // For color attributes, TypedValue.data holds the resolved ARGB value. The colors are
        // resolved on every bind, so rows follow the activity's current theme.
        activity.getTheme().resolveAttribute(R.attr.text_bold, typedValueBold, true);
        activity.getTheme().resolveAttribute(R.attr.dialog_color, typedValueDialog, true);
        int boldColor = typedValueBold.data;
        int dialogColor = typedValueDialog.data;
        DaysModel model = lstDays.get(position);

        holder.txtDays.setText(lstDays.get(position).getShortName());
        // This loop only ever sets the flag to true, and clearing happens only on tap. A day whose
        // name is still in lstSelectedDAY is therefore marked selected again whenever its row is
        // rebound.
        for (int i = 0; i < lstSelectedDAY.size(); i++) {
            if (lstDays.get(position).getFullName().equals(lstSelectedDAY.get(i))) {
                holder.ll_Days.setBackgroundResource(R.drawable.bg_seleday);
                holder.txtDays.setTextColor(dialogColor);
                model.setSelected(true);
                Log.e("TAG", "onBindViewHolder: " + lstDays.get(position).getFullName());
            }
        }
        // Both branches apply colors from the model because rows are recycled. A view last used
        // for a selected day must be reset to the plain background when it is bound to an
        // unselected one.
        if (model.isSelected()) {
            holder.ll_Days.setBackgroundResource(R.drawable.bg_seleday);
            holder.txtDays.setTextColor(dialogColor);
        } else {
            holder.ll_Days.setBackgroundResource(R.drawable.bg_day);
            holder.txtDays.setTextColor(boldColor);
        }
        // Toggles the model flag and recolors this holder directly without notifying the adapter.
        // The flag is what later binds read back.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                if (position == pos) {
                    if (model.isSelected()) {
                        model.setSelected(false);
                        holder.ll_Days.setBackgroundResource(R.drawable.bg_day);
                        holder.txtDays.setTextColor(boldColor);

                        Log.e("TAG", "onClick: Selected");
                    } else {
                        model.setSelected(true);
                        Log.e("TAG", "onClick: unSelected");
                        holder.ll_Days.setBackgroundResource(R.drawable.bg_seleday);
                        holder.txtDays.setTextColor(dialogColor);

                    }
                    // The listener is called in both directions. The name alone does not say
                    // whether the day was just selected or unselected.
                    onClickDayListener.onDayClick(lstDays.get(position).getFullName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstDays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDays;
        LinearLayout ll_Days;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_Days = itemView.findViewById(R.id.ll_Days);
            txtDays = itemView.findViewById(R.id.txtDays);
        }
    }

    public interface OnClickDayListener {
        void onDayClick(String day);
    }
}
