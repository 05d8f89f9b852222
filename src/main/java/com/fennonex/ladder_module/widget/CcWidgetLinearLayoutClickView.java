/*
 * A LinearLayout that replaces View's click handling with its own. onTouchEvent follows the
 * finger, showing a pressed background while it stays inside the bounds. On release it calls
 * performClick only if isClickValid allows it. The pressed flag and lastClickTime are shared
 * between these methods, and an XML attribute can disable the 150 ms repeat filter.
 */
package com.fennonex.ladder_module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.drawable.StyleableRes;

// 响应OnClick，弹点击特效
public class CcWidgetLinearLayoutClickView extends LinearLayout {

    public Context context = null;

    public final int lightColor = Color.parseColor("#20000000");
    public final int darkColor = Color.parseColor("#40000000");
    public final int transparentColor = Color.parseColor("#00000000");

    public boolean pressed = false;

    /**
     * Initialized to construction time, so a release within 150 ms of creation is treated as a
     * repeat.
     */
    public long lastClickTime = System.currentTimeMillis();
    public final long minClickInterval = 150L; // 防止连点的最短间隔
    public boolean ignoreFastClick = false;

    public CcWidgetLinearLayoutClickView(Context context) {
        super(context);
        init(context);
    }

    public CcWidgetLinearLayoutClickView(Context context, AttributeSet attributes) {
        super(context, attributes);

        // Attributes are read only by this constructor; a view built from code keeps
        // ignoreFastClick false.
        TypedArray typedArray = context.obtainStyledAttributes(attributes, StyleableRes.CcWidgetTextClickView);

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
        // A tap is dropped when 0 ≤ gap ≤ 150 ms. For example, a last click at 5000 and now 5080
        // gives 80, which is dropped; now 5300 gives 300, which passes. A negative gap passes.
        boolean isValid = !(currentTime - lastClickTime <= minClickInterval && currentTime - lastClickTime >= 0);
        // Updated whether or not the tap passed.
        lastClickTime = currentTime;
        return isValid;
    }

    public final void applyPressedBackground(boolean isHighlight) {
        // A missing or ColorDrawable background is overwritten with a solid color, leaving
        // transparent after release. Any other drawable keeps its content under an SRC_ATOP filter
        // that is removed with the transparent color.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the gesture stays with this view. Cancel or any unmatched action
        // resets pressed to false.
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

}
