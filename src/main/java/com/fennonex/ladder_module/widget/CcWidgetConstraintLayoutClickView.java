/*
 * A ConstraintLayout that handles its own touches. onTouchEvent tracks whether the finger is still
 * over the view and tints the background while pressed. On release it calls performClick only when
 * isClickValid accepts the tap. Both methods share the pressed and lastClickTime fields, and an
 * XML flag can turn the fast-tap check off.
 */
package com.fennonex.ladder_module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.StyleableRes;

// 响应OnClick，弹点击特效
public class CcWidgetConstraintLayoutClickView extends ConstraintLayout {

    public Context context = null;

    public final int lightColor = Color.parseColor("#20000000");
    public final int darkColor = Color.parseColor("#40000000");
    public final int transparentColor = Color.parseColor("#00000000");

    public boolean pressed = false;

    /**
     * Starts at construction time, so a release within 150 ms of creating the view counts as a
     * fast repeat.
     */
    public long lastClickTime = System.currentTimeMillis();
    public final long minClickInterval = 150L; // 防止连点的最短间隔
    public boolean ignoreFastClick = false;

    public CcWidgetConstraintLayoutClickView(Context context) {
        super(context);
        init(context);
    }

    public CcWidgetConstraintLayoutClickView(Context context, AttributeSet attributes) {
        super(context, attributes);

        // The flag is read only when the view is inflated with attributes; the one-argument
        // constructor leaves it false.
        TypedArray typedArray = context.obtainStyledAttributes(attributes, StyleableRes.CcWidgetTextClickView);

        ignoreFastClick = typedArray.getBoolean(StyleableRes.CcWidgetTextClickView_CcAttrsTextIgnoreFastClickLimited, ignoreFastClick);

        typedArray.recycle();

        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps receiving MOVE and UP events. Cancel and any
        // other action fall through to default and clear the tint.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                pressed = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                break;
            case MotionEvent.ACTION_UP:
                if (pressed && isClickValid()) {
                    performClick();
                }
                pressed = false;
                break;
            default:
                pressed = false;
                break;
        }
        applyPressedBackground(pressed);
        return true;
    }

    public final void init(Context context) {
        this.context = context;

        setClickable(true);
    }

    public final boolean isClickValid() {
        if (ignoreFastClick) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // Rejects when 0 ≤ gap ≤ 150. For example, a last click at 1000 and a release at 1100
        // gives a gap of 100, which is rejected; a release at 1200 gives 200, which is accepted. A
        // negative gap is accepted.
        boolean isValid = !(currentTime - lastClickTime <= minClickInterval && currentTime - lastClickTime >= 0);
        // Updated even when rejected, so steady rapid tapping keeps being dropped.
        lastClickTime = currentTime;
        return isValid;
    }

    public final void applyPressedBackground(boolean isHighlight) {
        // A null or plain-color background is replaced by the light tint and then by transparent,
        // so any earlier color is not put back. Other drawables get the darker SRC_ATOP filter,
        // which is cleared by a transparent one.
        if (null != getBackground()) {
            if (getBackground() instanceof ColorDrawable) {
                setBackgroundColor(isHighlight ? lightColor : transparentColor);
            } else {
                getBackground().setColorFilter(isHighlight ? darkColor : transparentColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            setBackgroundColor(isHighlight ? lightColor : transparentColor);
        }
    }

}
