/*
 * Stand-in for the calendar library's week header (not served by any registry): a horizontal
 * LinearLayout above the month grid. It adds no children itself; subclasses fill it with seven
 * labels and react to the hooks. Week start values: 1 Sunday, 2 Monday, 7 Saturday.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * Called when the first day of the week changes, and once when the calendar is built.
     */
    protected void onWeekStartChange(int weekStart) {
    }

    /**
     * Called when a day is selected, by a tap (isClick true) or by paging.
     */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /**
     * The column (0-6) of the calendar's weekday when weeks start on weekStart.
     */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (calendar.getWeek() - (weekStart - 1) + 7) % 7;
    }
}
