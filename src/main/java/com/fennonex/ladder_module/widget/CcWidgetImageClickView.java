/*
 * An AppCompatImageView that runs its own press and click logic. onTouchEvent tracks whether the
 * finger is inside the view and tints the image while pressed. On release it calls performClick
 * only when isClickValid lets the tap through. Taps that land within 150 ms of the previous one
 * are dropped unless the XML flag sets ignoreFastClick.
 */
package com.fennonex.ladder_module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.drawable.StyleableRes;

// 响应OnClick，弹点击特效
public class CcWidgetImageClickView extends AppCompatImageView {

    public Context context = null;

    public final int pressedColor = Color.parseColor("#40000000");
    public final int transparentColor = Color.parseColor("#00000000");

    public boolean pressed = false;

    /**
     * Set at construction, so a tap within 150 ms of creating the view is refused.
     */
    public long lastClickTime = System.currentTimeMillis();
    public final long minClickInterval = 150L; // 防止连点的最短间隔
    public boolean ignoreFastClick = false;

    public CcWidgetImageClickView(Context context) {
        super(context);
        init(context);
    }

    public CcWidgetImageClickView(Context context, AttributeSet attributes) {
        super(context, attributes);

        TypedArray typedArray = context.obtainStyledAttributes(attributes, StyleableRes.CcWidgetImageClickView);

        ignoreFastClick = typedArray.getBoolean(StyleableRes.CcWidgetImageClickView_CcAttrsImageIgnoreFastClickLimited, ignoreFastClick);

        typedArray.recycle();

        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture. Any action other than down, move or up clears
        // the pressed state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on every move, with inclusive edges, so sliding out and back in
                // re-arms the click.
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
        applyPressedFilter(pressed);
        return true;
    }

    public final void init(Context context) {
        setClickable(true);
    }

    public final boolean isClickValid() {
        if (ignoreFastClick) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // Accepts when the gap is over 150 ms or negative. For example, a last click at 1000 with
        // the current time 1150 gives 150, which is rejected; 1151 gives 151, which is accepted.
        boolean isValid = !(currentTime - lastClickTime <= minClickInterval && currentTime - lastClickTime >= 0);
        // Moved forward even for rejected taps.
        lastClickTime = currentTime;
        return isValid;
    }

    public final void applyPressedFilter(boolean isHighlight) {
        // Tints the image itself; the transparent color leaves the pixels unchanged.
        setColorFilter(isHighlight ? pressedColor : transparentColor);
    }

}
