/*
 * Tests the note editor's attachment buttons: camera, image and video pickers, and permission
 * requests. Results are injected through Robolectric's receiveResult, standing in for the camera
 * or picker screens. Each test then checks the static attachment list AllHashData.lst_MultiView,
 * the files written under the Temp folder or the toasts shown. The last test builds the editor
 * without granted permissions and expects only permission requests to be started.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.FolderImageActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.FolderVideoActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.Screens;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;

@RunWith(RobolectricTestRunner.class)
public class DailyNotesAttachTest {

    @Test
    public void cameraPhotoIsSavedAsPngAndAddedAsAnImageRow() {
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Camera).performClick();
        // The camera is started for a result, so the intent is taken from the for-result queue,
        // not the plain started queue.
        Intent capture = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.YELLOW);
        // The photo arrives as the "data" bitmap extra, which is how an image-capture result
        // carries its thumbnail.
        shadowOf(notes).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        ModelMultiView row = AllHashData.lst_MultiView.get(0);
        // Type 1 marks an image row in the attachment list.
        assertEquals(1, row.type);
        File saved = new File(row.data);
        // The photo is written to a Temp folder under the app's external files directory, named
        // Image- followed by digits and .png.
        assertEquals(new File(notes.getExternalFilesDir(""), "Temp"), saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d+\\.png"));
        Bitmap read = BitmapFactory.decodeFile(row.data);
        assertEquals(4, read.getWidth());
        // Checking one pixel, not just the size, shows that the yellow content survived the PNG
        // round trip.
        assertEquals(Color.YELLOW, read.getPixel(2, 1));
        Screens.row(notes.findViewById(R.id.rcl_MultiView), 0);
    }

    @Test
    public void aNewPhotoKeepsEveryEarlierImageInTemp() throws Exception {
        DailyNotesActivity notes = Screens.newNote();
        File temp = Screens.fillTemp(notes);
        notes.findViewById(R.id.ll_Camera).performClick();
        shadowOf(notes).receiveResult(shadowOf(notes).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        // 10001 means every file already placed in Temp by the helper is still there and exactly
        // one photo was added.
        assertEquals(10001, temp.list().length);
    }

    @Test
    public void pickersClosedWithoutAChoiceAddNothing() {
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Camera).performClick();
        // A cancelled capture with null data must produce only the toast, with no row added.
        shadowOf(notes).receiveResult(shadowOf(notes).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(notes.getString(R.string.photo_not_captured), ShadowToast.getTextOfLatestToast());

        notes.findViewById(R.id.ll_Galary).performClick();
        AllDialogClass.dailog_GalaryShow.findViewById(R.id.img_File).performClick();
        FolderImageActivity images = Screens.next(notes, FolderImageActivity.class);
        images.findViewById(R.id.img_Back).performClick();
        // The picker closed through its back button returns its own result code and data to the
        // editor, as the real return would.
        Screens.returnResult(notes, images);
        assertEquals(notes.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());

        notes.findViewById(R.id.ll_Galary).performClick();
        AllDialogClass.dailog_GalaryShow.findViewById(R.id.img_Video).performClick();
        FolderVideoActivity videos = Screens.next(notes, FolderVideoActivity.class);
        videos.findViewById(R.id.img_Back).performClick();
        Screens.returnResult(notes, videos);
        assertEquals(notes.getString(R.string.video_not_selected), ShadowToast.getTextOfLatestToast());

        // Both the static list and the adapter are checked, so a row added to only one of them
        // still fails the test.
        assertTrue(AllHashData.lst_MultiView.isEmpty());
        assertEquals(0, ((RecyclerView) notes.findViewById(R.id.rcl_MultiView)).getAdapter().getItemCount());
    }

    @Test
    public void withoutPermissionsTheButtonsAskForThemAndOpenNothing() {
        // Built directly, without the helper and with no permissions granted, so each button must
        // ask for permissions instead of acting.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("activity", "Main");
        DailyNotesActivity notes = Robolectric.buildActivity(DailyNotesActivity.class, intent).setup().get();
        notes.findViewById(R.id.ll_Galary).performClick();
        // The gallery asks for both image and video media access in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                shadowOf(notes).getLastRequestedPermission().requestedPermissions);
        notes.findViewById(R.id.ll_Camera).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(notes).getLastRequestedPermission().requestedPermissions);
        notes.findViewById(R.id.ll_Record).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO},
                shadowOf(notes).getLastRequestedPermission().requestedPermissions);
        // Drains the started-activity queue; every entry must be a permission request, so no
        // camera, picker or recorder screen was opened.
        for (Intent started = shadowOf(notes).getNextStartedActivity(); started != null; started = shadowOf(notes).getNextStartedActivity()) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
        // The static dialog may be left null or closed, but it must not be showing.
        assertTrue(AllDialogClass.dailog_GalaryShow == null || !AllDialogClass.dailog_GalaryShow.isShowing());
    }
}
