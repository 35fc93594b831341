/*
 * Checks the security-question screen that follows a new lock. A chosen question and a non-empty
 * answer are saved to Daily_Journal as QueLock and AnsLock, and the main screen opens. An empty
 * answer sets an error on the answer field, saves nothing and starts nothing.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    private QuestionActivity question;
    private SharedPreferences prefs;

    @Before
    public void openAfterANewLock() {
        // The static is set before the screen is built, because the screen may read it during
        // setup.
        Utils.setting = 10;
        question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        prefs = question.getSharedPreferences("Daily_Journal", 0);
    }

    @Test
    public void theChosenQuestionAndItsAnswerAreSavedAndTheDiaryOpens() {
        ((Spinner) question.findViewById(R.id.sn_Question)).setSelection(2);
        // The Spinner delivers its selection callback through the main looper, so the looper is
        // idled here; without this, the confirm tap could run before the screen knows which
        // question was chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) question.findViewById(R.id.txtAns)).setText("green");
        question.findViewById(R.id.txtConfirm).performClick();

        // Entry 2 of the spinner's list is expected to be this question, so changing the order of
        // the questions would change which text is saved.
        assertEquals("What's your favourite color?", prefs.getString("QueLock", ""));
        assertEquals("green", prefs.getString("AnsLock", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAnswerIsRefused() {
        // Confirm is tapped while the answer field is still as built, which is empty.
        question.findViewById(R.id.txtConfirm).performClick();

        // The refusal shows only as an error on the field: no key is stored and no activity is
        // started.
        assertNotNull(((EditText) question.findViewById(R.id.txtAns)).getError());
        assertFalse(prefs.contains("QueLock"));
        assertNull(shadowOf(question).getNextStartedActivity());
    }
}
