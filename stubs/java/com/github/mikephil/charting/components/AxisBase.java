/*
 * Stand-in for MPAndroidChart: an axis's range, labels and their look, as the stand-in RadarChart
 * reads them.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    float textSize = 10f;
    int textColor = 0xFF000000;
    /**
     * The range is fixed at 0 to 100 unless set, while the library works the range out from the
     * data when no minimum or maximum is set.
     */
    float min = 0f;
    float max = 100f;
    int labelCount = 6;
    boolean drawLabels = true;
    ValueFormatter formatter = new ValueFormatter();

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }
}
