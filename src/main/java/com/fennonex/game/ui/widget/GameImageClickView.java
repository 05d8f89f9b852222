/*
 * Makes an image view act as a button: onTouchEvent tracks a press that stays inside the view,
 * clicks on release if isClickAllowed passes its 150 ms check, and tints the image while pressed
 * through updateColorFilter. An XML attribute read by the attribute constructor turns the check
 * off.
 */
package com.fennonex.game.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennonex.game.R;

public class GameImageClickView extends AppCompatImageView {
    public Context context = null;
    public final int pressedColor = Color.parseColor("#20000000");
    public final int normalColor = Color.parseColor("#00000000");
    public final long clickInterval = 150;
    public boolean pressed = false;
    /**
     * Set at construction, so the check also refuses a release within 150 ms of creation.
     */
    public long lastClickTime = System.currentTimeMillis();
    public boolean ignoreFastClickLimit = false;

    public GameImageClickView(Context context) {
        super(context);
        initView(context);
    }

    public GameImageClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameWidgetImageClickView);
        ignoreFastClickLimit = typedArray.getBoolean(R.styleable.GameWidgetImageClickView_GameAttrsImageIgnoreFastClickLimited, ignoreFastClickLimit);
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds mid-gesture drops the press, so a release outside is not a
                // click.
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

        updateColorFilter(pressed);
        // Every action is consumed, which keeps MOVE and UP arriving after DOWN.
        return true;
    }

    // Rejects a click that follows the previous one within clickInterval ms
    public final boolean isClickAllowed() {
        if (ignoreFastClickLimit) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // A backwards clock jump counts as allowed; the time is stored even when the click is
        // refused, so a run of taps under 150 ms apart keeps every tap after the first blocked.
        boolean allowed = (currentTime - lastClickTime > clickInterval) || (currentTime - lastClickTime < 0);
        lastClickTime = currentTime;
        return allowed;
    }

    public final void updateColorFilter(boolean pressed) {
        // ImageView.setColorFilter(int) uses SRC_ATOP, so only the image's drawn pixels are
        // tinted; passing normalColor replaces the pressed tint.
        setColorFilter(pressed ? pressedColor : normalColor);
    }
}
