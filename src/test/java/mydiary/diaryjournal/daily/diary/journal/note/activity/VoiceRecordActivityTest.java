package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.Screens;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordActivityTest {

    @Test
    public void recordingPausedAndResumedIsAddedAsAnAudioRow() {
        // With the device's animations off, the looping recording animation draws no frames, each
        // of which would move the test clock on.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Record).performClick();
        AllDialogClass.dialog_Music.findViewById(R.id.img_Record).performClick();

        VoiceRecordActivity recorder = Screens.next(notes, VoiceRecordActivity.class);
        TextView timer = recorder.findViewById(R.id.tv_record);
        TextView label = recorder.findViewById(R.id.txtPlay);
        recorder.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", timer.getText().toString());
        assertEquals(recorder.getString(R.string.pause), label.getText().toString());

        recorder.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", timer.getText().toString());
        assertEquals(recorder.getString(R.string.record), label.getText().toString());

        recorder.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:03", timer.getText().toString());

        recorder.findViewById(R.id.btn_Done).performClick();
        Screens.returnResult(notes, recorder);

        ModelMultiView row = AllHashData.lst_MultiView.get(0);
        assertEquals(2, row.type);
        assertTrue(row.text_data.matches("Daily Journal \\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.wav"));
        assertTrue(row.data.endsWith("/" + row.text_data));
        RecyclerView rows = notes.findViewById(R.id.rcl_MultiView);
        assertEquals(row.text_data, ((TextView) Screens.row(rows, 0).findViewById(R.id.type_Audio)).getText().toString());
    }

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
}
