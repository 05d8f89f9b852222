/*
 * Overlays a step-by-step guide on a ConstraintLayout and plays an audio clip for each step. It
 * inflates the guide layout, starts the first clip, and adds the overlay to this layout. On
 * ACTION_DOWN a touch is tested against the current step's arrow image. On ACTION_UP a hit becomes
 * a click on the first arrow, whose listener advances step, pushes it to the binding and plays the
 * next clip. The other two arrows forward to that same click. The skip button removes the overlay,
 * clears the first-open flag, stops the audio and passes true to doneCallback.
 */
package guide

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ladder.AppPreferences
import app.ladder.RawResourcePlayer
import app.ladder.ui.ViewUtil
import ladder.R
import ladder.binding.MainSelectionGuideBinding

@SuppressLint("ClickableViewAccessibility")
fun ConstraintLayout.addGuidePageView(inflater: LayoutInflater, doneCallback : ((Boolean) -> Unit)?) {
    // step is shared by the touch listener and the arrow click listener; it starts at 0 and
    // indexes guideRawList, so step n plays clip n.
    var step = 0
    val guideRawList = arrayOf(
        R.raw.main_selection_guide_1,
        R.raw.main_selection_guide_2,
        R.raw.main_selection_guide_3,
        R.raw.main_selection_guide_4
    )
    val guideViewBinding = MainSelectionGuideBinding.inflate(inflater)
    var isTouchInRect = false
    // The inflater's context must be an Activity, otherwise this cast throws before the overlay is
    // ever added.
    RawResourcePlayer.playRawResource(
        inflater.context as Activity,
        guideRawList[0]
    ) {}
    guideViewBinding.root.setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset on every press so that a hit from an earlier gesture cannot fire on the
                // next ACTION_UP.
                isTouchInRect = false
                val o = IntArray(2)
                view.getLocationInWindow(o)
                when (step) {
                    0 -> {
                        val l = IntArray(2)
                        findViewById<ImageView>(R.id.vImgGuideArrow_1).getLocationInWindow(l)
                        val rect = Rect(
                            l[0],
                            l[1],
                            l[0] + findViewById<ImageView>(R.id.vImgGuideArrow_1).width,
                            l[1] + findViewById<ImageView>(R.id.vImgGuideArrow_1).height
                        )
                        // The arrow's bounds are its window location plus its width and height,
                        // and a press counts only when the touch point falls inside them.
                        isTouchInRect = rect.contains(event.x.toInt() + o[0], event.y.toInt() + o[1])
                    }
                    1 -> {
                        val l = IntArray(2)
                        findViewById<ImageView>(R.id.vImgGuideArrow2).getLocationInWindow(l)
                        val rect = Rect(
                            l[0],
                            l[1],
                            l[0] + findViewById<ImageView>(R.id.vImgGuideArrow2).width,
                            l[1] + findViewById<ImageView>(R.id.vImgGuideArrow2).height
                        )
                        isTouchInRect = rect.contains(event.x.toInt() + o[0], event.y.toInt() + o[1])
                    }
                    2 -> {
                        val l = IntArray(2)
                        findViewById<ImageView>(R.id.vImgGuideArrow3).getLocationInWindow(l)
                        val rect = Rect(
                            l[0],
                            l[1],
                            l[0] + findViewById<ImageView>(R.id.vImgGuideArrow3).width,
                            l[1] + findViewById<ImageView>(R.id.vImgGuideArrow3).height
                        )
                        isTouchInRect = rect.contains(event.x.toInt() + o[0], event.y.toInt() + o[1])
                    }
                    3 -> {
                        // On the last step presses are consumed without setting isTouchInRect, so
                        // the following ACTION_UP advances nothing.
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener true
            }
            MotionEvent.ACTION_UP -> {
                if (isTouchInRect) {
                    guideViewBinding.arrow1.performClick()
                }
            }
        }
        // Returning true for every event makes the overlay swallow all touches, so nothing beneath
        // it reacts while the guide is showing.
        return@setOnTouchListener true
    }
    ViewUtil.setDebouncedClickListener(guideViewBinding.doneButton) {
        ViewUtil.setGone(guideViewBinding.root)
        removeView(guideViewBinding.root)
        AppPreferences.setFirstOpenMainSelection(false)
        RawResourcePlayer.stopPlayback()
        doneCallback?.invoke(true)
    }
    ViewUtil.setDebouncedClickListener(guideViewBinding.arrow1) {
        step++
        guideViewBinding.setStep(step)
        // With four clips, a click that pushes step to 4 or beyond still updates the binding but
        // plays no audio.
        if (step <= guideRawList.size - 1) {
            RawResourcePlayer
                .playRawResource(
                    inflater.context as Activity,
                    guideRawList[step]
                ) {
                    if (step != guideRawList.size - 1) {
                    }
                }
        }
    }
    // Plain listeners: the debounced ones share one timestamp, so arrow1's click would be refused
    // right after theirs; arrow1's own listener debounces.
    guideViewBinding.arrow2.setOnClickListener {
        guideViewBinding.arrow1.performClick()
    }
    guideViewBinding.arrow3.setOnClickListener {
        guideViewBinding.arrow1.performClick()
    }
    // layoutParams here belongs to the receiver ConstraintLayout, so the overlay is added with its
    // parent's own params.
    addView(guideViewBinding.root, layoutParams)
}
