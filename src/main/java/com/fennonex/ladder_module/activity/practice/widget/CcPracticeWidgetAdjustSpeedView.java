/*
 * Draws a rounded bar whose filled length shows a speed between 20 and 256, filling left to right
 * in land mode and bottom to top otherwise. Touch drags change the speed, and the programmatic
 * step methods do too. Each clamped change is passed to onSpeedChanged, and finger release or a
 * step is passed to onSpeedCommitted. The field scale holds pixels per speed unit and is taken
 * from the measured size, or from the size read on touch down.
 */
package com.fennonex.ladder_module.activity.practice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.drawable.ColorRes;
import app.drawable.StyleableRes;

public class CcPracticeWidgetAdjustSpeedView extends View {

    public Context context = null;
    public Paint paint = null;

    public final int maxSpeed = 256;
    public final int minSpeed = 20;
    public final int backgroundColor = Color.parseColor("#FFE7E7E7");
    /**
     * Default fill color, replaced by the ccFrontColor attribute when the view is inflated from
     * XML.
     */
    public int frontColor = getResources().getColor(ColorRes.theme1_green3);
    public final int cornerRadius = 100;

    public int currentSpeed = minSpeed;

    public int viewHeight = -1;
    /**
     * -1 marks scale as not yet computed, so onDraw works it out.
     */
    public float scale = -1.f;

    public double lastX = 0, lastY = 0;
    public int viewWidth = -1;

    public SpeedListener speedListener = null;

    public final int strokeWidth = 6;
    public boolean landMode = true;

    public final double speedFactor = .5;

    public CcPracticeWidgetAdjustSpeedView(Context context) {
        super(context);
        init(context);
    }

    public CcPracticeWidgetAdjustSpeedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.adjustSpeedView);
        landMode = typedArray.getBoolean(StyleableRes.adjustSpeedView_ccIsLandMode, landMode);
        frontColor = typedArray.getColor(StyleableRes.adjustSpeedView_ccFrontColor, frontColor);
        typedArray.recycle();
        init(context);
    }

    public final void drawBackground(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = canvas.getWidth();
        rectF.bottom = canvas.getHeight();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    public final void drawProgress(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = 0;
        if (landMode) {
            rectF.top = 0;
            // Bar width grows with speed, e.g. width 512 gives scale 2, so speed 100 fills to
            // x=200.
            rectF.right = 0 + currentSpeed * scale;
            rectF.bottom = canvas.getHeight();
        } else {
            // vertical mode fills from the bottom up
            rectF.right = canvas.getWidth();
            rectF.bottom = canvas.getHeight();
            // With height 256, scale is 1, so speed 100 puts the top at 156 and fills the lower
            // 100 pixels.
            rectF.top = (maxSpeed - currentSpeed) * scale;
        }
        paint.setColor(frontColor);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    public final void init(Context context) {
        this.context = context;
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setSpeed(int speed) {
        // Clamps and redraws without notifying the listener, unlike setCurrentSpeed.
        currentSpeed = speed > maxSpeed ? maxSpeed : (speed < minSpeed ? minSpeed : speed);
        invalidate();
    }

    /**
     * The listener gets onSpeedChanged from setCurrentSpeed and then onSpeedCommitted, even when
     * the speed is already at minSpeed.
     */
    public void decreaseSpeed() {
        setCurrentSpeed(currentSpeed - 1);
        if (speedListener != null) {
            speedListener.onSpeedCommitted(currentSpeed);
        }
    }

    public void increaseSpeed() {
        setCurrentSpeed(currentSpeed + 1);
        if (speedListener != null) {
            speedListener.onSpeedCommitted(currentSpeed);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint != null) {
            if (scale <= 0) {
                // Fallback for when onMeasure has not set a positive scale.
                scale = (float) (landMode ? viewWidth : viewHeight) / maxSpeed;
            }
            drawBackground(canvas);
            drawProgress(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        scale = (float) (landMode ? getMeasuredWidth() : getMeasuredHeight()) / maxSpeed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                viewWidth = getWidth();
                viewHeight = getHeight();
                lastY = event.getY();
                lastX = event.getX();
                // Recomputes scale from the real laid-out size so drag math matches the drawn bar.
                scale = (float) (landMode ? viewWidth : viewHeight) / maxSpeed;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // The pixel delta is halved and truncated toward zero, e.g. a 7-pixel drag adds 3.
                // In vertical mode, dragging upward has a positive lastY minus y, so it raises the
                // speed.
                int step = (int) (speedFactor * (landMode ? (event.getX() - lastX) : (lastY - event.getY())));
                int newSpeed = currentSpeed + step;
                setCurrentSpeed(newSpeed);

                // Advancing the stored point only by the pixels used keeps each move step relative
                // to the previous event while carrying the truncated remainder forward.
                if (landMode) {
                    lastX += step / speedFactor;
                } else {
                    lastY -= step / speedFactor;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (speedListener != null) {
                    // Only release or cancel commits, so listeners can apply the value once per drag.
                    speedListener.onSpeedCommitted(currentSpeed);
                }
            }
            break;
            default:
                break;
        }
        invalidate();

        // Consuming every event, including DOWN, keeps MOVE and UP events coming to this view.
        return true;
    }

    public void setCurrentSpeed(int speed) {
        // Clamps to the range 20 to 256. onSpeedChanged fires even when the clamped value equals
        // the old speed.
        if (speed > maxSpeed) speed = maxSpeed;
        if (speed < minSpeed) speed = minSpeed;
        currentSpeed = speed;
        if (speedListener != null) {
            speedListener.onSpeedChanged(speed);
        }
        invalidate();
    }

    public void setOnSpeedListener(SpeedListener speedListener) {
        this.speedListener = speedListener;
    }

    /**
     * Callbacks for the two phases of a speed change.
     */
    public interface SpeedListener {
        void onSpeedChanged(int speed);

        void onSpeedCommitted(int speed);
    }
}
