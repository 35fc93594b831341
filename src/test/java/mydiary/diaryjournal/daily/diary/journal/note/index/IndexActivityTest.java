/*
 * Tests the calendar screen. It shows the current month and day, marks the days that have notes in
 * the CalendarView's private schemes map, lists the notes of a tapped day and opens them, moves
 * between months with the arrow buttons and the current-day button, and starts the week on the day
 * saved as CalendarStart. tapDay turns a day number into a touch on the month grid using the same
 * week start. markedDays reads the schemes map by reflection for the shown month and checks each
 * mark's colour against the theme's text colour.
 */
package mydiary.diaryjournal.daily.diary.journal.note.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewDailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * This instant is captured once per test instance, so every month key and title in a test
     * comes from the same moment.
     */
    private final Date now = new Date();
    /**
     * The month key is formatted in Locale.ROOT, so its digits do not depend on the default
     * locale; notes are inserted and matched under this key.
     */
    private final String monthYear = new SimpleDateFormat("MM.yyyy", Locale.ROOT).format(now);

    @Test
    public void noteCreatedOnAPickedDayIsMarkedListedAndOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_Calendar).performClick();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The title uses the default locale's standalone month name, which the LLLL pattern gives.
        assertEquals(new SimpleDateFormat("LLLL yyyy").format(now), text(index, R.id.txt_MonthName));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), text(index, R.id.tv_current_day));
        assertEquals(View.VISIBLE, index.findViewById(R.id.ll_noData).getVisibility());

        // The 10th is tapped before Create, so the new note takes that day; the intent marks its
        // origin with the activity extra set to calendar.
        tapDay(index, 10);
        index.findViewById(R.id.txt_Create).performClick();
        Intent create = shadowOf(index).getNextStartedActivity();
        assertEquals("calendar", create.getStringExtra("activity"));
        DailyNotesActivity notes = Robolectric.buildActivity(DailyNotesActivity.class, create).setup().get();
        ((EditText) notes.findViewById(R.id.txt_Title)).setText("Tenth");
        ((EditText) notes.findViewById(R.id.txt_Description)).setText("On the tenth");
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        // Four seconds of main-looper time are run after saving before the next started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The main screen is rebuilt from the intent the notes screen started, and the calendar is
        // reopened from there, so the month is loaded again with the new note.
        MainActivity back = Robolectric.buildActivity(MainActivity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        back.findViewById(R.id.ll_Calendar).performClick();
        index = Robolectric.buildActivity(IndexActivity.class, shadowOf(back).getNextStartedActivity()).setup().get();
        // Only the 10th is marked, because the note's date is 10 joined to the month key with a
        // dot.
        assertEquals(List.of(10), markedDays(index));
        RecyclerView list = index.findViewById(R.id.rcl_NotesData);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Tenth", ((TextView) list.getChildAt(0).findViewById(R.id.txt_TitleName)).getText().toString());
        assertEquals("10." + monthYear, ((TextView) list.getChildAt(0).findViewById(R.id.txt_Date)).getText().toString());

        list.getChildAt(0).performClick();
        ViewDailyNotesActivity view = Robolectric.buildActivity(ViewDailyNotesActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        assertEquals("Tenth", text(view, R.id.txt_Title));
        // The note screen shows the day with a trailing dot and shows the month key separately.
        assertEquals("10.", text(view, R.id.txt_Day));
        assertEquals(monthYear, text(view, R.id.txt_MonthYear));
    }

    @Test
    public void monthButtonsAndDayTapsReloadTheListAndMarks() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The note is inserted after the screen is built, so the first load misses it. It appears
        // only when a button reloads the current month.
        new DBHandler(index).insertDailyNotes("10", monthYear,
                "10." + monthYear, "09:00 AM", "", "Tenth", "text", "[]", String.valueOf(R.drawable.ic_group), null, "[]", null, null);
        index.findViewById(R.id.btnNextMonth).performClick();
        assertEquals(View.VISIBLE, index.findViewById(R.id.ll_noData).getVisibility());
        assertEquals(List.of(), markedDays(index));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.add carries over into the year; for example, the last month plus one gives the
        // first month of the next year, as the title must.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(next.getTime()), text(index, R.id.txt_MonthName));

        index.findViewById(R.id.fl_current).performClick();
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(now), text(index, R.id.txt_MonthName));
        assertEquals(View.VISIBLE, index.findViewById(R.id.rcl_NotesData).getVisibility());
        assertEquals(List.of(10), markedDays(index));

        tapDay(index, 11);
        // The 11th has no note, so the empty view shows; tapping the 10th brings back its single
        // row.
        assertEquals(View.VISIBLE, index.findViewById(R.id.ll_noData).getVisibility());
        tapDay(index, 10);
        assertEquals(View.VISIBLE, index.findViewById(R.id.rcl_NotesData).getVisibility());
        assertEquals(1, ((RecyclerView) index.findViewById(R.id.rcl_NotesData)).getAdapter().getItemCount());

        index.findViewById(R.id.btnPreMonth).performClick();
        // Going back two months from next month gives the month before the current one, where no
        // note exists.
        next.add(Calendar.MONTH, -2);
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(next.getTime()), text(index, R.id.txt_MonthName));
        assertEquals(View.VISIBLE, index.findViewById(R.id.ll_noData).getVisibility());
    }

    @Test
    public void noteDaysAreMarkedInTheirOwnMonthOnly() throws Exception {
        new DBHandler(RuntimeEnvironment.getApplication()).insertDailyNotes("10", monthYear,
                "10." + monthYear, "09:00 AM", "", "Tenth", "text", "[]", String.valueOf(R.drawable.ic_group), null, "[]", null, null);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // schemes is a private field of CalendarView, so it is read by reflection. Its keys are
        // yyyyMM followed by the two-digit day.
        Field f = CalendarView.class.getDeclaredField("schemes");
        f.setAccessible(true);
        Map<?, ?> schemes = (Map<?, ?>) f.get(index.findViewById(R.id.calendarView));
        // There is exactly one key, the current month's 10th.
        assertEquals(Set.of(new SimpleDateFormat("yyyyMM", Locale.ROOT).format(now) + "10"), schemes.keySet());
    }

    @Test
    public void weekBarStartsOnTheSavedDay() {
        // Each case pairs a stored CalendarStart value with the week bar it must produce.
        // SystemDefault is expected to give the same order as Sunday in this test environment.
        String[][] cases = {
                {"SystemDefault", "Sun Mon Tue Wed Thu Fri Sat"},
                {"Sunday", "Sun Mon Tue Wed Thu Fri Sat"},
                {"Monday", "Mon Tue Wed Thu Fri Sat Sun"},
                {"Saturday", "Sat Sun Mon Tue Wed Thu Fri"},
        };
        for (String[] c : cases) {
            // The value is committed before each new screen is built, and every case builds its
            // own screen.
            RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0).edit().putString("CalendarStart", c[0]).commit();
            IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Child 0 of the CalendarView is used as the week bar, and tapDay uses child 1 as the
            // month grid.
            ViewGroup weekBar = (ViewGroup) ((ViewGroup) index.findViewById(R.id.calendarView)).getChildAt(0);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < weekBar.getChildCount(); i++) {
                names.add(((TextView) weekBar.getChildAt(i)).getText().toString());
            }
            // c[0] is the assertion message, so a failing case names its setting.
            assertEquals(c[0], Arrays.asList(c[1].split(" ")), names);
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the day of the shown (current) month in the calendar's grid, as a finger would. */
    private static void tapDay(IndexActivity index, int day) {
        CalendarView calendarView = index.findViewById(R.id.calendarView);
        View grid = calendarView.getChildAt(1);
        String start = index.getSharedPreferences("Daily_Journal", 0).getString("CalendarStart", "SystemDefault");
        // This copies the week-start choice: Monday and Saturday are taken as named, and any other
        // value, including SystemDefault, is treated as Sunday.
        int weekStart = start.equals("Monday") ? Calendar.MONDAY : start.equals("Saturday") ? Calendar.SATURDAY : Calendar.SUNDAY;
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // This counts the blank cells before day 1. For example, if the 1st is a Wednesday (4) and
        // the week starts on Sunday (1), the offset is (4 - 1 + 7) % 7 = 3.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        // This gives the number of week rows the month fills. With an offset of 3 and 31 days, (3
        // + 31 + 6) / 7 = 5 rows.
        int rows = (offset + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // This is the zero-based cell. Day 10 with an offset of 3 is cell 12, which is column 5 of
        // row 1.
        int cell = offset + day - 1;
        // The touch goes to the centre of the cell. The grid's width is split into seven columns
        // and its height into the month's rows, so rows must match the grid's actual layout.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * grid.getHeight() / rows;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart act as a tap; idling then runs the
        // selection callbacks.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Days of the shown month marked in the theme's text colour (read from the stand-in's map). */
    private List<Integer> markedDays(IndexActivity index) {
        // Pending posts are run first, so the marks reflect the latest reload.
        shadowOf(Looper.getMainLooper()).idle();
        TypedValue color = new TypedValue();
        // The expected mark colour is resolved from the theme's text_color attribute.
        index.getTheme().resolveAttribute(R.attr.text_color, color, true);
        String shown = text(index, R.id.txt_MonthName);
        String prefix;
        try {
            // The shown title, an English month name and year, is turned back into the yyyyMM key
            // prefix.
            prefix = new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).parse(shown));
            Field f = CalendarView.class.getDeclaredField("schemes");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, com.haibin.calendarview.Calendar> schemes = (Map<String, com.haibin.calendarview.Calendar>) f.get(index.findViewById(R.id.calendarView));
            List<Integer> days = new ArrayList<>();
            // Every day from 1 to 31 is probed, and days past the month's end have no key.
            for (int d = 1; d <= 31; d++) {
                com.haibin.calendarview.Calendar mark = schemes.get(prefix + String.format(Locale.ROOT, "%02d", d));
                if (mark != null) {
                    // A mark counts only if it carries the theme's text colour.
                    assertEquals(color.data, mark.getSchemeColor());
                    days.add(d);
                }
            }
            return days;
        } catch (ReflectiveOperationException | java.text.ParseException e) {
            // A reflection or parse failure fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }
}
