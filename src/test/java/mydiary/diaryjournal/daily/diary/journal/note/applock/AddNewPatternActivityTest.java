/*
 * Checks the first-run pattern setup. Drawing a pattern on AddNewPatternActivity starts
 * ConfirmPatternActivity. Drawing the same pattern there stores it as the lock in the
 * "Daily_Journal" preferences and goes on to the question screen. A different pattern shows a
 * toast and stores nothing, and Skip records "Other" and opens the diary.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

@RunWith(RobolectricTestRunner.class)
public class AddNewPatternActivityTest {

    private AddNewPatternActivity setup;
    private SharedPreferences prefs;

    /** The first run reaches this screen from the theme screen with these flags. */
    @Before
    public void firstRun() {
        // These static flags are set before the screen is built, so it starts on the first-run
        // path.
        Utils.setting = 10;
        Utils.addLock = true;
        setup = Robolectric.buildActivity(AddNewPatternActivity.class).setup().get();
        // The same preferences file the lock screens write; mode 0 is MODE_PRIVATE.
        prefs = setup.getSharedPreferences("Daily_Journal", 0);
    }

    /**
     * The confirm screen is built from the intent the setup screen started, so it gets whatever
     * that screen passed on about the first pattern.
     */
    private ConfirmPatternActivity drawAndConfirm(int... dots) {
        LockInput.drawPattern(setup.findViewById(R.id.pattern_lock_view), dots);
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(ConfirmPatternActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmPatternActivity.class, next).setup().get();
    }

    @Test
    public void aConfirmedPatternIsTheLockAndTheFirstRunGoesOnToTheSecurityQuestion() {
        ConfirmPatternActivity confirm = drawAndConfirm(0, 3, 6, 7, 8);
        LockInput.drawPattern(confirm.findViewById(R.id.pattern_lock_view), 0, 3, 6, 7, 8);

        assertTrue(prefs.getBoolean("stc_Pattern", false));
        assertEquals("Pattern", prefs.getString("lock_type", ""));
        // The stored password is the dot indices joined: 0, 3, 6, 7, 8 gives "03678".
        assertEquals("03678", prefs.getString("password", ""));
        assertEquals(QuestionActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDifferentPatternAtConfirmationToastsAndSetsNoLock() {
        ConfirmPatternActivity confirm = drawAndConfirm(0, 3, 6, 7, 8);
        LockInput.drawPattern(confirm.findViewById(R.id.pattern_lock_view), 2, 5, 8, 7, 6);

        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // No lock_type key was written at all, not even an empty one.
        assertFalse(prefs.contains("lock_type"));
    }

    @Test
    public void skipOnTheFirstRunSetsNoLockAndOpensTheDiary() {
        setup.findViewById(R.id.txt_Skip).performClick();

        // Skipping stores "Other" as the lock type and leaves the pattern switch off.
        assertEquals("Other", prefs.getString("lock_type", ""));
        assertFalse(prefs.getBoolean("stc_Pattern", false));
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }
}
