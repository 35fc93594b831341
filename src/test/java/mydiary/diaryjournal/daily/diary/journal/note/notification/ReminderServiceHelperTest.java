/*
 * Calls the reminder receiver's onReceive directly under four settings and counts the
 * notifications it has posted. A reminder must post when no days are chosen, or when today is
 * among the chosen days. It must post nothing when only another day is chosen, or when "set_noti"
 * is off.
 */
package mydiary.diaryjournal.daily.diary.journal.note.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.prefs;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReminderServiceHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the running total of posted notifications, not this call's alone. So the sequence 1,
     * 1, 2, 2 means the first and third calls post and the second and fourth do not.
     */
    private int fire() {
        new ReminderServiceHelper().onReceive(app, new Intent(app, ReminderServiceHelper.class));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void remindsOnChosenDaysOrEveryDayWhenNoneAreChosenAndNeverWhenOff() {
        String today = new SimpleDateFormat("EEEE").format(new Date());
        // otherDay always differs from today, including when today is Monday.
        String otherDay = today.equals("Monday") ? "Tuesday" : "Monday";

        assertEquals("no days chosen: every day", 1, fire());
        prefs().edit().putString("DaysList", otherDay).commit();
        assertEquals("another day only", 1, fire());
        prefs().edit().putString("DaysList", otherDay + "," + today).commit();
        assertEquals("today among the chosen", 2, fire());
        new SFun(app).setboolvalue("set_noti", false);
        assertEquals("reminders off", 2, fire());
    }
}
