/*
 * Draws a bar split into max rounded segments with gaps, filling the first progress segments in
 * progressColor and the last filled one only to lastSegmentProgress percent. Segment and gap
 * widths are recomputed from the content width on measure, on size change and in setMax, and
 * onDraw only reads those cached values. Height is 5 dp plus vertical padding unless the parent
 * fixes it.
 */
package com.fennonex.game.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fennonex.game.R;

public class GameSegmentProgressBarView2 extends View {

    public int backgroundColor = Color.parseColor("#28000000");
    public int progressColor = Color.parseColor("#F6C72D");
    public Paint paint = new Paint();
    public float segmentGap = 0;
    public float maxSegmentGap = 10f;
    public int minHeight = dpToPx(5); // 最小高度为5dp
    public int max = 100;
    public int progress = 0;
    public float segmentWidth = 0;
    public float width;
    /**
     * Percent, 0 to 100, of the last filled segment to paint; other filled segments are drawn in
     * full.
     */
    public float lastSegmentProgress = 0;

    public GameSegmentProgressBarView2(Context context) {
        this(context, null);
    }

    public GameSegmentProgressBarView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSegmentProgressBarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
        init();
    }

    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar, defStyleAttr, defStyleAttr);
        if (array != null) {
            progress = array.getInt(R.styleable.ProgressBar_progress, 0);
            // Without a max attribute this gives 0, not the field's 100, and the width steps are
            // skipped until setMax sets a positive value.
            max = array.getInt(R.styleable.ProgressBar_max, 0);
            backgroundColor = array.getColor(R.styleable.ProgressBar_progressBackground, backgroundColor);
            progressColor = array.getColor(R.styleable.ProgressBar_progressBarColor, progressColor);
        }
        array.recycle();
    }

    public final void init() {
        // 在这里可以添加额外的初始化代码
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        this.width = width;

        // The gap is an eighth of each segment's share, capped at maxSegmentGap. Example: 300 px
        // and max 5 give a 60 px share, a 7.5 px gap and segments of (300 - 4 × 7.5) / 5 = 54 px;
        // with max 3 the 12.5 px gap is capped at 10 and segments are (300 - 20) / 3 ≈ 93.3 px.
        if (max > 0) {
            float segmentWidth = (float) width / max;
            segmentGap = segmentWidth / 8;
            if (segmentGap > maxSegmentGap) {
                segmentGap = maxSegmentGap;
            }
            this.segmentWidth = (width - segmentGap * (max - 1)) / max;
        }
    }

    public final int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size, AT_MOST takes 5 dp plus padding unless the limit is
        // smaller, and UNSPECIFIED takes 5 dp plus padding.
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            int minHeightSummed = getPaddingTop() + getPaddingBottom() + minHeight;
            if (specMode == MeasureSpec.AT_MOST) {
                return Math.min(minHeightSummed, specSize);
            } else {
                return minHeightSummed;
            }
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Segment i spans from the left padding plus i × (segmentWidth + segmentGap) to that plus
        // segmentWidth; the track is drawn for all max segments first so the progress color lies
        // on top.
        for (int i = 0; i < max; i++) {
            canvas.drawRoundRect(left + i * (segmentWidth + segmentGap), top, left + i * (segmentGap + segmentWidth) + segmentWidth, bottom, 60, 60, paint);
        }

        paint.setColor(progressColor);
        // For progress 3 and lastSegmentProgress 50, segments 0 and 1 are full and segment 2 is
        // filled to half its width; at lastSegmentProgress 0 the last one has zero width.
        for (int i = 0; i < progress; i++) {
            if ((i) == progress - 1) {
                canvas.drawRoundRect(left + i * (segmentWidth + segmentGap), top, left + i * (segmentGap + segmentWidth) + (segmentWidth * (lastSegmentProgress / 100f)), bottom, 60, 60, paint);
            } else {
                canvas.drawRoundRect(left + i * (segmentWidth + segmentGap), top, left + i * (segmentGap + segmentWidth) + (segmentWidth), bottom, 60, 60, paint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same computation as onMeasure, so a size change updates the cached widths before the
        // redraw it triggers.
        w = w - getPaddingRight() - getPaddingLeft();
        width = w;
        if (max > 0) {
            float segmentWidth = (float) w / max;
            segmentGap = segmentWidth / 8;
            if (segmentGap > maxSegmentGap) {
                segmentGap = maxSegmentGap;
            }
            this.segmentWidth = (w - segmentGap * (max - 1)) / max;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        if (max > 0) {
            // Uses the width cached by the last measure or size change; before the first layout it
            // is 0, and onSizeChanged redoes the widths later.
            float segmentWidth = width / max;
            segmentGap = segmentWidth / 8;
            if (segmentGap > maxSegmentGap) {
                segmentGap = maxSegmentGap;
            }
            this.segmentWidth = (width - segmentGap * (max - 1)) / max;
        }
        invalidate();
    }
}
