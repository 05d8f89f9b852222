/*
 * Runs a sheet-music lesson in stuck follow mode, where stalling on a chord costs a life. A
 * countdown runnable plays a warning sound and, 2.5 s later, posts the heart-loss runnable, unless
 * a fully correct chord cancels it first. A heart loss plays a PAG heart-break animation over the
 * sheet, pulses a heart icon and pauses the AI player for the animation's length. It then checks
 * lives and offers a retry at zero.
 */
package com.fennonex.game.ui.content

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.View
import app.content.BaseSheetContentScreen
import app.content.ScreenType
import app.util.GameUtil
import app.util.GameUtil.hide
import app.util.GameUtil.show2
import renrevel.library.ai.FollowMode
import com.fennonex.game.R
import org.libpag.PAGView

class ContentStaticNotesScreen : BaseSheetContentScreen() {
    override fun getContentType(): ScreenType = ScreenType.ContentStaticNotesScreen

    /**
     * One reused instance carries the position fields that showHeartLoss uses to place the
     * animation.
     */
    inner class HeartLossRunnable : Runnable {
        var x = 0
        var top = 0
        var bottom = 0
        var totalWidth = 0
        var extra = 0

        override fun run() {
            // Pauses the AI player for 1000 ms; onAnimationStart then replaces this with the
            // animation's own length.
            gameAiPlayer.heartBroken(1000)
            showHeartLoss(x, top, bottom, totalWidth, extra)
        }
    }

    private val heartLoss = HeartLossRunnable()
    private var stuckEnabled = false
    /**
     * Set when a countdown fires; cleared by a fully correct chord or when the heart-loss
     * animation ends or is cancelled.
     */
    private var countdownPending = false
    private val countdownRunnable = Runnable {
        // Only counts down when the course's isStart is "1".
        if (currentCourse?.isStart != "1") return@Runnable
        countdownPending = true
        GameUtil.playSound(R.raw.game_sound_stuck_count_down)
        binding?.animatorContainer?.postDelayed(heartLoss, 2500L)
    }


    override fun onSegments(
        index: Int,
        correctedNotes: IntArray?,
        missedNotes: IntArray?,
        redunantNotes: IntArray?
    ) {
        super.onSegments(index, correctedNotes, missedNotes, redunantNotes)
        if (missedNotes == null || redunantNotes == null) return
        // Only a chord with no missed and no redundant notes silences the countdown and drops a
        // queued heart loss; a partly wrong chord leaves it running.
        if (missedNotes.isEmpty() && redunantNotes.isEmpty()) {
            GameUtil.pauseSound()
            binding?.animatorContainer?.removeCallbacks(heartLoss)
            countdownPending = false
        }
        Log.i("yuzhong", "onChordNotesPlayed")
    }
    override fun getAiMode(): FollowMode = FollowMode.Stuck





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stuckEnabled = currentCourse?.isStart == "1"
        binding?.keyboard?.needTipsAni = true

    }

    private fun checkLives() {
        gameAiPlayer.heartBroken(0)
        // At zero lives the retry tip is shown, and its callback restarts the lesson.
        if (currentHeartPoint == 0){
            showTips(true, R.drawable.game_ic_tip_retry, R.raw.game_sound_retry) {
                seekToStart()
            }
        }
    }

    private fun showHeartLoss(x: Int, top: Int, bottom: Int, totalWidth: Int, extra: Int) {
        val pagView = binding?.animatorContainer ?: return
        // A visible container means a heart loss is already playing, so a second one is ignored.
        if (pagView.visibility == View.VISIBLE) return
        pagView.show2()
        currentHeartPoint -= 1

        // Lives going from 2 to 1 animates ivHeart1; going from 1 to 0 animates ivHeart0.
        val heartView = if (currentHeartPoint == 1) binding?.ivHeart1 else binding?.ivHeart0
        val heartAnimator = if (heartView != null) {
            heartView.setImageResource(R.drawable.game_ic_heart_red)
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(heartView, "scaleX", 1f, 1.5f, 1f),
                    ObjectAnimator.ofFloat(heartView, "scaleY", 1f, 1.5f, 1f)
                )
                duration = 350L
            }
        } else null

        // PAG durations are in microseconds
        val heartLossMills = (heartBreakFile.duration() / 1000).toInt()
        pagComposition.removeAllLayers()
        val heartBreak = heartBreakFile
        val matrix = Matrix()
        matrix.preScale(0.5f, 0.5f)
        // Maps x from a totalWidth-wide space onto the sheet player, e.g. x 300 of 1200 on an 800
        // px player gives 200, then shifts by the player's left plus 20 and centres the animation
        // on that point.
        val tx1 = x * 1.0f / totalWidth * (quameDex?.width ?: 0)
        val tx = tx1 + (quameDex?.left ?: 0) + 20 - heartBreak.width() / 2

        // Puts the animation's bottom edge half the top-to-bottom span above the sheet player's
        // bottom.
        matrix.postTranslate(tx, (quameDex?.bottom ?: 0) - (bottom - top) / 2 - heartBreak.height().toFloat())
        heartBreak.setMatrix(matrix)
        pagComposition.addLayer(heartBreakFile)
        pagView.composition = pagComposition
        pagView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView) {
                gameAiPlayer.heartBroken(heartLossMills)
                heartView?.postDelayed({ heartAnimator?.start() }, 50)
            }

            override fun onAnimationEnd(view: PAGView) {
                if (view == pagView) {
                    countdownPending = false
                    // The listener removes itself so listeners don't pile up across repeated heart
                    // losses.
                    pagView.removeListener(this)
                    pagView.hide()
                    checkLives()
                    heartView?.setImageResource(R.drawable.game_ic_heart_unsel)
                }
            }

            override fun onAnimationCancel(view: PAGView) {
                pagView.removeListener(this)
                countdownPending = false
                pagView.hide()
                checkLives()
                heartView?.setImageResource(R.drawable.game_ic_heart_unsel)
            }

            override fun onAnimationRepeat(view: PAGView) {
            }

        })
        pagView.play()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPlayStateChanged(playing: Boolean) {
        super.onPlayStateChanged(playing)
        // Stopping drops queued runnables but keeps countdownPending, so resuming restarts the
        // whole countdown after 2.5 s.
        if (!playing) {
            binding?.ivHeart0?.clearAnimation()
            binding?.ivHeart1?.clearAnimation()
            binding?.animatorContainer?.stop()
            binding?.animatorContainer?.removeCallbacks(countdownRunnable)
            binding?.animatorContainer?.removeCallbacks(heartLoss)

        } else if (countdownPending) {
            binding?.animatorContainer?.postDelayed(countdownRunnable, 2500)
        }
    }

    override fun seekToStart(needGo: Boolean) {
        super.seekToStart(needGo)
    }
}
