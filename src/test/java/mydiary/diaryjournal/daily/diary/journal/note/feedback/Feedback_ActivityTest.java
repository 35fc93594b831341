/*
 * Drives the feedback screen the way a user reaches it: back on the main screen opens the rate
 * sheet, and a one-star rating followed by Rate opens Feedback_Activity. Sending needs at least
 * one ticked category. A valid send sets the Feedback flag in feedback_policy, starts an
 * ACTION_SEND_MULTIPLE mail with the categories and text, and finishes the screen. Screenshots
 * returned to onActivityResult show as thumbnails and are attached as content URIs.
 */
package mydiary.diaryjournal.daily.diary.journal.note.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.Home;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.RateBottomDialog;

@RunWith(RobolectricTestRunner.class)
public class Feedback_ActivityTest {

    @Test
    public void sendNeedsACategoryThenMailsTheCategoriesAndTextAndRecordsTheFeedback() {
        MainActivity main = Home.open().get();
        // Pressing back on the main screen opens the rate sheet as a fragment. Idling commits that
        // fragment, so it is the first entry in the fragment manager.
        main.onBackPressed();
        Home.idle();
        RateBottomDialog rate = (RateBottomDialog) main.getSupportFragmentManager().getFragments().get(0);
        // The one-star tap before Rate is the path that leads to Feedback_Activity in this test.
        rate.getView().findViewById(R.id.img_Star1).performClick();
        rate.getView().findViewById(R.id.txt_Rate).performClick();
        Feedback_Activity feedback = Home.next(main, Feedback_Activity.class);
        SharedPreferences policy = feedback.getSharedPreferences("feedback_policy", 0);

        ((TextView) feedback.findViewById(R.id.feedbackET)).setText("Crashes on save");
        feedback.findViewById(R.id.sendFeedbackBTN).performClick();
        // Text alone is refused: the toast asks for valid feedback, the flag stays false and the
        // screen stays open.
        assertEquals(feedback.getString(R.string.please_give_valid_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(policy.getBoolean("Feedback", false));
        assertFalse(feedback.isFinishing());

        // Rows 1 and 3 of the tip list are ticked. The mail text below expects their labels, bugs
        // and suggestions, in row order and joined by a comma.
        View[] tips = Home.rows(feedback.findViewById(R.id.tipRV));
        tips[1].findViewById(R.id.txtCalFeed).performClick();
        tips[3].findViewById(R.id.txtCalFeed).performClick();
        feedback.findViewById(R.id.sendFeedbackBTN).performClick();

        assertTrue(policy.getBoolean("Feedback", false));
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        // The body is the comma-joined categories, then a blank line, then the typed text.
        assertEquals(feedback.getString(R.string.bugs) + "," + feedback.getString(R.string.suggestions) + "\n\nCrashes on save",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void pickedScreenshotsShowAsThumbnailsAndGoWithTheMail() throws Exception {
        MainActivity main = Home.open().get();
        main.onBackPressed();
        Home.idle();
        RateBottomDialog rate = (RateBottomDialog) main.getSupportFragmentManager().getFragments().get(0);
        rate.getView().findViewById(R.id.img_Star1).performClick();
        rate.getView().findViewById(R.id.txt_Rate).performClick();
        Feedback_Activity feedback = Home.next(main, Feedback_Activity.class);
        // A one-byte file under Pictures/Screenshots on external storage is enough for the screen
        // to accept and list it.
        File shot = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/shot.png");
        shot.getParentFile().mkdirs();
        Files.write(shot.toPath(), new byte[]{1});

        ArrayList<FeedbackModal> picked = new ArrayList<>();
        picked.add(new FeedbackModal(shot.getPath(), true));
        // The pick result is given to the screen directly, with request code 202 and the picked
        // list under the result extra.
        feedback.onActivityResult(202, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        RecyclerView thumbnails = feedback.findViewById(R.id.feedbackSelectRV);
        // The thumbnail adapter is set only after some delay, so the test waits for it before
        // counting items.
        Home.waitFor(() -> thumbnails.getAdapter() != null);
        assertEquals(1, thumbnails.getAdapter().getItemCount());

        // One category is ticked so that the send goes ahead and the attachments can be checked.
        Home.rows(feedback.findViewById(R.id.tipRV))[1].findViewById(R.id.txtCalFeed).performClick();
        feedback.findViewById(R.id.sendFeedbackBTN).performClick();
        List<Uri> attached = shadowOf(feedback).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, attached.size());
        // The screenshot is attached through a content URI, not as a plain file path.
        assertEquals("content", attached.get(0).getScheme());
    }
}
