/*
 * Stand-in for MPAndroidChart's RadarChart (com.github.PhilJay:MPAndroidChart, on JitPack, not on
 * Maven Central): a plain View that draws the web (one spoke per entry, five rings), the spoke
 * labels from the x axis's formatter and the data polygon, with the colours it is given. No
 * animation, touch or highlight.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

public class RadarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;
    private float webLineWidth = 1f;
    private float webLineWidthInner = 1f;
    private int webColor = 0xFF999999;
    private int webColorInner = 0xFF999999;
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(RadarData data) {
        this.data = data;
    }

    public RadarData getData() {
        return data;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public int getWebColor() {
        return webColor;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public int getWebColorInner() {
        return webColorInner;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    /**
     * Draws only the web, the spoke labels and one data polygon; unlike the library, it draws no
     * description, legend, y-axis labels or value labels, whatever their settings say.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<RadarEntry> entries = data == null ? null : data.getDataSet().getEntries();
        int n = entries == null ? 0 : entries.size();
        if (n < 3) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.75f;
        float range = Math.max(1e-3f, yAxis.getAxisMaximum() - yAxis.getAxisMinimum());
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(webAlpha);
        for (int ring = 1; ring <= 5; ring++) {
            paint.setColor(webColorInner);
            paint.setAlpha(webAlpha);
            paint.setStrokeWidth(webLineWidthInner);
            canvas.drawPath(polygon(cx, cy, r * ring / 5f, n, null, 0, 1), paint);
        }
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth);
        for (int i = 0; i < n; i++) {
            double a = angle(i, n);
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), paint);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                double a = angle(i, n);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i),
                        cx + (float) (r * 1.2f * Math.cos(a)), cy + (float) (r * 1.2f * Math.sin(a)), paint);
            }
        }
        Path shape = polygon(cx, cy, r, n, entries, yAxis.getAxisMinimum(), range);
        com.github.mikephil.charting.data.RadarDataSet set = data.getDataSet();
        if (set.isDrawFilledEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(shape, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(shape, paint);
    }

    private static double angle(int i, int n) {
        return -Math.PI / 2 + 2 * Math.PI * i / n;
    }

    private static Path polygon(float cx, float cy, float r, int n, List<RadarEntry> values, float min, float range) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float k = values == null ? 1f : Math.max(0f, Math.min(1f, (values.get(i).getValue() - min) / range));
            double a = angle(i, n);
            float x = cx + (float) (r * k * Math.cos(a)), y = cy + (float) (r * k * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
