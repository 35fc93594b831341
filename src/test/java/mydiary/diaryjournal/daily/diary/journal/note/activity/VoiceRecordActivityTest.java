/*
 * Tests the voice recorder reached from a new note through the record dialog. They drive a
 * MediaRecorder through record, pause and resume with a simulated main-looper clock, and check the
 * on-screen timer and the audio row handed back to the note. They also check that pressing Done
 * with nothing recorded keeps the screen open, and that leaving the recorder or the demo screen
 * releases the recorder and stops the timer.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.Screens;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;
import mydiary.diaryjournal.daily.diary.journal.note.extra.DemoActivity;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordActivityTest {

    @Test
    public void recordingPausedAndResumedIsAddedAsAnAudioRow() {
        // With the device's animations off, the looping recording animation draws no frames, each
        // of which would move the test clock on.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // The recorder is reached the way a user reaches it: the note's record button opens
        // dialog_Music, and its record icon starts VoiceRecordActivity for a result.
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Record).performClick();
        AllDialogClass.dialog_Music.findViewById(R.id.img_Record).performClick();

        VoiceRecordActivity recorder = Screens.next(notes, VoiceRecordActivity.class);
        TextView timer = recorder.findViewById(R.id.tv_record);
        TextView label = recorder.findViewById(R.id.txtPlay);
        // The first click starts recording, and after 2100 ms the timer reads 00:02 while the
        // label offers Pause.
        recorder.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", timer.getText().toString());
        assertEquals(recorder.getString(R.string.pause), label.getText().toString());

        // The second click pauses: three more idle seconds leave the timer at 00:02, and the label
        // goes back to Record.
        recorder.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", timer.getText().toString());
        assertEquals(recorder.getString(R.string.record), label.getText().toString());

        // Resuming adds 1100 ms to the 2 s already counted, giving 00:03, so the count carries on
        // from the paused total instead of restarting at zero.
        recorder.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:03", timer.getText().toString());

        // Done finishes the recorder, and returnResult hands its result to the note screen, which
        // adds the row.
        recorder.findViewById(R.id.btn_Done).performClick();
        Screens.returnResult(notes, recorder);

        // The new row is type 2 (audio), named "Daily Journal " plus a date and a time joined by
        // dashes, with a .3gp ending, and its data path ends in that same name.
        ModelMultiView row = AllHashData.lst_MultiView.get(0);
        assertEquals(2, row.type);
        assertTrue(row.text_data.matches("Daily Journal \\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.3gp"));
        assertTrue(row.data.endsWith("/" + row.text_data));
        RecyclerView rows = notes.findViewById(R.id.rcl_MultiView);
        assertEquals(row.text_data, ((TextView) Screens.row(rows, 0).findViewById(R.id.type_Audio)).getText().toString());
    }

    /**
     * Pressing Done before any recording shows the not-recorded toast and does not finish the
     * screen.
     */
    @Test
    public void doneBeforeRecordingSaysSoAndStays() {
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Record).performClick();
        AllDialogClass.dialog_Music.findViewById(R.id.img_Record).performClick();
        VoiceRecordActivity recorder = Screens.next(notes, VoiceRecordActivity.class);

        recorder.findViewById(R.id.btn_Done).performClick();
        assertEquals(recorder.getString(R.string.audio_not_recorded), ShadowToast.getTextOfLatestToast());
        assertFalse(recorder.isFinishing());
    }

    @Test
    public void leavingWhileRecordingReleasesTheRecorderAndStopsTheTimer() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Record).performClick();
        AllDialogClass.dialog_Music.findViewById(R.id.img_Record).performClick();
        // The recorder is built from the intent the note screen sent, through a controller, so the
        // test can later drive pause, stop and destroy itself.
        Intent intent = shadowOf(notes).getNextStartedActivityForResult().intent;
        ActivityController<VoiceRecordActivity> screen = Robolectric.buildActivity(VoiceRecordActivity.class, intent).setup();
        // The private mediaRecorder is read by reflection so that its shadow state can be checked
        // after the screen is gone.
        MediaRecorder mic = ReflectionHelpers.getField(screen.get(), "mediaRecorder");

        screen.get().findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1100 ms of recording the timer reads 00:01, and leave checks that it still reads
        // 00:01 two seconds after the screen is destroyed.
        screen.get().findViewById(R.id.back).performClick();
        leave(screen, mic, "00:01");
    }

    @Test
    public void demoRecorderPausesAndResumesAgainAndIsReleasedWhenLeft() {
        // The demo screen toggles on each click. With 1100 ms per step, it starts (00:01), pauses
        // (stays 00:01), resumes (1.1 s plus 1.1 s gives 00:02), then pauses (stays 00:02).
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        ActivityController<DemoActivity> screen = Robolectric.buildActivity(DemoActivity.class).setup();
        MediaRecorder mic = ReflectionHelpers.getField(screen.get(), "mediaRecorder");
        TextView timer = screen.get().findViewById(R.id.tv_record);
        String[] shown = {"00:01", "00:01", "00:02", "00:02"};
        for (String time : shown) {
            screen.get().findViewById(R.id.record_Audio).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals(time, timer.getText().toString());
        }
        leave(screen, mic, "00:02");
    }

    /** Closes the screen as the system does and checks the microphone is let go and the timer stands still. */
    private static void leave(ActivityController<?> screen, MediaRecorder mic, String time) {
        // The lifecycle runs in the system's order before the checks. The recorder must end up
        // released, and the timer must not advance during the two idle seconds that follow.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(time, ((TextView) screen.get().findViewById(R.id.tv_record)).getText().toString());
    }
}
