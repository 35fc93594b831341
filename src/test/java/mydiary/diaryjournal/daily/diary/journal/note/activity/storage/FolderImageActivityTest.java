package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewImageActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderImageActivityTest {

    @Test
    public void pickedGalleryImageIsAddedSavedAndViewed() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.register();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File picked = media.add("images", camera, "red.png", Screens.png(Color.RED), 0);
        media.add("images", camera, "blue.png", Screens.png(Color.BLUE), 0);
        media.add("images", new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots"), "s.png", Screens.png(Color.GREEN), 0);

        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Galary).performClick();
        AllDialogClass.dailog_GalaryShow.findViewById(R.id.img_File).performClick();

        FolderImageActivity folders = Screens.next(notes, FolderImageActivity.class);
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
        images.findViewById(R.id.txt_Done).performClick();
        Screens.returnResult(folders, images);
        assertTrue(folders.isFinishing());
        Screens.returnResult(notes, folders);

        RecyclerView rows = notes.findViewById(R.id.rcl_MultiView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, rows.getAdapter().getItemViewType(0));
        ImageView shown = Screens.row(rows, 0).findViewById(R.id.background);
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));

        ((EditText) notes.findViewById(R.id.txt_Title)).setText("Trip");
        ((EditText) notes.findViewById(R.id.txt_Description)).setText("A red picture");
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        assertTrue(new DBHandler(notes).getAllData().get(0).getList_Notes().contains(picked.getAbsolutePath()));

        shown.performClick();
        android.content.Intent view = shadowOf(notes).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, view).setup().get();
        ImageView full = viewer.findViewById(R.id.img_ViewImage);
        for (int i = 0; i < 100 && !(full.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(full.getDrawable());
        assertEquals(Color.RED, ((BitmapDrawable) full.getDrawable()).getBitmap().getPixel(4, 4));
    }
}
