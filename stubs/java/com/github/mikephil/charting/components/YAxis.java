/*
 * Stand-in for MPAndroidChart: the radar chart's value axis (centre = minimum, rim = maximum).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
