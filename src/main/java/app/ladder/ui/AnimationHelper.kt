/*
 * Runs view and value animations for the UI and keeps two optional registries so that running ones
 * can be stopped later. animatorSets maps an integer key to the AnimatorSet that showComboText
 * last started for that key. alphaAnimations maps a string tag to the pulse that startPulse
 * started. Both start null, so nothing is recorded or cancelled until a caller assigns them. The
 * cancel helpers read only these registries. The float, translate, scale and fade helpers start
 * animations that are never recorded.
 */
package app.ladder.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.drawable.ColorRes
import app.drawable.DimenResources
import app.drawable.DrawableResources

object AnimationHelper {

    private const val DEFAULT_DURATION = 500L
    /**
     * 150 ms. animateFloat defaults to three times this (450 ms), and the animateFloatShort
     * variants use it directly through getShortDuration.
     */
    private val SHORT_DURATION: Long = 50 * 3

    @JvmField
    var animatorSets: SparseArray<AnimatorSet>? = null
    @JvmField
    var alphaAnimations: MutableMap<String, AlphaAnimation?>? = null

    /**
     * Animates a float from startValue to endValue and passes each frame's ValueAnimator to
     * onUpdate, so the caller reads animatedValue there. onAnimationEnd runs when the wrapping set
     * finishes. A null context returns before anything starts; otherwise the context is not used.
     */
    fun animateFloat(
        context: Context?,
        startValue: Float,
        endValue: Float,
        duration: Long = SHORT_DURATION * 3,
        onUpdate: ((ValueAnimator) -> Unit)? = null,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        if (context == null) return

        val animatorSet = AnimatorSet()
        val animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            addUpdateListener { animation ->
                onUpdate?.invoke(animation)
            }
            setDuration(duration)
        }
        animatorSet.playTogether(animator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // AnimatorSet also calls onAnimationEnd after a cancel, so the callback runs for
            // cancelled animations too.
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }


    /**
     * Walks every stored set and cancels each one whose key differs from keepKey. For example,
     * with keys 0, 1 and 2 and keepKey 1, sets 0 and 2 are cancelled. Cancelled sets stay in the
     * array.
     */
    fun cancelAnimationsExcept(keepKey: Int, cancelAll: Boolean = false) {
        animatorSets?.let { sparseArray ->
            for (i in 0 until sparseArray.size()) {
                val key = sparseArray.keyAt(i)
                val animatorSet = sparseArray.valueAt(i)
                if (keepKey != key && !cancelAll) {
                    animatorSet.cancel()
                }
            }
        }
    }

    fun cancelAllAlpha() {
        alphaAnimations?.values?.forEach { animation ->
            animation?.cancel()
        }
    }

    /**
     * Stops every tagged pulse and every keyed set except the one stored under key 0.
     */
    fun cancelAll() {
        cancelAllAlpha()
        cancelAnimationsExcept(0)
    }
    /**
     * Clears whatever view animation is attached, then cancels the pulse stored under tag. When
     * alphaAnimations is assigned, tag must already have an entry, because getValue throws
     * NoSuchElementException for a missing key.
     */
    fun cancelTaggedAnimation(view: View, tag: String) {
        view.animation = null
        alphaAnimations?.getValue(tag)?.cancel()
    }

    fun getShortDuration(): Long {
        return SHORT_DURATION
    }



    /**
     * The constant names are passed to ObjectAnimator as property names, so they must stay spelled
     * exactly like the View properties translationX and translationY.
     */
    enum class TranslateType {
        translationX,
        translationY
    }

    /**
     * Calls ViewUtil.setVisible on target, then slides it along one axis from fromValue to
     * toValue. With the defaults it moves from an offset of -100 px back to 0 over 500 ms.
     */
    fun animateTranslate(
        context: Context?,
        target: View?,
        translateType: TranslateType,
        fromValue: Float = -100f,
        toValue: Float = 0f,
        duration: Long = DEFAULT_DURATION
    ) {
        if (context == null) return
        if (target == null) return
        ViewUtil.setVisible(target)
        val objectAnimator =
            ObjectAnimator.ofFloat(target, translateType.name, fromValue, toValue)
        val animatorSet = AnimatorSet().apply {
            play(objectAnimator)
            setDuration(duration)
        }
        animatorSet.start()
    }


    /**
     * Fades target in from alpha 0 to 1 while sliding it from start to 0, both over duration. A
     * view that is already VISIBLE returns early, so repeated calls do not restart the entrance.
     */
    fun animateTranslateIn(
        context: Context?,
        target: View?,
        translateType: TranslateType,
        start: Float,
        duration: Long
    ) {
        if (context == null) return
        if (target == null) return
        if (target.visibility == View.VISIBLE) {
            return
        }
        ViewUtil.setVisible(target)
        val translation =
            ObjectAnimator.ofFloat(target, translateType.name, start, 0f)
        val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(alphaAnimator).with(translation)
        animatorSet.setDuration(duration)
        animatorSet.start()
    }

    /**
     * Adds a temporary combo badge to rootLayout that drifts from offsetY to 0 and fades out, then
     * removes it. comboCount maps to type = comboCount - 2: a count of 2 gives type 0 with the
     * ic_ai_good icon, 3 gives type 1 with ic_ai_perfect, and 4 or more gives the combo icon plus
     * a text label. Counts below 2 show nothing.
     */
    fun showComboText(
        comboCount: Int,
        context: Context?,
        offsetY: Float,
        rootLayout: ConstraintLayout?,
        action: ((animatorSet: AnimatorSet) -> Unit)? = null
    ) {
        if (context == null) return
        if (rootLayout == null) return
        if (comboCount < 2) return
        val type = comboCount - 2
        // Caps the label: 98 shows "X 98", and 99 or more shows "X 99+".
        val text = if (comboCount < 99) "X $comboCount" else "X 99+"
        // Cancels badges of other types that are still running. A running badge of the same type
        // keeps going alongside the new one.
        cancelAnimationsExcept(type)
        val textView = AppCompatTextView(context).apply {
            setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(
                    when (type) {
                        0 -> DrawableResources.ic_ai_good
                        1 -> DrawableResources.ic_ai_perfect
                        else -> DrawableResources.ic_ai_combo
                    }
                ), null, null, null
            )
            // Only types 2 and above get text, so types 0 and 1 show the icon alone.
            if (type >= 2) {
                this.text = text
                gravity = 17
                paint.isFakeBoldText = true
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(DimenResources.text_combonum_size))
            }
            setTextColor(ResourceUtils.getColor(ColorRes.theme1_pink1))
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            setLayoutParams(layoutParams)
        }
        rootLayout.addView(textView)

        // The translation lasts 1500 ms and the fade 1000 ms. The badge is fully transparent after
        // 1 s while still moving, and the set ends, removing the view, at 1.5 s.
        val animatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(textView, "translationY", offsetY, 0f).apply {
            duration = 1_500
        }
        val animator2 = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
            duration = 1_00 * 10
        }
        animatorSet.playTogether(animator1, animator2)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // This is also reached when the set is cancelled, so a badge cut short by
            // cancelAnimationsExcept is still taken out of rootLayout. action receives the
            // finished set.
            override fun onAnimationEnd(animation: Animator) {
                rootLayout.removeView(textView)
                action?.invoke(animatorSet)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
        // The set is stored under its type after it starts. SparseArray.append replaces an
        // existing value with the same key, so only the latest set for each type can be cancelled.
        animatorSets?.append(type, animatorSet)
    }

    /**
     * Same float animation as animateFloat, but fixed at the 150 ms short duration and with no
     * default callbacks. A null context returns without starting anything.
     */
    fun animateFloatShort(
        context: Context?,
        startValue: Float,
        endValue: Float,
        onUpdate: ((ValueAnimator) -> Unit)?,
        onAnimationEnd: (() -> Unit)?
    ) {
        if (context == null) return

        val animatorSet = AnimatorSet()
        val animator = ValueAnimator.ofFloat(startValue, endValue)
        animator.addUpdateListener { animation ->
            onUpdate?.invoke(animation)
        }
        animator.duration = getShortDuration()
        animatorSet.playTogether(animator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }
    /**
     * Identical to animateFloatShort, except that both callbacks default to null.
     */
    fun animateFloatShort2(
        context: Context?,
        startValue: Float,
        endValue: Float,
        onUpdate: ((ValueAnimator) -> Unit)? = null,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        if (context == null) return

        val animatorSet = AnimatorSet()
        val animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            addUpdateListener { animation ->
                onUpdate?.invoke(animation)
            }
            duration = getShortDuration()
        }
        animatorSet.playTogether(animator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }
    /**
     * Behaves exactly like animateFloatShort.
     */
    fun animateFloatShort3(
        context: Context?,
        startValue: Float,
        endValue: Float,
        onUpdate: ((ValueAnimator) -> Unit)?,
        onAnimationEnd: (() -> Unit)?
    ) {
        if (context == null) return

        val animatorSet = AnimatorSet()
        val animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            addUpdateListener { animation ->
                onUpdate?.invoke(animation)
            }
            duration = getShortDuration()
        }
        animatorSet.playTogether(animator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }


    /**
     * Pulses the view's alpha between 0.4 and 1.0. Each 400 ms leg reverses direction, so one full
     * cycle takes 800 ms and repeats until cancelled. The animation is recorded under tag so that
     * cancelAllAlpha or cancelTaggedAnimation can stop it. A second call with the same tag
     * overwrites the entry, and the earlier pulse is no longer recorded.
     */
    fun startPulse(view: View, tag: String) {
        val pulse = AlphaAnimation(0.4f, 1.0f).apply {
            duration = 400
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        view.setAnimation(pulse)
        pulse.start()
        alphaAnimations?.put(tag, pulse)
    }

    /**
     * Scales the view about its centre from fromScale to toScale and, in REVERSE mode, back again
     * on each repeat. With the defaults it grows from 0.8 to 1.2 in 200 ms and returns to 0.8 in
     * another 200 ms. fillAfter keeps the final scale afterwards; for odd repeat counts that is
     * fromScale.
     */
    fun scaleView(view: View?, fromScale: Float = 0.8f, toScale: Float = 1.2f, duration: Long = 200, repeatCount: Int = 1) {
        if (view == null) return
        val scaleAnim =
            ScaleAnimation(fromScale, toScale, fromScale, toScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleAnim.duration = duration
        scaleAnim.fillAfter = true
        scaleAnim.repeatMode = Animation.REVERSE
        scaleAnim.repeatCount = repeatCount
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnim)
        view.startAnimation(animationSet)
    }

    /**
     * One 150 ms fade from 0.4 to full opacity. Unlike startPulse, it is not recorded, so the
     * cancel helpers cannot reach it.
     */
    fun fadeInView(view: View, tag: String) {
        val alphaAnim = AlphaAnimation(0.4f, 1.0f).apply {
            duration = 150
            repeatCount = 0
        }
        view.setAnimation(alphaAnim)
        alphaAnim.start()
    }
}
