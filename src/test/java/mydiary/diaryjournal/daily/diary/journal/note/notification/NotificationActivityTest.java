/*
 * End-to-end Robolectric tests of the daily reminder, driven through the shared helpers
 * openSettings, next and prefs. The first test switches reminders off and back on, picks 15:30 in
 * the time dialog, selects today and saves. It then returns to the main screen, which must
 * schedule a repeating alarm at that time. Firing the alarm must post exactly one notification,
 * and tapping it must open MainActivity. The second test checks that noon is stored as hour 12
 * marked "PM".
 */
package mydiary.diaryjournal.daily.diary.journal.note.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.Home.next;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.openSettings;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.prefs;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to 0. A Wednesday gives 4 - 1 = 3,
     * which is both the row clicked and the name "Wednesday" expected in "DaysList".
     */
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    @Test
    public void aThreePmReminderOnTodayFiresAndOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_Notification).performClick();
        NotificationActivity reminders = next(settings, NotificationActivity.class);

        Switch on = reminders.findViewById(R.id.stc_Notification);
        // The first click must turn "set_noti" off, so the switch has to start on. The second
        // click turns it back on before the rest of the flow runs.
        on.performClick();
        assertFalse(new SFun(app).getboolvalue("set_noti"));
        on.performClick();
        assertTrue(new SFun(app).getboolvalue("set_noti"));

        reminders.findViewById(R.id.rl_SetTimeNoti).performClick();
        // The click on the time row opens a dialog, and getLatestDialog returns the most recently
        // shown one, which is that picker.
        Dialog time = ShadowDialog.getLatestDialog();
        ((NumberPicker) time.findViewById(R.id.hourPicker)).setValue(15);
        ((NumberPicker) time.findViewById(R.id.minutePicker)).setValue(30);
        time.findViewById(R.id.txt_Ok).performClick();
        // The hour is checked in 24-hour form, 15 rather than 3, which the alarm check below also
        // relies on.
        assertEquals(15, prefs().getInt("hour", -1));
        assertEquals(30, prefs().getInt("minute", -1));

        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        RecyclerView days = reminders.findViewById(R.id.rcl_Days);
        // Only today's row is selected, so "DaysList" must hold that single name with no comma.
        days.findViewHolderForAdapterPosition(today).itemView.performClick();
        reminders.findViewById(R.id.txt_SAVE).performClick();
        assertEquals(DAYS[today], prefs().getString("DaysList", null));
        // Saving must also close the reminder screen.
        assertTrue(reminders.isFinishing());

        // Back from the settings, the main screen schedules the daily alarm.
        settings.findViewById(R.id.img_Back).performClick();
        next(settings, MainActivity.class);
        // The shadow returns the next alarm scheduled on the AlarmManager. Its trigger time is
        // read back through a Calendar in the default time zone to compare hour and minute.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // INTERVAL_DAY is 86,400,000 ms, so the alarm must repeat daily, not fire once.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the PendingIntent only queues the broadcast. Idling the main looper runs the
        // receiver before the posted notifications are read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        posted.get(0).contentIntent.send();
        // The notification's intent starts the activity from the application context, so the next
        // started activity is read from the application's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNoonReminderIsMarkedPm() {
        // The screen is built directly, without the settings flow, and the minute is left at the
        // picker's default.
        NotificationActivity reminders = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        reminders.findViewById(R.id.rl_SetTimeNoti).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((NumberPicker) time.findViewById(R.id.hourPicker)).setValue(12);
        time.findViewById(R.id.txt_Ok).performClick();
        assertEquals(12, prefs().getInt("hour", -1));
        // 12 is the boundary case: it stays 12 in the 24-hour field and must be marked "PM", not
        // "AM".
        assertEquals("PM", prefs().getString("am_pm", null));
    }
}
