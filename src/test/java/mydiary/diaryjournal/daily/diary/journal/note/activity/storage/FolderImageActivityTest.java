/*
 * Tests the image and folder pickers against a test media store. One test picks an image from a
 * Camera folder into a note, saves the note with the image's path and opens the full-size viewer.
 * Another checks that a folder lists only its own images and that an undecodable one cannot be
 * chosen. A third checks that all three pickers show their no-data panel when the store is empty.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.Home;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewImageActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;

@RunWith(RobolectricTestRunner.class)
public class FolderImageActivityTest {

    @Test
    public void pickedGalleryImageIsAddedSavedAndViewed() throws Exception {
        // Camera holds two images and Screenshots one, so two folder rows are expected, with
        // Camera holding two images.
        MediaStoreProvider media = MediaStoreProvider.register();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File picked = media.add("images", camera, "red.png", Screens.png(Color.RED), 0);
        media.add("images", camera, "blue.png", Screens.png(Color.BLUE), 0);
        media.add("images", new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots"), "s.png", Screens.png(Color.GREEN), 0);

        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Galary).performClick();
        // The note's gallery button opens dailog_GalaryShow, whose file icon starts the image
        // folder picker.
        AllDialogClass.dailog_GalaryShow.findViewById(R.id.img_File).performClick();

        FolderImageActivity folders = Screens.next(notes, FolderImageActivity.class);
        // Idling 250 ms lets work posted to the main looper run before the folder list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        RecyclerView folderList = folders.findViewById(R.id.rcl_FolderImage);
        assertEquals(2, folderList.getAdapter().getItemCount());
        View cameraFolder = Screens.row(folderList, 0);
        assertEquals("Camera", ((TextView) cameraFolder.findViewById(R.id.txt_FolderName)).getText().toString());
        cameraFolder.performClick();

        ImageListActivity images = Screens.next(folders, ImageListActivity.class);
        RecyclerView imageList = images.findViewById(R.id.rcl_Image);
        assertEquals(2, imageList.getAdapter().getItemCount());
        // The newest first: blue, then red.
        Screens.row(imageList, 1).performClick();
        // Done is the only way the picked image leaves the list screen; the folder screen then
        // passes it on and finishes.
        images.findViewById(R.id.txt_Done).performClick();
        Screens.returnResult(folders, images);
        assertTrue(folders.isFinishing());
        Screens.returnResult(notes, folders);

        RecyclerView rows = notes.findViewById(R.id.rcl_MultiView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // View type 1 is the image row, and a red first pixel shows that row 1 of the list was the
        // red file.
        assertEquals(1, rows.getAdapter().getItemViewType(0));
        ImageView shown = Screens.row(rows, 0).findViewById(R.id.background);
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));

        ((EditText) notes.findViewById(R.id.txt_Title)).setText("Trip");
        ((EditText) notes.findViewById(R.id.txt_Description)).setText("A red picture");
        // Saving needs a title and description, set above, and the stored note's list must contain
        // the picked file's absolute path.
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        assertTrue(new DBHandler(notes).getAllData().get(0).getList_Notes().contains(picked.getAbsolutePath()));

        // Clicking the image starts ViewImageActivity, which is then built from that same intent
        // so that it receives the file the note passed.
        shown.performClick();
        android.content.Intent view = shadowOf(notes).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, view).setup().get();
        ImageView full = viewer.findViewById(R.id.img_ViewImage);
        // Glide decodes on its own threads and posts the picture back.
        Home.waitFor(() -> showsRed(full));
        assertTrue(showsRed(full));
    }

    /**
     * The instanceof check keeps this false while the view holds no bitmap yet, so waitFor can
     * poll it safely.
     */
    private static boolean showsRed(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4) == Color.RED;
    }

    /**
     * bad.png is added after good.png and so is listed first. DCIM/Camera2 must form its own
     * folder even though its path begins with that of DCIM/Camera.
     */
    @Test
    public void aFolderListsOnlyItsOwnImagesAndUnreadableOnesAreNotPicked() throws Exception {
        // As on a device, undecodable bytes give no bitmap (legacy graphics makes one up by default).
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MediaStoreProvider media = MediaStoreProvider.register();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        media.add("images", camera, "good.png", Screens.png(Color.RED), 0);
        media.add("images", camera, "bad.png", new byte[]{1, 2, 3}, 0);
        media.add("images", new File(Environment.getExternalStorageDirectory(), "DCIM/Camera2"), "other.png", Screens.png(Color.BLUE), 0);

        FolderImageActivity folders = Robolectric.buildActivity(FolderImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Screens.row(folders.findViewById(R.id.rcl_FolderImage), 0).performClick();
        ImageListActivity images = Screens.next(folders, ImageListActivity.class);
        RecyclerView imageList = images.findViewById(R.id.rcl_Image);
        // Only the two Camera files are listed, without Camera2's image.
        assertEquals(2, imageList.getAdapter().getItemCount());

        // Choosing the undecodable image shows the invalid toast and leaves Done hidden; choosing
        // the good one shows Done.
        Screens.row(imageList, 0).performClick();
        assertEquals(images.getString(R.string.invalid_images), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, images.findViewById(R.id.txt_Done).getVisibility());
        Screens.row(imageList, 1).performClick();
        assertEquals(View.VISIBLE, images.findViewById(R.id.txt_Done).getVisibility());
    }

    /**
     * With no media registered, each picker shows its no-data panel and hides its folder list.
     */
    @Test
    public void anEmptyMediaStoreShowsNoDataOnEveryPicker() {
        MediaStoreProvider.register();
        FolderImageActivity images = Robolectric.buildActivity(FolderImageActivity.class).setup().get();
        FolderVideoActivity videos = Robolectric.buildActivity(FolderVideoActivity.class).setup().get();
        FolderAudioActivity audios = Robolectric.buildActivity(FolderAudioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.VISIBLE, images.findViewById(R.id.ll_noData).getVisibility());
        assertEquals(View.GONE, images.findViewById(R.id.rcl_FolderImage).getVisibility());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.ll_noData).getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.rcl_FolderVideo).getVisibility());
        assertEquals(View.VISIBLE, audios.findViewById(R.id.ll_noData).getVisibility());
        assertEquals(View.GONE, audios.findViewById(R.id.rcl_FolderAudio).getVisibility());
    }
}
