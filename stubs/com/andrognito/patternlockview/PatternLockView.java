/*
 * Stand-in for the pattern lock library's view (not served by any registry): a dotCount x
 * dotCount grid of circles. A finger drag adds each dot it passes over to the pattern and the
 * path between them is drawn. The pattern stays on screen after the finger is lifted until
 * clearPattern() or the next touch.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternLockView extends View {
    /**
     * The grid is fixed at 3 x 3 in this stub. The library's view reads its size from the dotCount
     * XML attribute.
     */
    private final int dotCount = 3;
    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[dotCount][dotCount];
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawing;
    private float fingerX, fingerY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub ignores the view's XML attributes and draws dots and path in the theme's
        // primary text colour. The library's view takes its colours, dot sizes and path width from
        // its own attributes, such as normalStateColor and pathWidth.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = a.getColor(0, Color.WHITE);
        a.recycle();
        dotPaint.setColor(color);
        pathPaint.setColor(color);
        pathPaint.setAlpha(180);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /**
     * Wipes the pattern from the grid. Listeners are not told.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(w, h) / (float) dotCount;
    }

    private float centerX(int column) {
        float grid = cellSize() * dotCount;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - grid) / 2f;
        return left + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        float grid = cellSize() * dotCount;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - grid) / 2f;
        return top + cellSize() * (row + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, pathPaint);
        }
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                float radius = cell * (selected[row][column] ? 0.15f : 0.08f);
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!pattern.isEmpty()) {
                    clearPattern();
                    for (PatternLockViewListener listener : listeners) {
                        listener.onCleared();
                    }
                }
                drawing = true;
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                addDotAt(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addDotAt(fingerX, fingerY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    addDotAt(fingerX, fingerY);
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty()) {
                        List<Dot> done = new ArrayList<>(pattern);
                        for (PatternLockViewListener listener : listeners) {
                            listener.onComplete(done);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
        }
        return false;
    }

    /**
     * Adds the dot whose centre is within 0.35 of a cell of (x, y), if it is not in the pattern
     * yet.
     */
    private void addDotAt(float x, float y) {
        float reach = cellSize() * 0.35f;
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                if (!selected[row][column] && Math.hypot(x - centerX(column), y - centerY(row)) <= reach) {
                    selected[row][column] = true;
                    pattern.add(new Dot(row, column, dotCount));
                    List<Dot> progress = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onProgress(progress);
                    }
                    return;
                }
            }
        }
    }

    /**
     * One dot of the grid; rows and columns count from 0 at the top left.
     */
    public static class Dot {
        private final int row;
        private final int column;
        private final int dotCount;

        Dot(int row, int column, int dotCount) {
            this.row = row;
            this.column = column;
            this.dotCount = dotCount;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * dotCount + column;
        }
    }
}
