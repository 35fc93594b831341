/*
 * Walks the first-run PIN setup through its real screens: the pattern setup's switch to PIN opens
 * PIN entry, a four-digit entry opens the confirmation screen, and the tests check what confirming
 * stores and which screen follows. The @Before method rebuilds that chain for each test and leaves
 * the confirmation screen and a handle on the Daily_Journal preferences in the two fields the
 * tests share.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

@RunWith(RobolectricTestRunner.class)
public class PINLockActivityTest {

    private ConfirmPINLockActivity confirm;
    private SharedPreferences prefs;

    /** On the first run the PIN is chosen through the pattern setup's switch to PIN. */
    @Before
    public void enterANewPin() {
        // These statics are read by the lock screens, so they are set before the first activity is
        // built; @Before sets them again for each test.
        Utils.setting = 10;
        Utils.addLock = true;
        AddNewPatternActivity patternSetup = Robolectric.buildActivity(AddNewPatternActivity.class).setup().get();
        patternSetup.findViewById(R.id.txtSwitchToPIN).performClick();
        // The switch only starts the next activity; its intent is passed to the new PIN screen so
        // that any extras it carries reach that screen.
        Intent next = shadowOf(patternSetup).getNextStartedActivity();
        PINLockActivity pin = Robolectric.buildActivity(PINLockActivity.class, next).setup().get();
        // A full four-digit entry is needed before the screen moves on; the assertion below checks
        // that it starts the confirmation screen.
        LockInput.typePin(pin, "1234");
        next = shadowOf(pin).getNextStartedActivity();
        assertEquals(ConfirmPINLockActivity.class.getName(), next.getComponent().getClassName());
        confirm = Robolectric.buildActivity(ConfirmPINLockActivity.class, next).setup().get();
        // This is the same store that the confirmation screen writes to, so the tests read their
        // results from it after typing.
        prefs = confirm.getSharedPreferences("Daily_Journal", 0);
    }

    @Test
    public void theSamePinConfirmedIsTheLockAndTheFirstRunGoesOnToTheSecurityQuestion() {
        LockInput.typePin(confirm, "1234");

        // A match writes both the PIN and the lock type before the next screen is started.
        assertEquals("1234", prefs.getString("PINLock", ""));
        assertEquals("PIN", prefs.getString("lock_type", ""));
        assertEquals(QuestionActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDifferentPinToastsAndStartsTheEntryAgain() {
        // 1243 swaps the last two digits, so it has the same digits as the first entry in a
        // different order, and that difference alone must cause the rejection.
        LockInput.typePin(confirm, "1243");

        assertEquals(confirm.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        // No screen is started and no PINLock key is written on a mismatch. The same screen then
        // accepts the correct PIN, which shows that the wrong entry was cleared and the screen
        // stayed usable.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(prefs.contains("PINLock"));
        LockInput.typePin(confirm, "1234");
        assertEquals("1234", prefs.getString("PINLock", ""));
    }
}
