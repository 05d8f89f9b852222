/*
 * Draws a circular ring whose white arc grows clockwise from the top while a ValueAnimator runs
 * from 0 to 360 degrees. startCountDown builds the animator, each update stores the animated value
 * in progress and invalidates, and onDraw paints the full track and then an arc of that many
 * degrees. When a pass ends the animator starts again, so the ring loops until stopCountDown sets
 * cancelled. The constructors build the paints once from strokeWidth and textSize.
 */
package com.fennonex.game.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fennonex.game.R;

public class CountDownProgressView extends View {

    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public int strokeWidth = 15;
    public int textSize = 20;
    public float progress;
    /**
     * Length of one 0-to-360 pass in milliseconds; startCountDown reads it when it builds the
     * animator.
     */
    public long countDuration = 3*1000;
    public ValueAnimator animator;
    /**
     * startAngle and sweepAngle are the animator's start and end values, not drawing angles;
     * onDraw always starts the arc at -90.
     */
    public float startAngle = 0;
    public float sweepAngle = 360;
    public String text = "完成";
    public String percentText = "0%";
    /**
     * Set by stopCountDown; the end listener starts a new pass only while this is false.
     */
    public boolean cancelled = false;

    public CountDownProgressView(Context context) {
        super(context);
        initPaints();
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CountDownProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.color_415B5A));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.color_white));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.BLACK);

        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setTextSize(spToPx(textSize));
    }

    /**
     * For example, at a scaled density of 2.0 the default 20 sp becomes 40 px; the cast drops any
     * fraction.
     */
    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void startCountDown() {
        cancelled = false;
        animator = ValueAnimator.ofFloat(startAngle, sweepAngle);
        animator.setDuration(countDuration);
        // The arc moves fast at first and slows toward 360 degrees, so a pass does not fill at a
        // steady rate.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> updateProgress(animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restart the loop until stopCountDown() is called
                if(!cancelled)
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Must come after startCountDown, which creates animator. cancelled is set before cancel()
     * because ValueAnimator.cancel() also reports onAnimationEnd, and the listener would otherwise
     * start another pass.
     */
    public void stopCountDown() {
        cancelled = true;
        animator.cancel();
        clearAnimation();
    }

    private boolean restartOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            restartOnAttach = false;
            startCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null && !cancelled) {
            restartOnAttach = true;
            stopCountDown();
        }
        super.onDetachedFromWindow();
    }

    private void updateProgress(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A stroke is centred on the oval's outline, so insetting by strokeWidth keeps the whole
        // stroke inside the view; with the default 15 px the ring sits 7.5 px from each edge.
        RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);
        // -90 puts the arc's start at the top; progress is the current animated value in degrees,
        // so 180 fills the right half.
        canvas.drawArc(rectF, -90, progress, false, progressPaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int txtWidth = (int) textPaint.measureText(text, 0, percentText.length());
        int txtHight = (int) Math.ceil(fm.descent - fm.ascent);
        int centerX = getWidth() / 2;
        int textX = centerX - txtWidth / 2;
        int textY = getHeight() / 2 + txtHight / 4;
    }

    public void setCountDuration(long countDuration) {
        this.countDuration = countDuration;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
