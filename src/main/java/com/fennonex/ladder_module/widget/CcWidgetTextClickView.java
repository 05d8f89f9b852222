/*
 * An AppCompatTextView with its own press feedback and click filtering. onTouchEvent tracks
 * whether the touch stays inside the view and calls applyPressedState on every event. On release
 * it triggers performClick only if isClickValid agrees. The tint goes to the first compound
 * drawable, or to the background when there is none. A repeat within 150 ms is dropped unless the
 * XML attribute sets ignoreFastClick.
 */
package com.fennonex.ladder_module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.drawable.StyleableRes;

// 响应OnClick，弹点击特效
public class CcWidgetTextClickView extends AppCompatTextView {

    public Context context = null;

    public final int lightColor = Color.parseColor("#20000000");
    public final int darkColor = Color.parseColor("#40000000");
    public final int transparentColor = Color.parseColor("#00000000");

    public boolean pressed = false;

    /**
     * Begins at construction time, so a tap within 150 ms of creating the view is dropped.
     */
    public long lastClickTime = System.currentTimeMillis();
    public final long minClickInterval = 150L; // 防止连点的最短间隔
    public boolean ignoreFastClick = false;

    public CcWidgetTextClickView(Context context) {
        super(context);
        init(context);
    }

    public CcWidgetTextClickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The attribute is read only when inflated; the one-argument constructor keeps
        // ignoreFastClick false.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.CcWidgetTextClickView);

        ignoreFastClick = typedArray.getBoolean(StyleableRes.CcWidgetTextClickView_CcAttrsTextIgnoreFastClickLimited, ignoreFastClick);

        typedArray.recycle();

        init(context);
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
        // Rejects when 0 ≤ gap ≤ 150 ms. For example, a last click at 3000 and now 3120 gives 120,
        // which is rejected; now 3160 gives 160, which is accepted. A negative gap is accepted.
        boolean isValid = !(currentTime - lastClickTime <= minClickInterval && currentTime - lastClickTime >= 0);
        // Updated even after a rejection, so continued rapid taps keep being refused.
        lastClickTime = currentTime;
        return isValid;
    }

    public final void applyPressedState(boolean isHighlight) {
        // The array holds the left, top, right and bottom drawables. Only the first non-null one
        // gets the darker SRC_ATOP filter, which a transparent filter later clears.
        if (null != getCompoundDrawables()) {
            for (int i = 0; i < getCompoundDrawables().length; ++i) {
                if (null != getCompoundDrawables()[i]) {
                    getCompoundDrawables()[i].setColorFilter(isHighlight ? darkColor : transparentColor, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
            }
            // Used only without compound drawables. A null or ColorDrawable background is replaced
            // by a solid color, so after release it stays transparent rather than returning to the
            // earlier color.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event so the view receives the full gesture. Cancel and other unmatched
        // actions clear pressed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked on every move, with inclusive edges, so sliding off disarms the click
                // and sliding back re-arms it.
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
        applyPressedState(pressed);
        return true;
    }

}
