/*
 * Tests picking a video for a note through the folder and video lists backed by a test media
 * store. It checks the per-folder counts, the name-descending order and the duration formats. It
 * then checks the video row added to the note and that its play button opens a player that starts
 * on the picked file once prepared.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewVideoActivty;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.FullScreenVideoView;

@RunWith(RobolectricTestRunner.class)
public class FolderVideoActivityTest {

    @Test
    public void pickedVideoIsAddedAndPlays() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.register();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The durations are chosen for their formats: 65,000 ms is 1 min 5 s, shown "01:05", and
        // 3,725,000 ms is 1 h 2 min 5 s, shown "01:02:05".
        File walk = media.add("video", camera, "walk.mp4", new byte[]{1}, 65_000);
        media.add("video", camera, "talk.mp4", new byte[]{2}, 3_725_000);
        media.add("video", new File(Environment.getExternalStorageDirectory(), "Movies"), "film.mp4", new byte[]{3}, 1_000);

        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Galary).performClick();
        AllDialogClass.dailog_GalaryShow.findViewById(R.id.img_Video).performClick();

        FolderVideoActivity folders = Screens.next(notes, FolderVideoActivity.class);
        // Idling 250 ms lets work posted to the main looper run before the folder list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        RecyclerView folderList = folders.findViewById(R.id.rcl_FolderVideo);
        assertEquals(2, folderList.getAdapter().getItemCount());
        View cameraFolder = Screens.row(folderList, 0);
        assertEquals("Camera", ((TextView) cameraFolder.findViewById(R.id.txt_FolderName)).getText().toString());
        // Counts are shown in brackets with spaces: Camera has two videos and Movies one.
        assertEquals("( 2 )", ((TextView) cameraFolder.findViewById(R.id.text_count)).getText().toString());
        assertEquals("( 1 )", ((TextView) Screens.row(folderList, 1).findViewById(R.id.text_count)).getText().toString());
        cameraFolder.performClick();

        VideoListActivity videos = Screens.next(folders, VideoListActivity.class);
        RecyclerView videoList = videos.findViewById(R.id.rcl_Video);
        assertEquals(2, videoList.getAdapter().getItemCount());
        // By name, descending: walk, then talk.
        View walkRow = Screens.row(videoList, 0);
        // Under an hour the duration shows minutes and seconds; from an hour up, hours are added
        // in front.
        assertEquals("01:05", ((TextView) walkRow.findViewById(R.id.txt_Duration)).getText().toString());
        assertEquals("01:02:05", ((TextView) Screens.row(videoList, 1).findViewById(R.id.txt_Duration)).getText().toString());
        walkRow.performClick();
        Screens.returnResult(folders, videos);
        Screens.returnResult(notes, folders);

        RecyclerView rows = notes.findViewById(R.id.rcl_MultiView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // View type 3 is the video row, whose play icon starts the player.
        assertEquals(3, rows.getAdapter().getItemViewType(0));
        Screens.row(rows, 0).findViewById(R.id.img_Video).performClick();

        Intent view = shadowOf(notes).getNextStartedActivity();
        ViewVideoActivty player = Robolectric.buildActivity(ViewVideoActivty.class, view).setup().get();
        // The player view must point at the picked file's absolute path.
        ShadowVideoView video = shadowOf((FullScreenVideoView) player.findViewById(R.id.vv_Video));
        assertEquals(walk.getAbsolutePath(), video.getVideoURIString());
        // No real decoding happens under test, so onPrepared is called by hand, and the player
        // must start the video in response.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
