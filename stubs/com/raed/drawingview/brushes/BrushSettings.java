/*
 * Stand-in for the drawing library's brush settings (not served by any registry): the selected
 * brush (0 pen, 1 pencil, 2 calligraphy, 3 airbrush, 4 eraser), a size from 0 to 1 kept per
 * brush, and one colour for all brushes.
 */
package com.raed.drawingview.brushes;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrushSettings {
    private final float[] sizes = new float[5];
    private final List<Runnable> changeListeners = new ArrayList<>();
    private int selectedBrush = 0;
    private int color = Color.BLACK;

    public BrushSettings() {
        Arrays.fill(sizes, 0.5f);
    }

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrush(int brush) {
        selectedBrush = brush;
        changed();
    }

    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    /**
     * Size of the selected brush, from 0 (thinnest) to 1 (that brush's maximum).
     */
    public void setSelectedBrushSize(float size) {
        sizes[selectedBrush] = Math.max(0f, Math.min(1f, size));
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    /**
     * Runs the listener after every change (the brush preview uses it).
     */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    private void changed() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }
}
