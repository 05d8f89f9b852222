/*
 * An AppCompatTextView used as a navigation item. Its touch handling tints its first compound icon
 * while pressed and leaves the text style alone. On release it calls performClick if the tap
 * passes the 150 ms repeat filter. onTouchEvent drives both applyPressedState and isClickValid,
 * which share pressed and lastClickTime. Unlike the other click views, it has no flag to disable
 * the filter.
 */
package com.fennonex.ladder_module.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

// 只改变第一个Icon的滤镜（没有Icon时改变背景），不改变Text的显示样式
public class CcWidgetNavigationIconTextView extends AppCompatTextView {

    public Context context = null;

    public final int lightColor = Color.parseColor("#20000000");
    public final int darkColor = Color.parseColor("#40000000");
    public final int transparentColor = Color.parseColor("#00000000");

    public boolean pressed = false;

    /**
     * Set at construction, so a tap within 150 ms after creation is filtered.
     */
    public long lastClickTime = System.currentTimeMillis();
    public final long minClickInterval = 150L; // 防止连点的最短间隔

    public CcWidgetNavigationIconTextView(Context context) {
        super(context);
        init(context);
    }

    public CcWidgetNavigationIconTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        setClickable(true);
    }

    public final boolean isClickValid() {
        long currentTime = System.currentTimeMillis();
        // Accepts only a gap over 150 ms, or a negative gap. For example, a last click at 2000
        // with now 2100 gives 100, which is refused; now 2200 gives 200, which is accepted.
        boolean isValid = currentTime - lastClickTime > minClickInterval || currentTime - lastClickTime < 0;
        // Stored even on refusal, so repeated quick taps keep failing.
        lastClickTime = currentTime;
        return isValid;
    }

    public final void applyPressedState(boolean isHighlight) {
        // getCompoundDrawables gives the left, top, right and bottom drawables in that order. Only
        // the first non-null one is tinted, and the method returns there.
        if (null != getCompoundDrawables()) {
            for (int i = 0; i < getCompoundDrawables().length; ++i) {
                if (null != getCompoundDrawables()[i]) {
                    getCompoundDrawables()[i].setColorFilter(isHighlight ? darkColor : transparentColor, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
            }
            // Reached only when the view has no compound drawable. A color background is swapped
            // for a solid tint, while other drawables get an SRC_ATOP filter.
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
        // Returning true keeps MOVE and UP coming to this view. Any other action clears the
        // pressed state and its tint.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Re-evaluated on every move, with inclusive edges, so leaving the bounds cancels
                // the click and returning re-arms it.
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

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom){
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

}
