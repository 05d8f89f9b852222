/*
 * The view helpers of MusClef.kt (visibility, debounced clicks, count-down timers) called through
 * one object.
 */
package app.ladder.ui

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Forwards each call to the same-named extension on View or LifecycleCoroutineScope. showIf is
 * another name for setVisibleOrGone. throttleClick and setOnClick both install a debounced click
 * listener with the default 350 ms interval, and a null view gets no listener. openCountDownTimer
 * starts at 0 and ticks every 1000 ms unless told otherwise. createCountdownTimer passes only the
 * total time and onFinish, so it has no tick callback.
 */
object ViewUtil {
    fun setGone(view: View?) = view.setGone()
    fun setVisible(view: View?) = view.setVisible()
    fun setInvisible(view: View?) = view.setInvisible()
    fun isVisible(view: View?) = view.isVisible()
    fun setVisibleOrGone(view: View?, state: Boolean) = view.setVisibleOrGone(state)
    fun showIf(view: View?, state: Boolean) = view.setVisibleOrGone(state)

    fun setDebouncedClickListener(view: View?, interval: Long = 350L, action: (View) -> Unit) {
        view?.setDebouncedClickListener(interval, action)
    }

    fun throttleClick(view: View?, action: (View) -> Unit) = setDebouncedClickListener(view, action = action)

    fun setOnClick(view: View?, action: (View) -> Unit) = setDebouncedClickListener(view, action = action)

    fun openCountDownTimer(
        scope: LifecycleCoroutineScope,
        start: Long = 0,
        millisInFuture: Long,
        countDownInterval: Long = 1000,
        onTick: ((millisUntilFinished: Long, cur: Long) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): CountDownTimer = scope.openCountDownTimer(start, millisInFuture, countDownInterval, onTick, onFinish)

    fun createCountdownTimer(scope: LifecycleCoroutineScope, totalMillis: Long, onFinish: () -> Unit): CountDownTimer =
        scope.openCountDownTimer(millisInFuture = totalMillis, onFinish = onFinish)
}
