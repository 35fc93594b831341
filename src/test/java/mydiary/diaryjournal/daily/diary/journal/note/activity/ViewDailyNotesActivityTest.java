/*
 * Tests that the note viewer shows and acts on a note stored directly through DBHandler. Each test
 * inserts its note first, then opens the main screen and clicks the first row of its list. The
 * tests cover the rendered fields and attachments, deletion through a confirm dialog that returns
 * to the main screen, and an audio attachment that can be played again once it has finished.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;

@RunWith(RobolectricTestRunner.class)
public class ViewDailyNotesActivityTest {

    /**
     * The database is built on the same Robolectric application the screens run in, so rows
     * inserted here are the ones the main list shows and the ones checked after deletion.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBHandler db = new DBHandler(app);

    /**
     * Needs at least one stored note: indexing row 0 of an empty array throws
     * ArrayIndexOutOfBoundsException before any screen is opened.
     */
    private ViewDailyNotesActivity openFirstNote() {
        MainActivity main = Home.open().get();
        Home.rows(main.findViewById(R.id.rcl_MainData))[0].performClick();
        return Home.next(main, ViewDailyNotesActivity.class);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowOpensTheNoteWithItsTextDateMoodFontColourTagsAndAttachments() throws Exception {
        // The 6x4 picture goes into the app's files folder so that its width of 6 can be read back
        // from the decoded attachment at the end of the test.
        File picture = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Two attachments in stored order: type 1 is an image whose data is the file path, and
        // type 2 is audio whose text_data "Song" is the label the audio row shows.
        String attachments = "[{\"type\":1,\"data\":\"" + picture.getAbsolutePath() + "\",\"text\":\"\",\"text_data\":\"\",\"time\":\"\"},"
                + "{\"type\":2,\"data\":\"/sdcard/a.mp3\",\"text\":\"\",\"text_data\":\"Song\",\"time\":\"1\"}]";
        // The last argument, "#F44336", is the colour the title is expected to take, and the tag
        // array holds two entries, "#diary" then "#mood".
        db.insertDailyNotes("05", "03.2026", "05.03.2026", "10:30 AM", "", "Walk", "In the park", attachments,
                String.valueOf(R.drawable.ic_group_4), "#000000", "[\"#diary\",\"#mood\"]", "DejaVuSerif.ttf", "#F44336");

        ViewDailyNotesActivity view = openFirstNote();

        View root = view.getWindow().getDecorView();
        assertEquals("Walk", text(root, R.id.txt_Title));
        assertEquals("In the park", text(root, R.id.txt_Description));
        // The stored day "05" is shown with a trailing dot, "05.", next to the month and year.
        assertEquals("05.", text(root, R.id.txt_Day));
        assertEquals("03.2026", text(root, R.id.txt_MonthYear));
        // The mood is stored as a drawable id written as a string, and it must come back as that
        // same drawable on the emoji view.
        assertEquals(R.drawable.ic_group_4, Home.resId(view.findViewById(R.id.img_Emoji)));
        TextView title = view.findViewById(R.id.txt_Title);
        assertEquals(Color.parseColor("#F44336"), title.getCurrentTextColor());
        assertNotNull(title.getTypeface());
        // Two tags in the JSON give two rows, and row 1 being "#mood" shows that the stored order
        // is kept.
        View[] tags = Home.rows(view.findViewById(R.id.rcl_HashTag));
        assertEquals(2, tags.length);
        assertEquals("#mood", text(tags[1], R.id.txt_HastTag));
        View[] parts = Home.rows(view.findViewById(R.id.rcl_ViewData));
        assertEquals(2, parts.length);
        // Width 6 matches the bitmap written above, so the image row really decoded that file.
        assertEquals(6, ((BitmapDrawable) ((ImageView) parts[0].findViewById(R.id.background)).getDrawable()).getBitmap().getWidth());
        assertEquals("Song", text(parts[1], R.id.type_Audio));
    }

    @Test
    public void deleteOnTheViewScreenRemovesTheNoteAndGoesHome() {
        // Null colour, font and title colour values check that the viewer opens and deletes a note
        // that lacks them.
        db.insertDailyNotes("05", "03.2026", "05.03.2026", "10:30 AM", "", "Gone", "soon", "[]",
                String.valueOf(R.drawable.ic_group), null, "[]", null, null);
        ViewDailyNotesActivity view = openFirstNote();

        view.findViewById(R.id.img_Delete).performClick();
        // The delete icon only opens a dialog, and nothing is removed until its own delete button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Delete).performClick();

        assertTrue(db.getAllData().isEmpty());
        assertEquals(view.getString(R.string.note_delete), ShadowToast.getTextOfLatestToast());
        // After deletion the main screen opens again, and with no notes left it shows its
        // first-time panel.
        MainActivity main = Home.next(view, MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_FirstTime).getVisibility());
    }

    @Test
    public void anAudioPartPlaysAgainAfterItEnds() {
        db.insertDailyNotes("05", "03.2026", "05.03.2026", "10:30 AM", "", "Song", "", "[{\"type\":2,\"data\":\"/sdcard/a.mp3\",\"text\":\"\",\"text_data\":\"Song\",\"time\":\"1\"}]",
                String.valueOf(R.drawable.ic_group), null, "[]", null, null);
        // The shadow player only prepares sources it has media info for; 1000 ms is the duration
        // after which it reports completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp3"), new ShadowMediaPlayer.MediaInfo(1_000, 0));
        ViewDailyNotesActivity view = openFirstNote();
        // As on a device, a call in the wrong state throws.
        shadowOf(view.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        // The first play click starts playback and shows the started toast.
        Home.rows(view.findViewById(R.id.rcl_ViewData))[0].findViewById(R.id.img_Play).performClick();
        assertEquals(view.getString(R.string.audio_started_playing), ShadowToast.getTextOfLatestToast());
        // Idling 1100 ms runs past the 1000 ms duration, so completion fires and the screen clears
        // its playing model.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
        assertNull(view.getPlayingModel());

        // With EMULATE behaviour a start call in the wrong state would throw, so this second click
        // only passes if completion left the player able to start again.
        Home.rows(view.findViewById(R.id.rcl_ViewData))[0].findViewById(R.id.img_Play).performClick();
        assertEquals(view.getString(R.string.audio_started_playing), ShadowToast.getTextOfLatestToast());
        assertNotNull(view.getPlayingModel());
    }
}
