/*
 * Tests the drawing screen opened from a new note. One test uses every background colour, brush
 * colour, size, tool, undo, redo and clear control, then saves and checks that the result comes
 * back as a PNG image row the size of the pad. Saving is refused while the pad is empty or
 * cleared. A second test checks that a save adds one file to the temp folder and removes none of
 * those already there.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.drawing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.raed.drawingview.DrawingView;
import com.raed.drawingview.brushes.BrushSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.Screens;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;

/**
 * A fixed 360x640 dp screen gives the pad a real width and height, which the strokes and the
 * expected saved size depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DrawingActivityTest {
    /**
     * ARGB values of the colours behind the palette entries clicked below, compared directly with
     * what the pad reports.
     */
    private static final int RED = 0xFFF44336, BLUE = 0xFF2196F3;

    @Test
    public void drawingWithEveryToolIsSavedAsPngAndAddedAsAnImageRow() throws Exception {
        // As on a device, a file that is no picture decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        DailyNotesActivity notes = Screens.newNote();
        notes.findViewById(R.id.ll_Drawing).performClick();
        DrawingActivity drawing = Screens.next(notes, DrawingActivity.class);
        DrawingView pad = drawing.findViewById(R.id.drawing_view);
        BrushSettings brush = pad.getBrushSettings();
        SeekBar size = drawing.findViewById(R.id.size_seek_bar);
        View undo = drawing.findViewById(R.id.img_undo), redo = drawing.findViewById(R.id.img_redo);
        // The pad size is read once and used both to place the strokes and as the expected size of
        // the saved PNG.
        int w = pad.getWidth(), h = pad.getHeight();

        // Saving an untouched pad is refused with a toast.
        drawing.findViewById(R.id.btn_Save).performClick();
        assertEquals(drawing.getString(R.string.draw_something_in_pad), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) drawing.findViewById(R.id.bg_colors_container)).getChildAt(9).performClick();
        // Legacy graphics records what a canvas is asked to draw instead of painting pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        // Palette entry 9 should set a blue background, and the recorded canvas operations show it
        // as a "draw color" call with BLUE's int value.
        pad.draw(canvas);
        assertTrue(shadowOf(canvas).getDescription().contains("draw color " + BLUE));
        ((ViewGroup) drawing.findViewById(R.id.brush_colors_container)).getChildAt(3).performClick();
        assertEquals(RED, brush.getColor());
        drawing.findViewById(R.id.ll_Pen).performClick();
        // Progress 100 maps to a brush size of 1, the top of the scale, for the pen.
        size.setProgress(100);
        assertEquals(1f, brush.getSelectedBrushSize(), 0f);
        // The tools are listed in the order of their brush indices, so the i-th click must select
        // brush i.
        int[] tools = {R.id.ll_Pen, R.id.ll_Pencil, R.id.ll_Callingraph, R.id.ll_Brush, R.id.ll_Eraser};
        for (int i = 0; i < tools.length; i++) {
            drawing.findViewById(tools[i]).performClick();
            assertEquals(i, brush.getSelectedBrush());
            // Each tool draws its own horizontal line from 10% to 90% of the width, at heights h/6
            // through 5h/6.
            stroke(pad, w * 0.1f, h * (i + 1) / 6f, w * 0.9f, h * (i + 1) / 6f);
        }
        // Each brush keeps its own size, and the seek bar shows the chosen one's.
        assertEquals(50, size.getProgress());
        // The eraser, selected last and never resized, showed 50, while reselecting the pen brings
        // back its 100.
        drawing.findViewById(R.id.ll_Pen).performClick();
        assertEquals(100, size.getProgress());
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        // Undoing one stroke fills the redo stack; undo stays enabled because strokes remain, and
        // redo becomes enabled.
        undo.performClick();
        assertFalse(pad.isRedoStackEmpty());
        assertTrue(undo.isEnabled());
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertTrue(pad.isRedoStackEmpty());
        assertFalse(redo.isEnabled());

        // A cleared pad counts as empty, so this save must not finish the screen.
        drawing.findViewById(R.id.ll_All_Clear).performClick();
        assertTrue(pad.isCleared());
        drawing.findViewById(R.id.btn_Save).performClick();
        assertFalse(drawing.isFinishing());
        // Clearing can itself be undone, which brings the strokes back so the next save goes
        // through.
        undo.performClick();
        assertFalse(pad.isCleared());

        drawing.findViewById(R.id.btn_Save).performClick();
        assertTrue(drawing.isFinishing());
        Screens.returnResult(notes, drawing);
        ModelMultiView row = AllHashData.lst_MultiView.get(0);
        assertEquals(1, row.type);
        // The saved image is a .png whose first four bytes are the PNG signature and whose decoded
        // size equals the pad's.
        assertTrue(row.data.endsWith(".png"));
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        assertArrayEquals(png, Arrays.copyOf(Files.readAllBytes(new File(row.data).toPath()), 4));
        Bitmap saved = BitmapFactory.decodeFile(row.data);
        assertEquals(w, saved.getWidth());
        assertEquals(h, saved.getHeight());
        Screens.row(notes.findViewById(R.id.rcl_MultiView), 0);
    }

    /**
     * Stroking once and saving must finish the screen, and the 10001 files expected are those
     * placed in temp by fillTemp plus the one this save writes.
     */
    @Test
    public void aNewDrawingKeepsEveryEarlierImageInTemp() throws Exception {
        DailyNotesActivity notes = Screens.newNote();
        File temp = Screens.fillTemp(notes);
        notes.findViewById(R.id.ll_Drawing).performClick();
        DrawingActivity drawing = Screens.next(notes, DrawingActivity.class);
        stroke(drawing.findViewById(R.id.drawing_view), 10, 10, 90, 90);
        drawing.findViewById(R.id.btn_Save).performClick();
        assertTrue(drawing.isFinishing());
        assertEquals(10001, temp.list().length);
    }

    /**
     * A down, a move to the midpoint and an up, 10 ms apart, make one stroke that the pad can undo
     * as a single step.
     */
    private static void stroke(View pad, float x0, float y0, float x1, float y1) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
