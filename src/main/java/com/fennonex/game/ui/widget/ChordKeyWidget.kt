/*
 * Draws one chord key as a pair of on/off images with a name label on top. setType loads both
 * images for a chord through Chord.getKeyDrawable, and setActive shows one image and dims the
 * label when the key is off. getEffectSize and getImageDrawable report on whichever image is
 * visible at that moment. On touch, the key shrinks to 90% over 300 ms; the grow-back only starts
 * once that shrink has finished, coordinated by two flags.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import app.game.viewmodel.Chord
import app.ladder.ui.ViewUtil
import app.ui.binding.ChordKeyBinding

class ChordKeyWidget(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    private val binding = ChordKeyBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays empty until setType is called.
     */
    var chordType = ""
        private set
    private var active: Boolean = false
    val isActive get() = active

    init {
        // Lets content draw past the root's bounds instead of being cut off.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
    }

    fun setType(chordType: String) {
        this.chordType = chordType
        binding.tvName.text = chordType
        binding.ivOn.setImageResource(Chord.getKeyDrawable(chordType, true))
        binding.ivOff.setImageResource(Chord.getKeyDrawable(chordType, false))
    }

    fun setActive(active: Boolean) {
        this.active = active
        ViewUtil.setVisibleOrGone(binding.ivOn, active)
        ViewUtil.setVisibleOrGone(binding.ivOff, !active)
        // An inactive key shows its label at half opacity.
        binding.tvName.alpha = if(active) 1f else 0.5f
    }

    /**
     * Returns pixel sizes, which are 0 by 0 before layout.
     */
    fun getEffectSize(): Pair<Int, Int> {
        val view = if (active) binding.ivOn else binding.ivOff
        return view.width to view.height
    }

    fun getImageDrawable() :Drawable{
        val view = if (active) binding.ivOn else binding.ivOff
        // Requires the visible image to hold a drawable, as set by setType; otherwise the `!!`
        // throws.
        return view.drawable!!
    }

    // The release animation waits until the press animation has ended
    private var pressFinished = false
    /**
     * Set when up or cancel arrives, so a release that comes during the shrink can be replayed
     * when the shrink ends.
     */
    private var releasePending = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clearing first lets a new press restart from full size, and resetting both flags
                // drops any release left from the previous touch.
                clearAnimation()
                pressFinished = false
                releasePending = false
                val animation = ScaleAnimation(
                    1f, 0.9f,
                    1f, 0.9f,
                    width / 2f,
                    height / 2f
                ).apply {
                    duration = 300
                    // Holds the 0.9 scale after the shrink ends, until the release animation
                    // replaces it.
                    fillAfter = true
                    fillBefore = false
                    setAnimationListener(object: Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        // For example, on a 100 ms tap, up arrives at 100 ms and sets
                        // releasePending, so the release starts here at 300 ms.
                        override fun onAnimationEnd(p0: Animation?) {
                            pressFinished = true
                            if (releasePending) {
                                animateRelease()
                            }
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                    })
                }
                startAnimation(animation)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                releasePending = true
                // If the shrink is still running, the release is left to onAnimationEnd.
                if (pressFinished) {
                    animateRelease()
                }
            }
        }

        // Later events such as up only arrive if DOWN is consumed, which the View base class does
        // when the view is clickable.
        return super.onTouchEvent(event)
    }

    /**
     * Always starts from 0.9; fillBefore applies that scale at once, so there is no jump back to
     * full size before the grow-back begins.
     */
    fun animateRelease() {
        clearAnimation()
        val animation = ScaleAnimation(
            0.9f, 1.0f,
            0.9f, 1.0f,
            width / 2f,
            height / 2f
        ).apply {
            duration = 300
            fillAfter = true
            fillBefore = true
        }
        startAnimation(animation)
    }
}
