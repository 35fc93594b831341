/*
 * Shows a month calendar with a list of diary notes below it, and marks each day of the shown
 * month that has a note. Month_Year holds the shown month as "MM.yyyy"; it drives the month list
 * from getDailyNotesView and the day marks built in initData. Day and MonthYear hold the last
 * selected day and month, and the Create button passes them to DailyNotesActivity. Calendar
 * callbacks update this shared state: a month swipe reloads the month list and marks, and a tapped
 * date loads only that date's notes.
 */
package mydiary.diaryjournal.daily.diary.journal.note.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.CalendarAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.extra.BaseActivity;

public class IndexActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, View.OnClickListener {
    TextView txt_CurrentDay, txt_MonthName, txt_Create;
    CalendarView calendarView;
    ImageView btnNextMonth, btnPreMonth;
    RecyclerView rcl_NotesData;
    /**
     * Reassigned rather than mutated on each reload, and a new CalendarAdapter is built around the
     * new list each time.
     */
    ArrayList<ModelNotesDATA> lst_DailyData = new ArrayList<>();
    String selectedDate;
    DBHandler dbHandler;
    String WeekStatus;
    private SharedPreferences sharedPreferences;
    CalendarLayout calendarLayout;
    ImageView imgBack;
    /**
     * Shown month as "MM.yyyy"; initData parses it by fixed offsets, so it must keep exactly this
     * shape.
     */
    String Month_Year;
    /**
     * Same format as Month_Year, but tracks the last selected date's month and is sent with
     * Create.
     */
    String MonthYear;
    LinearLayout ll_noData;
    /**
     * Zero-padded day of month; it starts as today's day so Create works before any date is
     * tapped.
     */
    String Day = "";
    RelativeLayout rl_Date;
    private SharedPreferences.Editor editor;
    CalendarAdapter allData_adapter;

    /**
     * Starts this screen from any Context; it passes no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }
    @Override
    protected void initView() {
        // Reads the user's week-start choice, falling back to "SystemDefault" when none is saved.
        sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        WeekStatus = sharedPreferences.getString("CalendarStart", "SystemDefault");
        dbHandler = new DBHandler(this);
        editor = sharedPreferences.edit();
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        txt_MonthName = (TextView) findViewById(R.id.txt_MonthName);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        txt_CurrentDay = (TextView) findViewById(R.id.tv_current_day);
        rcl_NotesData = (RecyclerView) findViewById(R.id.rcl_NotesData);
        btnPreMonth = (ImageView) findViewById(R.id.btnPreMonth);
        btnNextMonth = (ImageView) findViewById(R.id.btnNextMonth);
        txt_Create = (TextView) findViewById(R.id.txt_Create);
        ll_noData = (LinearLayout) findViewById(R.id.ll_noData);
        rl_Date = (RelativeLayout) findViewById(R.id.rl_Date);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        FrameLayout relative_ads_views1 = findViewById(R.id.relative_bottom1);

        // The banner loads only when online and a banner unit id is set. Otherwise, or when
        // loading or showing fails, the whole ad container is hidden so it takes no space.
        if (AdUtils.isOnline(IndexActivity.this)) {
            if (!AdUtils.Google_Banner.equals("")) {
            BannerAdView bannerView = findViewById(R.id.bannerView);
            Log.e("ADsssssss", "onCreate: " + AdUtils.Google_Banner);
            bannerView.loadBanner(this, AdUtils.Google_Banner, new DestinyAdCallback() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("Banner_Subfolderlist", "onAdImpression: " + "Banner_Main1 ");
                }

                @Override
                public void onAdFailedToLoad(ApAdError adError) {
                    super.onAdFailedToLoad(adError);
                    relative_ads_views1.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToShow(ApAdError adError) {
                    super.onAdFailedToShow(adError);
                    relative_ads_views1.setVisibility(View.GONE);
                }
            });
            } else {
                relative_ads_views1.setVisibility(View.GONE);
                Log.e("Banner_Subfolderlist", "onCreate: " + "Banner_Main2 ");
            }
        } else {
            relative_ads_views1.setVisibility(View.GONE);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "SystemDefault" is treated the same as Sunday, not taken from the device locale. Any
        // other saved value leaves the calendar's own default start.
        if (WeekStatus.equals("SystemDefault")) {
            calendarView.setWeekStarWithSun();
        } else if (WeekStatus.equals("Monday")) {
            calendarView.setWeekStarWithMon();
        } else if (WeekStatus.equals("Sunday")) {
            calendarView.setWeekStarWithSun();
        } else if (WeekStatus.equals("Saturday")) {
            calendarView.setWeekStarWithSat();
        }
        dbHandler = new DBHandler(IndexActivity.this);
        Date date = new Date();
        // "MM.yyyy" gives keys such as "03." followed by the four-digit year for March, the shape
        // used by the database queries and by initData.
        final DateFormat date_year = new SimpleDateFormat("MM.yyyy");
        final DateFormat date_Day = new SimpleDateFormat("dd");
        DateFormat dateFormat = new SimpleDateFormat("LLLL yyyy");

        // Day and MonthYear start at today and the current month, so tapping Create with no
        // selection targets today.
        Day = date_Day.format(date);
        Month_Year = date_year.format(date);
        MonthYear = date_year.format(date);
        Log.e("TAG", "initView: " + Month_Year);
        txt_MonthName.setText(dateFormat.format(date));
        String currentDate = date_Day.format(date);
        // The first list covers the whole current month, not a single day.
        lst_DailyData = dbHandler.getDailyNotesView(Month_Year);
        allData_adapter = new CalendarAdapter(lst_DailyData, IndexActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(IndexActivity.this);
        rcl_NotesData.setLayoutManager(mLayoutManager);
        rcl_NotesData.setAdapter(allData_adapter);
        Log.e("TAG", "initView:lst_DailyData ==>   " + lst_DailyData.size());
        Log.e("TAG", "initView:Month_Year ==>   " + Month_Year);

        // Either the list or the empty-state view is shown, never both; the same check is repeated
        // after every reload.
        if (lst_DailyData.size() == 0) {
            ll_noData.setVisibility(View.VISIBLE);
            rcl_NotesData.setVisibility(View.GONE);
        } else {
            rcl_NotesData.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
        }

        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();

            }
        });
        btnNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });
        btnPreMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToPre();
            }
        });
        // Before opening the editor it saves "bullet7" under "bullet" and passes "calendar" as the
        // caller, together with the selected day and month.
        txt_Create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("bullet", "bullet7");
                editor.apply();
                editor.commit();
                Intent i = new Intent(IndexActivity.this, DailyNotesActivity.class);
                i.putExtra("activity", "calendar");
                i.putExtra("day", Day);
                i.putExtra("month_year", MonthYear);
                startActivity(i);
            }
        });

        // The listeners are registered last, after the list and header are set up, so callbacks
        // find the adapter and views ready.
        calendarView.setOnMonthChangeListener(IndexActivity.this);
        calendarView.setOnCalendarSelectListener(IndexActivity.this);
        txt_CurrentDay.setText(String.valueOf(calendarView.getCurDay()));

    }


    @Override
    protected void initData() {
        lst_DailyData = dbHandler.getDailyNotesView(Month_Year);

        int schemeColor;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // The theme attribute is resolved to a color int, and that color is used for every mark.
        theme.resolveAttribute(R.attr.text_color, typedValue, true);

        schemeColor = typedValue.data;
        Map<String, Calendar> map = new HashMap<>();

        // Each note's day is marked in the month of Month_Year only. Keys come from
        // Calendar.toString(), so repeated days overwrite one entry.
        int year = Integer.parseInt(Month_Year.substring(3)), month = Integer.parseInt(Month_Year.substring(0, 2));
        // Both loops run exactly once, for the single parsed year and month.
        for (int i = year; i <= year; i++) {
            for (int j = month; j <= month; j++) {
                // The try wraps the whole note loop, so a non-numeric day stops marking the notes
                // after it. Marks already added are still applied below.
                try {
                    for (int k = 0; k < lst_DailyData.size(); k++) {
                        Log.e("HHHHHHHHHHHHH", "initData: " + lst_DailyData.get(k).getDay());
                        map.put(getSchemeCalendar(i, j, Integer.parseInt(lst_DailyData.get(k).getDay()), schemeColor).toString(), getSchemeCalendar(i, j, Integer.parseInt(lst_DailyData.get(k).getDay()), schemeColor));
                    }
                } catch (Exception ignored) {
                    Log.e("TAG", "initData: " + ignored);
                }
            }
        }
        // Replaces the calendar's marks with this map, so days from the previously shown month are
        // no longer marked.
        calendarView.setSchemeDate(map);
    }

    /**
     * Builds a marker date; the month is 1–12, taken straight from Month_Year.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }
    /**
     * Out-of-range dates are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        String strMonth;
        if (calendar.getMonth() <= 9) {
            strMonth = "0" + String.valueOf(calendar.getMonth());
        } else {
            strMonth = String.valueOf(calendar.getMonth());
        }
        if (calendar.getDay() <= 9) {
            Day = "0" + String.valueOf(calendar.getDay());
        } else {
            Day = String.valueOf(calendar.getDay());
        }
        if (strMonth.equals("010")) {
            strMonth = "10";
        }
        selectedDate = Day + "." + strMonth + "." + calendar.getYear();
        Log.e("TAG", "onCalendarSelect: " + Day);
        MonthYear = strMonth + "." + calendar.getYear();
        if (isClick) {
            lst_DailyData = new ArrayList<>();
            // Loads only the notes of the exact selected date, unlike the month-wide query used
            // elsewhere.
            lst_DailyData = dbHandler.getDailyNotes(MonthYear, selectedDate);
            allData_adapter = new CalendarAdapter(lst_DailyData, IndexActivity.this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(IndexActivity.this);
            rcl_NotesData.setLayoutManager(mLayoutManager);
            rcl_NotesData.setAdapter(allData_adapter);
            if (lst_DailyData.size() == 0) {
                ll_noData.setVisibility(View.VISIBLE);
                rcl_NotesData.setVisibility(View.GONE);
            } else {
                rcl_NotesData.setVisibility(View.VISIBLE);
                ll_noData.setVisibility(View.GONE);
            }
            Log.e("TAG", "onCalendarSelect: " + MonthYear);
        }
    }

    /**
     * No action here; each view's clicks go to its own anonymous listener.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        lst_DailyData = new ArrayList<>();
        switch (month) {
            case 1:
                txt_MonthName.setText("January " + year);
                break;
            case 2:
                txt_MonthName.setText("February " + year);
                break;
            case 3:
                txt_MonthName.setText("March " + year);
                break;
            case 4:
                txt_MonthName.setText("April " + year);
                break;
            case 5:
                txt_MonthName.setText("May " + year);
                break;
            case 6:
                txt_MonthName.setText("June " + year);
                break;
            case 7:
                txt_MonthName.setText("July " + year);
                break;
            case 8:
                txt_MonthName.setText("August " + year);
                break;
            case 9:
                txt_MonthName.setText("September " + year);
                break;
            case 10:
                txt_MonthName.setText("October " + year);
                break;
            case 11:
                txt_MonthName.setText("November " + year);
                break;
            case 12:
                txt_MonthName.setText("December " + year);
                break;
        }
        String strMonth;
        if (month <= 9) {
            strMonth = "0" + month;
        } else {
            strMonth = String.valueOf(month);
        }
        // Padded the same way as in onCalendarSelect, giving the "MM.yyyy" key that initData
        // parses.
        Month_Year = strMonth + "." + year;
        lst_DailyData = dbHandler.getDailyNotesView(Month_Year);
        // initData queries the same month again, refreshes the marks, and leaves lst_DailyData
        // holding that result for the checks below.
        initData();
        if (lst_DailyData.size() == 0) {
            ll_noData.setVisibility(View.VISIBLE);
            rcl_NotesData.setVisibility(View.GONE);
        } else {
            rcl_NotesData.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
        }
        Log.e("TAG", "onMonthChange: " + month);
        // A new adapter over the month list replaces any single-day list shown before the swipe.
        allData_adapter = new CalendarAdapter(lst_DailyData, IndexActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(IndexActivity.this);
        rcl_NotesData.setLayoutManager(mLayoutManager);
        rcl_NotesData.setAdapter(allData_adapter);
        allData_adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
