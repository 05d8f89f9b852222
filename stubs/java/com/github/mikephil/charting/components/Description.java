/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, on JitPack, not on Maven
 * Central): the chart's description label, which the stand-in RadarChart never draws.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
