/*
 * Turns a ConstraintLayout into a press-tinted button: onTouchEvent tracks whether the finger is
 * down inside the view, calls performClick on release if isClickAllowed passes its 150 ms check,
 * and after every event repaints through updateBackground. An XML attribute read in the
 * two-argument constructor switches the check off.
 */
package com.fennonex.game.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;

public class GameConstraintLayoutClickView extends ConstraintLayout {
    public Context context = null;
    public final int pressedColor = Color.parseColor("#20000000");
    public final int pressedFilterColor = Color.parseColor("#20000000");
    public final int normalColor = Color.parseColor("#00000000");
    public final long clickInterval = 150;
    public boolean pressed = false;
    /**
     * Set at construction, so a release within 150 ms of creating the view is also refused.
     */
    public long lastClickTime = System.currentTimeMillis();
    public boolean ignoreFastClickLimit = false;

    public GameConstraintLayoutClickView(Context context) {
        super(context);
        initView(context);
    }

    public GameConstraintLayoutClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameWidgetTextClickView);
        // Only this constructor reads the flag; views built in code keep the check unless the
        // public field is set.
        ignoreFastClickLimit = typedArray.getBoolean(R.styleable.GameWidgetTextClickView_GameAttrsTextIgnoreFastClickLimited, ignoreFastClickLimit);
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding off the view clears pressed, so lifting outside gives no click and drops
                // the tint; sliding back in sets it again. Returning true for every action keeps
                // MOVE and UP coming after DOWN.
                pressed = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                break;
            case MotionEvent.ACTION_UP:
                if (pressed&& isClickAllowed()) {
                    performClick();
                }
                pressed = false;
                break;
            // CANCEL and any other action end the press without a click.
            default:
                pressed = false;
                break;
        }

        updateBackground(pressed);
        return true;
    }

    // Rejects a click that follows the previous one within clickInterval ms
    public final boolean isClickAllowed() {
        if(ignoreFastClickLimit){
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // A negative gap, as when the wall clock moves back, is allowed too. lastClickTime is
        // stored even on a refusal, so taps at 1000, 1100 and 1200 ms after creation allow only
        // the first: each later tap is within 150 ms of the one before.
        boolean allowed = (currentTime - lastClickTime > clickInterval) || (currentTime - lastClickTime < 0);
        lastClickTime = currentTime;
        return allowed;
    }

    public final void updateBackground(boolean pressed) {
        // A ColorDrawable, or no background, is replaced by a solid pressed or normal color, so
        // its first color is lost after one touch; other drawables keep their image and get a
        // SRC_ATOP filter that tints only their drawn pixels.
        if (getBackground() != null) {
            if (getBackground() instanceof ColorDrawable) {
                setBackgroundColor(pressed ? pressedColor : normalColor);
            } else {
                getBackground().setColorFilter(pressed ? pressedFilterColor : normalColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            setBackgroundColor(pressed ? pressedColor : normalColor);
        }
    }
}
