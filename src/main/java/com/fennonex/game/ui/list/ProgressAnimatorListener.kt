/*
 * Hooks a list item's progress bar animation. On start it plays either a finish sound or a
 * progress sound, chosen by finished. On end or cancel it passes every captured view and value to
 * the holder's handleProgressUpdate. This applies the final progress no matter how the animation
 * stops.
 */
package com.fennonex.game.ui.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.GameUtil
import com.fennonex.game.R
import com.fennonex.game.model.LinkList
import com.fennonex.game.ui.widget.GameProgressView

/**
 * Listener for progress bar animation used in course list items.
 *
 * Plays a sound when the animation starts and updates the progress when it ends or is cancelled.
 */
internal class ProgressAnimatorListener(
    private val finished: Boolean,
    private val progress: Float,
    private val showText: Boolean,
    private val holder: ListScreen.ItemAdapter,
    private val layout: FrameLayout,
    private val imageView: ImageView,
    private val position: Int,
    private val item: LinkList.LinkItem,
    private val text: String,
    private val progressView: GameProgressView,
    private val screen: ListScreen,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // Cancellation still applies the update, so an interrupted animation leaves the row in the
        // same final state as a completed one.
        holder.handleProgressUpdate(progress, showText, layout, imageView, position, item, text, progressView, screen)
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        super.onAnimationEnd(animation, isReverse)
        holder.handleProgressUpdate(progress, showText, layout, imageView, position, item, text, progressView, screen)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // When finished is true the completion sound plays. Otherwise the regular progress sound
        // plays.
        val soundId = if (finished) R.raw.game_sound_item_progress_finish else R.raw.game_sound_item_progress
        GameUtil.playSound(soundId)
    }
}
