/*
 * Checks the PIN unlock at start-up, using the intent LockedStart.start gives for a stored PIN
 * "2580". A wrong PIN shows a toast and opens nothing. The same screen then accepts the right PIN
 * and opens the diary.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CurrentPINLockActivityTest {

    @Test
    public void withAPinLockTheStartAsksForThePinAndOnlyTheRightOneOpensTheDiary() {
        Intent next = LockedStart.start("PIN", "PINLock", "2580");
        assertEquals(CurrentPINLockActivity.class.getName(), next.getComponent().getClassName());
        CurrentPINLockActivity unlock = Robolectric.buildActivity(CurrentPINLockActivity.class, next).setup().get();

        // "2581" differs from the stored PIN only in the last digit; after it fails, the screen
        // still takes input.
        LockInput.typePin(unlock, "2581");
        assertEquals(unlock.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unlock).getNextStartedActivity());

        LockInput.typePin(unlock, "2580");
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }
}
