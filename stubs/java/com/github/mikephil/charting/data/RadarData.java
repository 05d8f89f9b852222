/*
 * Stand-in for MPAndroidChart: the data a RadarChart shows (one data set here).
 */
package com.github.mikephil.charting.data;

public class RadarData {
    final RadarDataSet dataSet;
    /**
     * These value-label settings are never read, since the stub chart draws no value labels.
     */
    float valueTextSize = 9f;
    boolean drawValues = true;
    int valueTextColor = 0xFF000000;

    public RadarData(RadarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public RadarDataSet getDataSet() {
        return dataSet;
    }
}
