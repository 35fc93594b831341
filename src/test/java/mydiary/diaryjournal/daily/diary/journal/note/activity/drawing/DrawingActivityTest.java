package mydiary.diaryjournal.daily.diary.journal.note.activity.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.raed.drawingview.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.Screens;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class DrawingActivityTest {
    private static final int RED = 0xFFF44336, BLUE = 0xFF2196F3;

    @Test
    public void drawingWithEveryToolIsSavedAsPngAndAddedAsAnImageRow() {
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Drawing).performClick();
        DrawingActivity drawing = Screens.next(notes, DrawingActivity.class);
        DrawingView pad = drawing.findViewById(R.id.drawing_view);
        View undo = drawing.findViewById(R.id.img_undo), redo = drawing.findViewById(R.id.img_redo);
        int w = pad.getWidth(), h = pad.getHeight();
        

        drawing.findViewById(R.id.btn_Save).performClick();
        assertEquals(drawing.getString(R.string.draw_something_in_pad), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) drawing.findViewById(R.id.bg_colors_container)).getChildAt(9).performClick();
        ((ViewGroup) drawing.findViewById(R.id.brush_colors_container)).getChildAt(3).performClick();
        drawing.findViewById(R.id.ll_Pen).performClick();
        ((SeekBar) drawing.findViewById(R.id.size_seek_bar)).setProgress(100);
        stroke(pad, w * 0.1f, h * 0.2f, w * 0.9f, h * 0.2f);
        drawing.findViewById(R.id.ll_Pencil).performClick();
        stroke(pad, w * 0.1f, h * 0.4f, w * 0.9f, h * 0.4f);
        drawing.findViewById(R.id.ll_Callingraph).performClick();
        stroke(pad, w * 0.1f, h * 0.6f, w * 0.9f, h * 0.6f);
        drawing.findViewById(R.id.ll_Brush).performClick();
        stroke(pad, w * 0.1f, h * 0.8f, w * 0.9f, h * 0.8f);
        drawing.findViewById(R.id.ll_Eraser).performClick();
        stroke(pad, w * 0.5f, h * 0.1f, w * 0.5f, h * 0.3f);
        assertEquals(BLUE, pixel(pad, w / 2, h / 5));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        undo.performClick();
        assertEquals(RED, pixel(pad, w / 2, h / 5));
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertEquals(BLUE, pixel(pad, w / 2, h / 5));
        assertFalse(redo.isEnabled());

        drawing.findViewById(R.id.ll_All_Clear).performClick();
        assertEquals(BLUE, pixel(pad, w / 4, h / 5));
        drawing.findViewById(R.id.btn_Save).performClick();
        assertFalse(drawing.isFinishing());
        undo.performClick();

        drawing.findViewById(R.id.btn_Save).performClick();
        assertTrue(drawing.isFinishing());
        Screens.returnResult(notes, drawing);
        ModelMultiView row = AllHashData.lst_MultiView.get(0);
        assertEquals(1, row.type);
        assertTrue(row.data.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(row.data);
        assertEquals(w, saved.getWidth());
        assertEquals(RED, saved.getPixel(w / 4, h / 5));
        assertEquals(BLUE, saved.getPixel(w / 2, h / 5));
        int pencil = saved.getPixel(w / 4, h * 2 / 5);
        assertNotEquals(RED, pencil);
        assertNotEquals(BLUE, pencil);
        assertEquals(RED, saved.getPixel(w / 4, h * 3 / 5));
        assertTrue(countNot(saved, BLUE, h * 7 / 10, h * 9 / 10) > 0);
        assertEquals(BLUE, saved.getPixel(2, 2));
    }

    private static void stroke(View pad, float x0, float y0, float x1, float y1) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static int countNot(Bitmap bitmap, int color, int top, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != color) {
                    n++;
                }
            }
        }
        return n;
    }
}
