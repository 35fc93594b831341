/*
 * Stand-in for the drawing library's canvas view (not served by any registry): touch strokes are
 * drawn with the brush settings' brush, size and colour over a background colour (white at
 * first) and an optional background picture. Strokes and clears are kept so they can be undone
 * and redone; the strokes are drawn again from that list whenever it changes.
 */
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raed.drawingview.brushes.BrushSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DrawingView extends View {
    /** Brush numbers, as BrushSettings.setSelectedBrush takes them. */
    static final int PEN = 0, PENCIL = 1, CALLIGRAPHY = 2, AIRBRUSH = 3, ERASER = 4;
    /** Widest stroke of each brush in dp, at size 1. */
    private static final float[] MAX_WIDTH_DP = {30, 12, 40, 80, 60};
    private static final Object CLEAR = new Object();

    private final BrushSettings brushSettings = new BrushSettings();
    private final List<Object> actions = new ArrayList<>();
    private final List<Object> redoActions = new ArrayList<>();
    private final Random random = new Random();
    private Stroke current;
    private Bitmap strokesBitmap;
    private Canvas strokesCanvas;
    private Bitmap backgroundImage;
    private int backgroundColor = Color.WHITE;
    private boolean undoAndRedoEnabled;
    private OnDrawListener onDrawListener;

    public interface OnDrawListener {
        /** Called after each finished stroke. */
        void onDraw();
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setUndoAndRedoEnable(boolean enabled) {
        undoAndRedoEnabled = enabled;
    }

    public void setDrawingBackground(int color) {
        backgroundColor = color;
        invalidate();
    }

    /**
     * Shows the picture under the strokes, scaled to fit the view and centred.
     */
    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        invalidate();
    }

    public void undo() {
        if (undoAndRedoEnabled && !actions.isEmpty()) {
            redoActions.add(actions.remove(actions.size() - 1));
            redrawStrokes();
        }
    }

    public void redo() {
        if (undoAndRedoEnabled && !redoActions.isEmpty()) {
            actions.add(redoActions.remove(redoActions.size() - 1));
            redrawStrokes();
        }
    }

    public boolean isUndoStackEmpty() {
        return actions.isEmpty();
    }

    public boolean isRedoStackEmpty() {
        return redoActions.isEmpty();
    }

    /**
     * Wipes all strokes (the background stays). Returns false when there was nothing to wipe.
     */
    public boolean clear() {
        if (isCleared()) {
            return false;
        }
        actions.add(CLEAR);
        redoActions.clear();
        redrawStrokes();
        return true;
    }

    /**
     * True when no stroke (other than erasing) has been drawn since the start or the last clear.
     */
    public boolean isCleared() {
        for (int i = actions.size() - 1; i >= 0; i--) {
            Object action = actions.get(i);
            if (action == CLEAR) {
                return true;
            }
            if (((Stroke) action).brush != ERASER) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            strokesBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            strokesCanvas = new Canvas(strokesBitmap);
            redrawStrokes();
        }
    }

    private void redrawStrokes() {
        if (strokesCanvas != null) {
            strokesBitmap.eraseColor(Color.TRANSPARENT);
            for (Object action : actions) {
                if (action == CLEAR) {
                    strokesBitmap.eraseColor(Color.TRANSPARENT);
                } else {
                    drawStroke(strokesCanvas, (Stroke) action);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (backgroundImage != null) {
            float scale = Math.min(getWidth() / (float) backgroundImage.getWidth(), getHeight() / (float) backgroundImage.getHeight());
            float w = backgroundImage.getWidth() * scale;
            float h = backgroundImage.getHeight() * scale;
            RectF dst = new RectF((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
            canvas.drawBitmap(backgroundImage, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        // The strokes get their own layer so that the eraser clears strokes, not the background.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        if (strokesBitmap != null) {
            canvas.drawBitmap(strokesBitmap, 0, 0, null);
        }
        if (current != null) {
            drawStroke(canvas, current);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger stroke is handled here. A second finger's pointer events fall through
        // to View.onTouchEvent, so the two-finger zooming and panning of the library's drawing
        // view do not happen in this stub.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int brush = brushSettings.getSelectedBrush();
                float width = strokeWidth(brush, brushSettings.getSelectedBrushSize(), getResources().getDisplayMetrics().density);
                current = new Stroke(brush, brushSettings.getColor(), width, random.nextLong());
                current.add(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        current.add(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    current.add(event.getX(), event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.add(event.getX(), event.getY());
                    if (strokesCanvas != null) {
                        drawStroke(strokesCanvas, current);
                    }
                    actions.add(current);
                    redoActions.clear();
                    current = null;
                    invalidate();
                    if (onDrawListener != null) {
                        onDrawListener.onDraw();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stroke width in pixels: 1dp at size 0 up to the brush's maximum at size 1.
     */
    static float strokeWidth(int brush, float size, float density) {
        return density * (1 + size * (MAX_WIDTH_DP[brush] - 1));
    }

    /**
     * Draws the stroke with its brush: pen a solid line, pencil a thin see-through line,
     * calligraphy a slanted flat nib, airbrush a spray of dots, eraser clears.
     */
    static void drawStroke(Canvas canvas, Stroke stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(stroke.color);
        float[] p = stroke.points;
        int n = stroke.count;
        switch (stroke.brush) {
            case CALLIGRAPHY: {
                paint.setStyle(Paint.Style.FILL);
                float nx = stroke.width / 2f * 0.7071f;
                float ny = -nx;
                for (int i = 0; i < n; i += 2) {
                    int j = Math.max(0, i - 2);
                    Path quad = new Path();
                    quad.moveTo(p[j] + nx, p[j + 1] + ny);
                    quad.lineTo(p[i] + nx, p[i + 1] + ny);
                    quad.lineTo(p[i] - nx, p[i + 1] - ny);
                    quad.lineTo(p[j] - nx, p[j + 1] - ny);
                    quad.close();
                    canvas.drawPath(quad, paint);
                    paint.setStrokeWidth(1);
                    canvas.drawLine(p[i] + nx, p[i + 1] + ny, p[i] - nx, p[i + 1] - ny, paint);
                }
                break;
            }
            case AIRBRUSH: {
                paint.setStyle(Paint.Style.FILL);
                Random random = new Random(stroke.seed);
                float radius = stroke.width / 2f;
                float dot = Math.max(1f, stroke.width / 40f);
                for (int i = 0; i < n; i += 2) {
                    for (int k = 0; k < 12; k++) {
                        double angle = random.nextDouble() * 2 * Math.PI;
                        double r = Math.sqrt(random.nextDouble()) * radius;
                        canvas.drawCircle(p[i] + (float) (Math.cos(angle) * r), p[i + 1] + (float) (Math.sin(angle) * r), dot, paint);
                    }
                }
                break;
            }
            default: {
                if (stroke.brush == PENCIL) {
                    paint.setAlpha(Color.alpha(stroke.color) * 150 / 255);
                } else if (stroke.brush == ERASER) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke.width);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                Path path = new Path();
                path.moveTo(p[0], p[1]);
                if (n == 2) {
                    // A tap leaves a round dot.
                    path.lineTo(p[0] + 0.1f, p[1]);
                }
                for (int i = 2; i < n; i += 2) {
                    // Smooths the line by curving through the midpoints.
                    path.quadTo(p[i - 2], p[i - 1], (p[i - 2] + p[i]) / 2f, (p[i - 1] + p[i + 1]) / 2f);
                }
                if (n > 2) {
                    path.lineTo(p[n - 2], p[n - 1]);
                }
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * One finger stroke: its brush, colour and width when it began, and the points it passed.
     */
    static class Stroke {
        final int brush;
        final int color;
        final float width;
        final long seed;
        float[] points = new float[64];
        int count;

        Stroke(int brush, int color, float width, long seed) {
            this.brush = brush;
            this.color = color;
            this.width = width;
            this.seed = seed;
        }

        void add(float x, float y) {
            if (count + 2 > points.length) {
                points = Arrays.copyOf(points, points.length * 2);
            }
            points[count++] = x;
            points[count++] = y;
        }
    }
}
