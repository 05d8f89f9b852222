/*
 * Stand-in for MPAndroidChart: the radar chart's spokes (one label per entry).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
