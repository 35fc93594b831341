/*
 * Stand-in for the calendar library's day (not served by any registry): year, month 1-12, day,
 * week (0 = Sunday) and the colour that marks the day.
 */
package com.haibin.calendarview;

import java.util.Locale;

public class Calendar {
    private int year;
    private int month;
    private int day;
    private int week;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * The date as yyyyMMdd, for example "20240305"; setSchemeDate keys days by it.
     */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
