/*
 * Tests picking an audio file for a note: two files in different folders are registered in a test
 * media store, the Music folder is chosen from the folder list and its one song from the song
 * list. The results are passed back screen by screen, and the test then checks the audio row on
 * the note and that its play button alternately plays and pauses.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;

@RunWith(RobolectricTestRunner.class)
public class FolderAudioActivityTest {

    @Test
    public void pickedAudioFileIsAddedAndPlaysAndStops() throws Exception {
        // Each file sits in its own folder, so the folder list should have two rows and the Music
        // folder should hold one song; 5000 ms of media info lets the shadow player prepare the
        // song.
        MediaStoreProvider media = MediaStoreProvider.register();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        File song = media.add("audio", music, "song.mp3", new byte[]{1}, 5_000);
        media.add("audio", new File(Environment.getExternalStorageDirectory(), "Podcasts"), "talk.mp3", new byte[]{2}, 9_000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5_000, 0));

        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Record).performClick();
        // The note's record button opens dialog_Music, whose file icon starts the audio folder
        // picker.
        AllDialogClass.dialog_Music.findViewById(R.id.img_File).performClick();

        FolderAudioActivity folders = Screens.next(notes, FolderAudioActivity.class);
        RecyclerView folderList = folders.findViewById(R.id.rcl_FolderAudio);
        assertEquals(2, folderList.getAdapter().getItemCount());
        View musicFolder = Screens.row(folderList, 0);
        assertEquals("Music", ((TextView) musicFolder.findViewById(R.id.txt_FolderName)).getText().toString());
        musicFolder.performClick();

        AudioListActivity songs = Screens.next(folders, AudioListActivity.class);
        RecyclerView songList = songs.findViewById(R.id.rcl_Audio);
        assertEquals(1, songList.getAdapter().getItemCount());
        View songRow = Screens.row(songList, 0);
        assertEquals("song.mp3", ((TextView) songRow.findViewById(R.id.txt_fileName)).getText().toString());
        songRow.performClick();
        // Results travel back in reverse order of opening: the song list reports to the folder
        // list, which then reports to the note.
        Screens.returnResult(folders, songs);
        Screens.returnResult(notes, folders);

        RecyclerView rows = notes.findViewById(R.id.rcl_MultiView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // View type 2 is the audio row, labelled with the file name.
        assertEquals(2, rows.getAdapter().getItemViewType(0));
        assertEquals("song.mp3", ((TextView) Screens.row(rows, 0).findViewById(R.id.type_Audio)).getText().toString());

        // A first click plays and sets a playing model; a second click on the same row pauses and
        // clears it.
        Screens.row(rows, 0).findViewById(R.id.img_Play).performClick();
        assertEquals(notes.getString(R.string.audio_started_playing), ShadowToast.getTextOfLatestToast());
        assertNotNull(notes.getPlayingModel());
        Screens.row(rows, 0).findViewById(R.id.img_Play).performClick();
        assertEquals(notes.getString(R.string.audio_paused), ShadowToast.getTextOfLatestToast());
        assertNull(notes.getPlayingModel());
    }
}
