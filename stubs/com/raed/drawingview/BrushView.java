/*
 * Stand-in for the drawing library's brush preview (not served by any registry): shows a sample
 * stroke of the DrawingView's current brush, size and colour, or the eraser's outline, and
 * redraws whenever the brush settings change.
 */
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.raed.drawingview.brushes.BrushSettings;

public class BrushView extends View {
    private DrawingView drawingView;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        drawingView.getBrushSettings().addChangeListener(this::invalidate);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawingView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        BrushSettings settings = drawingView.getBrushSettings();
        int brush = settings.getSelectedBrush();
        float width = Math.min(DrawingView.strokeWidth(brush, settings.getSelectedBrushSize(), getResources().getDisplayMetrics().density), getHeight() * 0.6f);
        if (brush == DrawingView.ERASER) {
            Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
            outline.setStyle(Paint.Style.STROKE);
            outline.setColor(Color.GRAY);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, width / 2f, outline);
            return;
        }
        // A gentle wave across the middle of the view.
        DrawingView.Stroke stroke = new DrawingView.Stroke(brush, settings.getColor(), width, 1);
        float margin = width / 2f + getHeight() * 0.1f;
        float amplitude = Math.max(0f, getHeight() / 2f - margin);
        for (int i = 0; i <= 40; i++) {
            float t = i / 40f;
            float x = margin + t * (getWidth() - 2 * margin);
            stroke.add(x, getHeight() / 2f - (float) Math.sin(t * 2 * Math.PI) * amplitude * 0.5f);
        }
        DrawingView.drawStroke(canvas, stroke);
    }
}
