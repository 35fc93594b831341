/*
 * Stand-in for the calendar library's month view (not served by any registry): a week bar on
 * top of one month shown as a grid of day cells. It starts at the current month with today
 * selected; scrollToPre/scrollToNext/scrollToCurrent page by month. A tapped day is selected.
 * Days given to setSchemeDate get a dot in their scheme colour. The week bar class is named by
 * the week_bar_view attribute and made through its (Context) constructor.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private final WeekBar weekBar;
    private final MonthView monthView;
    private final Calendar today;
    private Calendar selected;
    private int shownYear, shownMonth;
    private int weekStart = java.util.Calendar.SUNDAY;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String weekBarClass = null;
        // Only the week_bar_view attribute is read from the layout here. The library's other
        // CalendarView attributes, such as its colours, heights and custom month view class, are
        // ignored, so this stub always draws its own MonthView.
        int attr = context.getResources().getIdentifier("week_bar_view", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            weekBarClass = a.getString(0);
            a.recycle();
        }
        if (weekBarClass == null || weekBarClass.isEmpty()) {
            weekBar = new WeekBar(context);
        } else {
            try {
                weekBar = (WeekBar) Class.forName(weekBarClass).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make week bar " + weekBarClass, e);
            }
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        weekBar.onWeekStartChange(weekStart);
        weekBar.onDateSelected(selected, weekStart, false);
    }

    /**
     * This stub has no minimum or maximum date, so onCalendarOutOfRange is never called. The
     * library calls it when a day outside the range set on the view is picked.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void setWeekStarWithSun() {
        setWeekStart(java.util.Calendar.SUNDAY);
    }

    public void setWeekStarWithMon() {
        setWeekStart(java.util.Calendar.MONDAY);
    }

    public void setWeekStarWithSat() {
        setWeekStart(java.util.Calendar.SATURDAY);
    }

    private void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
        weekBar.onWeekStartChange(weekStart);
        weekBar.onDateSelected(selected, weekStart, false);
        monthView.requestLayout();
        monthView.invalidate();
    }

    /**
     * Marks the days whose yyyyMMdd key is in the map with that entry's scheme colour.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        monthView.invalidate();
    }

    public void scrollToPre() {
        if (shownMonth == 1) {
            showMonth(shownYear - 1, 12);
        } else {
            showMonth(shownYear, shownMonth - 1);
        }
    }

    public void scrollToNext() {
        if (shownMonth == 12) {
            showMonth(shownYear + 1, 1);
        } else {
            showMonth(shownYear, shownMonth + 1);
        }
    }

    /**
     * Goes back to the current month and selects today.
     */
    public void scrollToCurrent() {
        if (shownYear != today.getYear() || shownMonth != today.getMonth()) {
            showMonth(today.getYear(), today.getMonth());
        } else {
            select(today, false);
        }
    }

    /**
     * Shows the month and selects its first day, or today in the current month.
     */
    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthView.requestLayout();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        select(year == today.getYear() && month == today.getMonth() ? today : day(year, month, 1), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        monthView.invalidate();
        weekBar.onDateSelected(calendar, weekStart, isClick);
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private static Calendar day(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        return calendar;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDay() == b.getDay();
    }

    /**
     * The day cells of the shown month: 7 columns, as many rows as the month needs.
     */
    private class MonthView extends View {
        private final float cellHeight;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int textColor;
        private final int accentColor;

        MonthView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            cellHeight = 44 * density;
            textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            textPaint.setTextAlign(Paint.Align.CENTER);
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary, android.R.attr.colorAccent});
            textColor = a.getColor(0, Color.BLACK);
            accentColor = a.getColor(1, Color.BLUE);
            a.recycle();
        }

        private int daysInMonth() {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(shownYear, shownMonth - 1, 1);
            return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        }

        /** Empty cells before day 1. */
        private int offset() {
            return (day(shownYear, shownMonth, 1).getWeek() - (weekStart - 1) + 7) % 7;
        }

        private int rows() {
            return (offset() + daysInMonth() + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, resolveSize((int) (rows() * cellHeight), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float radius = Math.min(cellWidth, cellHeight) * 0.4f;
            int offset = offset();
            int days = daysInMonth();
            for (int d = 1; d <= days; d++) {
                int cell = offset + d - 1;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = (cell / 7 + 0.5f) * cellHeight;
                Calendar calendar = day(shownYear, shownMonth, d);
                boolean isSelected = sameDay(calendar, selected);
                if (isSelected) {
                    fillPaint.setColor(accentColor);
                    canvas.drawCircle(cx, cy, radius, fillPaint);
                }
                textPaint.setColor(isSelected ? Color.WHITE : sameDay(calendar, today) ? accentColor : textColor);
                textPaint.setTypeface(sameDay(calendar, today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                canvas.drawText(String.valueOf(d), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
                Calendar scheme = schemes.get(calendar.toString());
                if (scheme != null) {
                    fillPaint.setColor(isSelected ? Color.WHITE : scheme.getSchemeColor());
                    canvas.drawCircle(cx, cy + radius * 0.7f, radius * 0.12f, fillPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / cellHeight);
                int d = row * 7 + Math.min(column, 6) - offset() + 1;
                if (d >= 1 && d <= daysInMonth()) {
                    performClick();
                    select(day(shownYear, shownMonth, d), true);
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
