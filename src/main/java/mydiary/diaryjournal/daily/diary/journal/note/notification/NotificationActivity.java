/*
 * Lets the user pick reminder weekdays and a time, and switch notifications on or off. Saved days
 * and time are read from the "Daily_Journal" preferences at start. The day adapter's click
 * callback toggles entries in lstSelectedDAY, the same list handed to the adapter, and Save joins
 * that list and stores it only when the result is non-empty. The time dialog writes hour, minute
 * and am_pm the moment OK is tapped, apart from Save. The switch state goes to a separate
 * preference file through SFun.
 */
package mydiary.diaryjournal.daily.diary.journal.note.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shawnlin.numberpicker.NumberPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class NotificationActivity extends AppCompatActivity {
    RecyclerView rcl_Days;
    RelativeLayout rl_SetTimeNoti;
    Switch stc_Notification;
    TextView txtSetTime,txt_SAVE;
    ImageView img_Back;
    private Dialog gotoDailoge;
    int hour;
    int minute;
    String am_pm;
    SharedPreferences sharedPreferences;
    String DayList;
    private SharedPreferences.Editor editor;
    ArrayList<DaysModel> lstDays;
    ArrayList<String> lstSelectedDAY;

    SFun sFun;

    int remiHour;
    int remiMinute;
    DaysAdapter.OnClickDayListener onClickDayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme index picks a style from THEMES_STYLE, and it has to be set before
        // super.onCreate and setContentView so the layout is inflated with that style.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(NotificationActivity.this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        sharedPreferences = getSharedPreferences("Daily_Journal",
                Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("check_language", "");
        DayList = sharedPreferences.getString("DaysList","");
        // With nothing saved these defaults make the time row read "9:00".
        remiHour = sharedPreferences.getInt("hour",9);
        remiMinute = sharedPreferences.getInt("minute",0);

        Utils.setApplicationLocale(language, NotificationActivity.this);

        // SFun works on its own preference file, not on "Daily_Journal", so "set_noti" lives apart
        // from the day list and time.
        sFun = new SFun(NotificationActivity.this);

        editor = sharedPreferences.edit();
        rl_SetTimeNoti = (RelativeLayout) findViewById(R.id.rl_SetTimeNoti);
        stc_Notification = (Switch) findViewById(R.id.stc_Notification);
        txtSetTime = (TextView) findViewById(R.id.txtSetTime);
        txt_SAVE = (TextView) findViewById(R.id.txt_SAVE);

        rcl_Days = findViewById(R.id.rcl_Days);

        img_Back = findViewById(R.id.img_Back);
        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });

        lstSelectedDAY = new ArrayList<String>();
      // Saved days are stored as a comma-separated list
      lstSelectedDAY = new ArrayList<String>(Arrays.asList(DayList.split(",")));
      // When nothing was saved, splitting "" gives one empty string, so the list starts with size
      // 1, not 0.
      Log.e("TAG", "checkPreff: " + lstSelectedDAY.size());

        lstDays = new ArrayList<DaysModel>();
        // Sunday comes first; the letters S and T repeat, so only the full names tell those days
        // apart.
        lstDays.add(new DaysModel("S", "Sunday", false));
        lstDays.add(new DaysModel("M", "Monday", false));
        lstDays.add(new DaysModel("T", "Tuesday", false));
        lstDays.add(new DaysModel("W", "Wednesday", false));
        lstDays.add(new DaysModel("T", "Thursday", false));
        lstDays.add(new DaysModel("F", "Friday", false));
        lstDays.add(new DaysModel("S", "Saturday", false));

        // The minute is zero-padded, so hour 9 and minute 5 show as "9:05".
        txtSetTime.setText(remiHour+":"+(remiMinute < 10 ? "0" : "")+remiMinute);
        rl_SetTimeNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToDateDailoge();
            }
        });

        // Both branches store the same value, so every toggle writes the new state at once, before
        // Save.
        stc_Notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sFun.setboolvalue("set_noti", isChecked);
                    Log.e("TAG", "onCheckedChanged:11  "+isChecked );
                }
                else {
                    sFun.setboolvalue("set_noti", isChecked);
                    Log.e("TAG", "onCheckedChanged:22  "+isChecked );
                }
            }
        });
        // This runs after the listener is attached, so restoring the state also fires the listener
        // when it changes the switch. getboolvalue returns true for a missing key, so a first
        // launch shows the switch on and writes true.
        stc_Notification.setChecked(sFun.getboolvalue("set_noti"));
        txt_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // This local shadows the DayList field. An empty joined string keeps the screen
                // open with a toast; otherwise the list is stored and the screen closes.
                String DayList = Utils.convertStringArraytoString(lstSelectedDAY);
                if (DayList.equals("") )
                {
                    Toast.makeText( NotificationActivity.this, R.string.select_days_for_remind_note, Toast.LENGTH_SHORT).show();
                }
                else
                      {
                    editor.putString("DaysList", DayList);
                    editor.apply();
                    editor.commit();
                    finish();
                }
            }
        });



         // Tapping a day removes it if present, or else appends it, so repeated taps toggle it and
         // never add it twice.
         DaysAdapter daysAdapter = new DaysAdapter(lstDays, lstSelectedDAY, NotificationActivity.this, onClickDayListener = new DaysAdapter.OnClickDayListener() {
            @Override
            public void onDayClick(String day) {



                if (lstSelectedDAY.contains(day))
                {
                    lstSelectedDAY.remove(day);
                    Log.e("TAG", "onDayClick: "+lstSelectedDAY.size() );
                }
                else
                {
                    lstSelectedDAY.add(day);
                    Log.e("TAG", "onDayClick:11 "+lstSelectedDAY.size() );

                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcl_Days.setLayoutManager(linearLayoutManager);
        rcl_Days.setAdapter(daysAdapter);
    }


    /**
     * Builds a full-width dialog at the bottom of the screen with 0–23 hour and 0–59 minute
     * pickers. It opens at the current clock time, not the saved reminder time.
     */
    public void GoToDateDailoge() {
        gotoDailoge = new Dialog(NotificationActivity.this, R.style.full_screen_dialog1);
        gotoDailoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gotoDailoge.setCancelable(true);
        gotoDailoge.setContentView(R.layout.no_internet_dialog);
        Window window = gotoDailoge.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        // Clears only the dim flag and keeps the other window flags, so the activity behind stays
        // undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        NumberPicker hourPicker = (NumberPicker) gotoDailoge.findViewById(R.id.hourPicker);
        NumberPicker minutePicker = (NumberPicker) gotoDailoge.findViewById(R.id.minutePicker);

        TextView txt_Cancel = (TextView) gotoDailoge.findViewById(R.id.txt_Cancel);
        TextView txt_Ok = (TextView) gotoDailoge.findViewById(R.id.txt_Ok);

        txt_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDailoge.dismiss();
            }
        });
        txt_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 15 and 7 become 3 with PM and show "3:07"; 12 stays 12 and becomes PM;
                // 0 stays 0 with AM and shows "0:07".
                hour = hourPicker.getValue();
                minute = minutePicker.getValue();

                // Convert to 12-hour clock with AM/PM marker
                if (hour > 12) {
                    am_pm = "PM";
                    hour = hour - 12;
                } else {
                    am_pm = "AM";
                }
                // Noon keeps its hour 12 and is PM.
                if (hour == 12) {
                    am_pm = "PM";
                }

                // The label shows the 12-hour hour, such as "3:07", but on the next onCreate it
                // reads the stored 24-hour value and shows "15:07".
                txtSetTime.setText(hour + ":" + (minute < 10 ? "0" : "") + minute);
                // The picker's 24-hour value is stored; the converted hour is only shown.
                editor.putInt("hour", hourPicker.getValue());
                editor.putInt("minute", minute);
                editor.putString("am_pm", am_pm);
                editor.apply();
                editor.commit();
                Log.e("Timepicker", "onClick: "+hour+":"+minute+" "+am_pm );
                gotoDailoge.dismiss();
            }
        });

        Date d = new Date();
        // These are declared after the OK listener, so inside that listener hour and minute still
        // refer to the int fields.
        DateFormat hour = new SimpleDateFormat("HH");
        // "HH" gives 00–23 and "m" gives unpadded 0–59; parseInt accepts both, so 09 becomes 9.
        DateFormat minute = new SimpleDateFormat("m");

        // The range is set before setValue, so the current time falls inside the picker's bounds.
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(Integer.parseInt(minute.format(d)));

        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(Integer.parseInt(hour.format(d)));
        hourPicker.setFadingEdgeEnabled(true);
        minutePicker.setFadingEdgeEnabled(true);
        hourPicker.setScrollerEnabled(true);
        minutePicker.setScrollerEnabled(true);
        gotoDailoge.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The back key and img_Back both end up here and close without storing the day list; a time
     * chosen with OK has already been saved.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
