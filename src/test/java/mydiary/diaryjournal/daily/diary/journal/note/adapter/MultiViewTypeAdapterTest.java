/*
 * Drives the note editor's attachment rows through its own UI. Each test opens a fresh note, picks
 * media through the gallery or record dialog, and answers the picker with an intent. It then
 * clicks the buttons on the rows of the R.id.rcl_MultiView list. types() reads the shared
 * AllHashData.lst_MultiView, so assertions see the row types in order. For playback, a create
 * listener gathers every ShadowMediaPlayer so the audio test can make the players check their
 * state as a device does.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.Screens;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;

@RunWith(RobolectricTestRunner.class)
public class MultiViewTypeAdapterTest {
    /**
     * pickAudio makes empty files here, so the audio paths point at files that exist.
     */
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");
    /**
     * Filled in creation order by the listener set in openNote.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private DailyNotesActivity notes;
    private RecyclerView rows;

    @Before
    public void openNote() {
        // The listener is set before the note opens so that players the editor makes while
        // starting are caught too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        notes = Screens.newNote();
        rows = notes.findViewById(R.id.rcl_MultiView);
        // createNewFile in pickAudio throws IOException if this folder is missing.
        music.mkdirs();
    }

    @Test
    public void removingImageVideoAndAudioRowsTakesThemOutOfTheNote() throws Exception {
        pickImage("/storage/DCIM/Camera/a.png");
        pickVideo("/storage/DCIM/Camera/v.mp4");
        pickAudio(new File(music, "song.mp3"));
        // Image, video and audio were picked in that order, which shows the type codes: image 1,
        // video 3, audio 2.
        assertEquals(Arrays.asList(1, 3, 2), types());

        // Removing the middle video first leaves the image at 0 and the audio at 1; after the
        // image goes, the audio moves up to position 0.
        Screens.row(rows, 1).findViewById(R.id.img_DeleteVID).performClick();
        assertEquals(notes.getString(R.string.video_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1, 2), types());
        Screens.row(rows, 0).findViewById(R.id.img_DeleteIMG).performClick();
        assertEquals(notes.getString(R.string.image_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2), types());
        Screens.row(rows, 0).findViewById(R.id.img_DeleteMusic).performClick();
        assertEquals(notes.getString(R.string.audio_removed), ShadowToast.getTextOfLatestToast());
        // The adapter count checks the list on screen as well as the shared list.
        assertEquals(0, rows.getAdapter().getItemCount());

        ((EditText) notes.findViewById(R.id.txt_Title)).setText("Day");
        ((EditText) notes.findViewById(R.id.txt_Description)).setText("Nothing attached");
        // Saving afterwards stores an empty attachment list "[]", so removed rows are not written;
        // get(0) is this note, the only one saved in the test.
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        assertEquals("[]", new DBHandler(notes).getAllData().get(0).getList_Notes());
    }

    @Test
    public void audioRowPlaysAgainAfterItEndsAndSaysWhenAFileCannotBePlayed() throws Exception {
        File song = pickAudio(new File(music, "song.mp3"));
        // The song reports 1000 ms of length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1_000, 0));
        File broken = pickAudio(new File(music, "broken.mp3"));
        // Giving the broken file's path to a player throws this IOException, which the editor must
        // turn into the error toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getAbsolutePath()), new IOException("unreadable"));
        // A device leaves a new player idle on stop(), as the editor calls it before picking, where
        // Robolectric marks it stopped. From here the player acts as a device's: a call in the wrong
        // state throws.
        for (ShadowMediaPlayer player : players) {
            player.setState(ShadowMediaPlayer.State.IDLE);
            player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        }

        // Idling 1100 ms, past the 1000 ms length, lets playback complete, and the editor then
        // clears its playing model.
        Screens.row(rows, 0).findViewById(R.id.img_Play).performClick();
        assertEquals(notes.getString(R.string.audio_started_playing), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
        assertNull(notes.getPlayingModel());

        // After completion the same row starts again, and a second click on it pauses.
        Screens.row(rows, 0).findViewById(R.id.img_Play).performClick();
        assertEquals(notes.getString(R.string.audio_started_playing), ShadowToast.getTextOfLatestToast());
        Screens.row(rows, 0).findViewById(R.id.img_Play).performClick();
        assertEquals(notes.getString(R.string.audio_paused), ShadowToast.getTextOfLatestToast());

        // The broken row shows the error and leaves nothing playing; row 0 then plays again, so
        // the failure did not leave the editor stuck.
        Screens.row(rows, 1).findViewById(R.id.img_Play).performClick();
        assertEquals(notes.getString(R.string.error_preparing_the_audio), ShadowToast.getTextOfLatestToast());
        assertNull(notes.getPlayingModel());
        Screens.row(rows, 0).findViewById(R.id.img_Play).performClick();
        assertNotNull(notes.getPlayingModel());
    }

    /**
     * Reads the static list rather than the adapter; its order matches the rows.
     */
    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (ModelMultiView row : AllHashData.lst_MultiView) {
            types.add(row.type);
        }
        return types;
    }

    /**
     * The gallery button opens the dialog held in AllDialogClass, and the chosen icon starts the
     * picker that answer() replies to.
     */
    private void pickImage(String path) {
        notes.findViewById(R.id.ll_Galary).performClick();
        AllDialogClass.dailog_GalaryShow.findViewById(R.id.img_File).performClick();
        answer(new Intent().putExtra("imgPath", path));
    }

    private void pickVideo(String path) {
        notes.findViewById(R.id.ll_Galary).performClick();
        AllDialogClass.dailog_GalaryShow.findViewById(R.id.img_Video).performClick();
        answer(new Intent().putExtra("videoPath", path));
    }

    /**
     * Returns the file so a test can register media info or an error for its path.
     */
    private File pickAudio(File file) throws IOException {
        file.createNewFile();
        notes.findViewById(R.id.ll_Record).performClick();
        AllDialogClass.dialog_Music.findViewById(R.id.img_File).performClick();
        answer(new Intent().putExtra("audioPath", file.getAbsolutePath()).putExtra("audioName", file.getName()));
        return file;
    }

    /** The picker the note started hands back its choice as the pickers do (their own tests go through them). */
    private void answer(Intent choice) {
        // Taking the started intent removes it from the queue, so each pick must be answered
        // before the next; the code is RESULT_CANCELED, so the editor acts on the extras alone.
        Intent picker = shadowOf(notes).getNextStartedActivityForResult().intent;
        shadowOf(notes).receiveResult(picker, Activity.RESULT_CANCELED, choice);
    }
}
