/*
 * Makes a text view act as a button: onTouchEvent tracks a press that stays inside the view,
 * clicks on release when isClickAllowed passes its 150 ms check, and calls updatePressedState
 * after every event. That method dims the text by halving the alpha captured at creation and tints
 * the first compound drawable or, when there is none, the background.
 */
package com.fennonex.game.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonex.game.R;

public class GameTextClickView extends AppCompatTextView {
    public Context context = null;
    public final int pressedColor = Color.parseColor("#20000000");
    public final int pressedFilterColor = Color.parseColor("#20000000");
    public final int normalColor = Color.parseColor("#00000000");
    public final long clickInterval = 150;
    public boolean pressed = false;
    public long lastClickTime = System.currentTimeMillis();
    public boolean ignoreFastClickLimit = false;
    /**
     * Alpha the view had when initView ran; pressed and released alphas are derived from it, so a
     * view with text goes back to this value on its next touch.
     */
    public Float alpha = 1.0f;

    public GameTextClickView(Context context) {
        super(context);
        initView(context);
    }

    public GameTextClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameWidgetTextClickView);
        ignoreFastClickLimit = typedArray.getBoolean(R.styleable.GameWidgetTextClickView_GameAttrsTextIgnoreFastClickLimited, ignoreFastClickLimit);
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        setClickable(true);
        alpha = getAlpha();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving outside the bounds drops the press, so lifting there does not click.
                pressed = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                break;
            case MotionEvent.ACTION_UP:
                if (pressed && isClickAllowed()) {
                    performClick();
                }
                pressed = false;
                break;
            default:
                pressed = false;
                break;
        }

        updatePressedState(pressed);
        return true;
    }

    // Rejects a click that follows the previous one within clickInterval ms
    public final boolean isClickAllowed() {
        if (ignoreFastClickLimit) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // A backwards clock jump is allowed; lastClickTime is stored even for a refused click, so
        // after the first tap, taps 100 ms apart are all refused.
        boolean allowed = (currentTime - lastClickTime > clickInterval) || (currentTime - lastClickTime < 0);
        lastClickTime = currentTime;
        return allowed;
    }

    public final void updatePressedState(boolean pressed) {
        if (getText() == null) {
            return;
        }
        // With alpha 1.0 a pressed view drops to 0.5; empty text leaves the alpha unchanged.
        if (getText().length() >= 1) {
            setAlpha(pressed ? alpha * 0.5f : alpha);
        }
        // getCompoundDrawables gives the left, top, right and bottom slots; only the first
        // non-null one is tinted, and the return skips the background, so the background is tinted
        // only when all four slots are empty.
        if (getCompoundDrawables() != null) {
            for (int i = 0; i < getCompoundDrawables().length; i++) {
                if (getCompoundDrawables()[i] != null) {
                    getCompoundDrawables()[i].setColorFilter(pressed ? pressedFilterColor : normalColor, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
            }

            if (getBackground() != null) {
                // A ColorDrawable or missing background is replaced by a solid color, losing its
                // first color; any other drawable gets a SRC_ATOP tint on its drawn pixels.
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
}
