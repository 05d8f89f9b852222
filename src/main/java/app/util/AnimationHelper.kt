/*
 * Shared view animations: a lazily built endless rotation and a pulsing scale combined with a fade
 * in one AnimationSet.
 */
package app.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

object AnimationHelper {
    /**
     * Built once on first access and reused, so every view that starts it shares this one
     * instance. It turns the view a full circle about its centre every 3000 ms, at constant speed,
     * forever.
     */
    @get:JvmName("rotateAnimationValue")
    val rotateAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 3000
            repeatCount = Animation.INFINITE
        }
    }

    /** The name LoginScreen reads rotateAnimation by. */
    fun getRotateAnimation(): RotateAnimation = rotateAnimation

    fun startScaleAnimation(
        view: View?,
        fromScale: Float = 0.8f,
        toScale: Float = 1.2f,
        duration: Long = 1000L,
        repeatCount: Int = 1000000
    ) {
        // A null view returns before any animation objects are created.
        if (view == null) {
            return
        }

        // Pivots of 0.5 relative to self scale about the view's centre; with the defaults the view
        // goes from 80% to 120% of its size.
        val animation: Animation = ScaleAnimation(
            fromScale, toScale,
            fromScale, toScale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // The fade gets no duration or repeat settings here, unlike the scale animation.
        val animation2: Animation = AlphaAnimation(0.2f, 1.0f)

        animation.duration = duration//设置动画持续时间
        animation.fillAfter = true
        // REVERSE alternates grow and shrink. With the defaults each half lasts 1000 ms for about
        // a million repeats, and fillAfter keeps the final scale once it ends.
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = repeatCount

        // true makes both children use the set's interpolator.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(animation)
        animationSet.addAnimation(animation2)

        view?.startAnimation(animationSet)
    }
}
