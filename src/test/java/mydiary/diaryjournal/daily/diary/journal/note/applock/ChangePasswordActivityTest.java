/*
 * Exercises the lock settings screen, reached from the settings screen's password row.
 * openLockSettings stores a lock and the master switch state in the "Daily_Journal" preferences
 * before following that navigation. Rows are pressed with tap(), a dispatched touch, rather than
 * performClick: performClick runs a listener even on a disabled view, while a touch is refused by
 * one. Each test then checks which screen was started next, or that none was.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private SharedPreferences prefs;

    /** Opens the lock settings from the settings screen, with the given lock stored. */
    private ChangePasswordActivity openLockSettings(boolean lockOn, String lockType, String key, String secret) {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0);
        // commit() writes synchronously, so the values are in place before the settings screen
        // reads them.
        prefs.edit().putBoolean("check", true).putBoolean("stc_Pattern", lockOn)
                .putString("lock_type", lockType).putString(key, secret).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_Password).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
    }

    /** A finger's tap on the middle of the view. */
    private static void tap(View view) {
        // Down and up 50 ms apart at the same centre point count as a tap and not as a drag.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(press);
        view.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
        // A view posts its click on ACTION_UP, so the looper must run before the started activity
        // can be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePatternRowAsksForTheCurrentPatternThenSetsANewOne() {
        // The current pattern is stored as "0124", which the drawing of 0, 1, 2, 4 matches below.
        ChangePasswordActivity lockSettings = openLockSettings(true, "Pattern", "password", "0124");
        tap(lockSettings.findViewById(R.id.rl_Pattern));

        Intent next = shadowOf(lockSettings).getNextStartedActivity();
        assertEquals(InputPatterActivity.class.getName(), next.getComponent().getClassName());
        InputPatterActivity current = Robolectric.buildActivity(InputPatterActivity.class, next).setup().get();
        LockInput.drawPattern(current.findViewById(R.id.pattern_lock_view), 0, 1, 2, 4);
        next = shadowOf(current).getNextStartedActivity();
        assertEquals(AddNewPatternActivity.class.getName(), next.getComponent().getClassName());
        AddNewPatternActivity newPattern = Robolectric.buildActivity(AddNewPatternActivity.class, next).setup().get();
        LockInput.drawPattern(newPattern.findViewById(R.id.pattern_lock_view), 2, 4, 6);
        ConfirmPatternActivity confirm = Robolectric.buildActivity(ConfirmPatternActivity.class,
                shadowOf(newPattern).getNextStartedActivity()).setup().get();
        LockInput.drawPattern(confirm.findViewById(R.id.pattern_lock_view), 2, 4, 6);

        // The confirmed 2, 4, 6 replaces "0124" as "246", and this path returns to the diary
        // rather than the question screen.
        assertEquals("246", prefs.getString("password", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePinRowAsksForTheCurrentPinThenOpensTheNewPinEntry() {
        // The PIN lock keeps its secret under "PINLock", not "password".
        ChangePasswordActivity lockSettings = openLockSettings(true, "PIN", "PINLock", "2580");
        tap(lockSettings.findViewById(R.id.rl_PIN));

        Intent next = shadowOf(lockSettings).getNextStartedActivity();
        assertEquals(CurrentPINLockActivity.class.getName(), next.getComponent().getClassName());
        CurrentPINLockActivity current = Robolectric.buildActivity(CurrentPINLockActivity.class, next).setup().get();
        LockInput.typePin(current, "2580");
        assertEquals(PINLockActivity.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheMasterSwitchOffTheGreyedRowsOpenNothingAndOnTheyOpenAgain() {
        // With the master switch stored off, the three rows start nothing; turning it on writes
        // stc_Pattern and makes the question row work again.
        ChangePasswordActivity lockSettings = openLockSettings(false, "Pattern", "password", "0124");
        tap(lockSettings.findViewById(R.id.rl_Pattern));
        tap(lockSettings.findViewById(R.id.rl_PIN));
        tap(lockSettings.findViewById(R.id.rl_Question));
        assertNull(shadowOf(lockSettings).getNextStartedActivity());

        lockSettings.findViewById(R.id.stc_Password).performClick();
        assertTrue(prefs.getBoolean("stc_Pattern", false));
        tap(lockSettings.findViewById(R.id.rl_Question));
        assertEquals(QuestionActivity.class.getName(), shadowOf(lockSettings).getNextStartedActivity().getComponent().getClassName());

        // Turning it off again blocks the rows once more, so the row state follows each change of
        // the switch.
        lockSettings.findViewById(R.id.stc_Password).performClick();
        assertFalse(prefs.getBoolean("stc_Pattern", true));
        tap(lockSettings.findViewById(R.id.rl_Question));
        assertNull(shadowOf(lockSettings).getNextStartedActivity());
    }

    @Test
    public void backReturnsToTheSettingsAndClosesTheLockSettings() {
        ChangePasswordActivity lockSettings = openLockSettings(true, "Pattern", "password", "0124");
        tap(lockSettings.findViewById(R.id.imgBack));

        // Back both finishes this screen and starts the settings screen.
        assertTrue(lockSettings.isFinishing());
        assertEquals(SettingActivity.class.getName(), shadowOf(lockSettings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFingerprintSwitchStoresItsState() {
        ChangePasswordActivity lockSettings = openLockSettings(true, "Pattern", "password", "0124");
        // Each click flips the "stcFinger" preference.
        lockSettings.findViewById(R.id.stc_Finger).performClick();
        assertTrue(prefs.getBoolean("stcFinger", false));
        lockSettings.findViewById(R.id.stc_Finger).performClick();
        assertFalse(prefs.getBoolean("stcFinger", true));
    }
}
