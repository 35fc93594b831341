package mydiary.diaryjournal.daily.diary.journal.note.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.Home;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.RateBottomDialog;

@RunWith(RobolectricTestRunner.class)
public class Feedback_ActivityTest {

    @Test
    public void sendNeedsACategoryThenMailsTheCategoriesAndTextAndRecordsTheFeedback() {
        MainActivity main = Home.open().get();
        main.onBackPressed();
        Home.idle();
        RateBottomDialog rate = (RateBottomDialog) main.getSupportFragmentManager().getFragments().get(0);
        rate.getView().findViewById(R.id.img_Star1).performClick();
        rate.getView().findViewById(R.id.txt_Rate).performClick();
        Feedback_Activity feedback = Home.next(main, Feedback_Activity.class);
        SharedPreferences policy = feedback.getSharedPreferences("feedback_policy", 0);

        ((TextView) feedback.findViewById(R.id.feedbackET)).setText("Crashes on save");
        feedback.findViewById(R.id.sendFeedbackBTN).performClick();
        assertEquals(feedback.getString(R.string.please_give_valid_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(policy.getBoolean("Feedback", false));
        assertFalse(feedback.isFinishing());

        View[] tips = Home.rows(feedback.findViewById(R.id.tipRV));
        tips[1].findViewById(R.id.txtCalFeed).performClick();
        tips[3].findViewById(R.id.txtCalFeed).performClick();
        feedback.findViewById(R.id.sendFeedbackBTN).performClick();

        assertTrue(policy.getBoolean("Feedback", false));
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals(feedback.getString(R.string.bugs) + "," + feedback.getString(R.string.suggestions) + "\n\nCrashes on save",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
