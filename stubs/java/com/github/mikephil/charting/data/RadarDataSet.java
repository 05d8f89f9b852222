/*
 * Stand-in for MPAndroidChart: the entries of one radar polygon and how it is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet {
    final List<RadarEntry> entries;
    final String label;
    int color = 0xFF8CEAFF;
    int fillColor = 0xFF8CEAFF;
    int fillAlpha = 85;
    boolean drawFilled;
    float lineWidth = 2.5f;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * This setter and the next ignore their argument, since the stub chart draws no highlight,
     * unlike the library.
     */
    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }

    public List<RadarEntry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
