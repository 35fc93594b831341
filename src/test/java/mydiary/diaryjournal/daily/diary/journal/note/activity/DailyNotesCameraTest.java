package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.Screens;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyNotesCameraTest {

    @Test
    public void cameraPhotoIsSavedAsPngAndAddedAsAnImageRow() {
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Camera).performClick();
        Intent capture = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.YELLOW);
        shadowOf(notes).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        ModelMultiView row = AllHashData.lst_MultiView.get(0);
        assertEquals(1, row.type);
        File saved = new File(row.data);
        assertEquals(new File(notes.getExternalFilesDir(""), "Temp"), saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d{1,4}\\.png"));
        Bitmap read = BitmapFactory.decodeFile(row.data);
        assertEquals(4, read.getWidth());
        assertEquals(Color.YELLOW, read.getPixel(2, 1));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) notes.findViewById(R.id.rcl_MultiView)).getAdapter().getItemCount());
    }
}
