/*
 * Checks recovery through the security question. forgotFromThePinScreen stores a question and
 * answer, opens the PIN unlock screen, and follows its forgot-password link. It also asserts that
 * the stored question is shown. The right answer leads through new-PIN entry and confirmation,
 * which replace the stored PIN. A wrong answer is refused, and a lock with no question stored only
 * shows a toast.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

    private static final String QUESTION = "In which city were you born?";

    /** Opens the forgot-password screen from the PIN unlock screen of a start with a question saved. */
    private static ForgetPassActivity forgotFromThePinScreen() {
        // The question and answer must be stored before the unlock screen is built, since the
        // screens read them from preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0).edit()
                .putString("QueLock", QUESTION).putString("AnsLock", "Pune").commit();
        CurrentPINLockActivity unlock = Robolectric.buildActivity(CurrentPINLockActivity.class,
                LockedStart.start("PIN", "PINLock", "2580")).setup().get();
        unlock.findViewById(R.id.ForgetPassword).performClick();
        Intent next = shadowOf(unlock).getNextStartedActivity();
        assertEquals(ForgetPassActivity.class.getName(), next.getComponent().getClassName());
        ForgetPassActivity forgot = Robolectric.buildActivity(ForgetPassActivity.class, next).setup().get();
        assertEquals(QUESTION, ((TextView) forgot.findViewById(R.id.txtQuestion)).getText().toString());
        return forgot;
    }

    @Test
    public void theRightAnswerLeadsToSettingANewPin() {
        ForgetPassActivity forgot = forgotFromThePinScreen();
        ((EditText) forgot.findViewById(R.id.txtAns)).setText("Pune");
        forgot.findViewById(R.id.txtConfirm).performClick();

        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(PINLockActivity.class.getName(), next.getComponent().getClassName());
        PINLockActivity pin = Robolectric.buildActivity(PINLockActivity.class, next).setup().get();
        // "1111" is typed twice, on entry and on confirmation, and replaces the stored "2580".
        LockInput.typePin(pin, "1111");
        ConfirmPINLockActivity confirm = Robolectric.buildActivity(ConfirmPINLockActivity.class,
                shadowOf(pin).getNextStartedActivity()).setup().get();
        LockInput.typePin(confirm, "1111");

        SharedPreferences prefs = confirm.getSharedPreferences("Daily_Journal", 0);
        assertEquals("1111", prefs.getString("PINLock", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongAnswerToastsAndClearsTheField() {
        ForgetPassActivity forgot = forgotFromThePinScreen();
        EditText answer = forgot.findViewById(R.id.txtAns);
        answer.setText("Delhi");
        forgot.findViewById(R.id.txtConfirm).performClick();

        // The field is cleared after a wrong answer, so the user types the answer again from
        // scratch.
        assertEquals("Wrong Password..", ShadowToast.getTextOfLatestToast());
        assertEquals("", answer.getText().toString());
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    @Test
    public void withNoQuestionSavedTheUnlockScreenOnlyToasts() {
        // This test stores no QueLock, so the pattern unlock screen has no question to offer.
        InputPatterActivity unlock = Robolectric.buildActivity(InputPatterActivity.class,
                LockedStart.start("Pattern", "password", "0124")).setup().get();
        unlock.findViewById(R.id.txtForgotPassword).performClick();

        assertEquals(unlock.getString(R.string.security_questions_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unlock).getNextStartedActivity());
    }
}
