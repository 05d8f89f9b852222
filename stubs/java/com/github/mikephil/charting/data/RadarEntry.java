/*
 * Stand-in for MPAndroidChart: one value on a radar chart's spoke.
 */
package com.github.mikephil.charting.data;

public class RadarEntry {
    private final float value;

    public RadarEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
