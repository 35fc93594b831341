/*
 * Checks the pattern unlock at start-up, for a lock stored as "0124". A pattern that doesn't match
 * shows a toast and opens nothing. With the fingerprint preference on and a device that reports it
 * can authenticate, a successful biometric prompt opens the diary without a pattern.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class InputPatterActivityTest {

    @Test
    public void aWrongPatternToastsAndOpensNothing() {
        InputPatterActivity unlock = Robolectric.buildActivity(InputPatterActivity.class,
                LockedStart.start("Pattern", "password", "0124")).setup().get();

        // 0, 1, 2, 5 matches the stored 0, 1, 2, 4 except for the last dot.
        LockInput.drawPattern(unlock.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);

        assertEquals(unlock.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unlock).getNextStartedActivity());
    }

    @Test
    public void withFingerprintOnAnEnrolledFingerOpensTheDiary() {
        // The biometric manager's shadow is told that the device can authenticate, so the screen
        // may offer the prompt.
        ShadowBiometricManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        device.setCanAuthenticate(true);
        // The preference is stored before the unlock screen starts, since the screen checks it
        // then.
        RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0).edit()
                .putBoolean("stcFinger", true).commit();
        Intent next = LockedStart.start("Pattern", "password", "0124");
        InputPatterActivity unlock = Robolectric.buildActivity(InputPatterActivity.class, next).setup().get();
        // Running the looper lets the screen show its biometric prompt before the test answers it.
        shadowOf(Looper.getMainLooper()).idle();

        // Succeeds the prompt that is showing now; the looper is run again so the success callback
        // can start the diary.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }
}
