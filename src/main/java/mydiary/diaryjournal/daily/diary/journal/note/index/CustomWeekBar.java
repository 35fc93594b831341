/*
 * Draws the calendar's row of weekday labels from a layout and keeps it in step with the calendar.
 * The library calls onWeekStartChange to relabel the children for a new first weekday, and
 * onDateSelected to move the selected state to the selected date's column.
 */
package mydiary.diaryjournal.daily.diary.journal.note.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class CustomWeekBar extends WeekBar {
    public CustomWeekBar(Context context) {
        super(context);
        // Attaching to this bar makes the layout's views its children; later code casts each child
        // to TextView and uses its index as the weekday column.
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
    }
    //用于切换周起始时变更周的展示
    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }
    /**
     * Starts at 0, so the first selection clears child 0.
     */
    private int preSelectedIndex;
    //在日期选择的时候改变颜色
    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        //StartWeekView上次选中的view
        getChildAt(preSelectedIndex).setSelected(false);

        int index = getViewIndexByCalendar(calendar, weekStart);
        //getChildAt() 从父视图获取索引处的子视图。
        getChildAt(index).setSelected(true);
        preSelectedIndex = index;
    }
    //根据周几起始来切换数据
    private String getWeekString(int position, int weekStart) {
        String[] stringArray = getContext().getResources().getStringArray(R.array.english_week_string_array);

        switch (weekStart) {
            case 1:
                return stringArray[position];
            case 2:
                // Shifts the labels left by one: position 0 shows entry 1, and position 6 wraps to
                // entry 0.
                return stringArray[position == 6 ? 0 : position + 1];
            default:
                // Any other week start shifts right: position 0 shows entry 6, and position 3
                // shows entry 2.
                return stringArray[position == 0 ? 6 : position - 1];
        }
    }
}
