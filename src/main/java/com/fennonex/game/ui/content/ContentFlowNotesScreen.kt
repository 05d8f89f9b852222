/*
 * Shows the flow-notes sheet in Follow AI mode and handles two concerns. For a non-VIP user
 * practising a charged song, play is limited to a configured range, and leaving or changing mode
 * goes through PerformConfirmDialog; the screen closes once the user becomes VIP. Outside practice
 * mode, onSegments counts segments that contain errors. When more than half are wrong after note 9
 * while recording, the screen pauses, plays an error sound, winds the progress bar back and seeks
 * to the start. handlerError and errorCount are shared by these steps and are reset each time the
 * AI state becomes Started.
 */
package com.fennonex.game.ui.content

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import com.fennonex.game.R
import com.fennonex.game.model.GameUserInfo
import com.fennonex.game.util.GameAiConnectorManager
import app.practice.speed.PerformConfirmDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.content.BaseSheetMediaScreen
import app.content.ScreenType
import app.util.ConnectType2
import app.util.Line
import app.util.GameUtil
import app.util.Logger
import app.game.viewmodel.CourseViewModel2

/**
 * 流动音符乐谱 Screen.
 * 错误率 > 50% 且音符序号 > 9 时暂停, 播放错误提示音和进度条动画.
 */
class ContentFlowNotesScreen : BaseSheetMediaScreen() {

    /**
     * Makes the pause-and-rewind run at most once per recording run; onStateChanged clears it on
     * Started.
     */
    private var handlerError = false
    /**
     * Counts segments that had any missed or extra note, not individual notes.
     */
    private var errorCount = 0

    override fun getContentType(): ScreenType = ScreenType.ContentFlowNotesScreen

    override fun getAiMode(): FollowMode = FollowMode.Follow

    override fun onReady2() {
        super.onReady2()
        // The range is applied only after the base class reports the player ready.
        applySheetConfig()
    }

    fun applySheetConfig() {
        if (isPracticeFreeSong()) {
            val configInfo = userViewModel.config.value
            // A missing or non-numeric config value falls back to 8, and the same value is passed
            // as both range arguments. Outside the free-song case, zeros are passed, the same as
            // resetPlayer uses.
            val v = configInfo?.note?.toIntOrNull() ?: 8
            quameDex?.setPlayRange(v, v, null, 0)
        } else {
            quameDex?.setPlayRange(0, 0, null, 0)
        }
    }

    /**
     * 练习模式、非 VIP 且曲目 isCharge 为 "1"
     */
    fun isPracticeFreeSong(): Boolean {
        // Returns false if song info is missing. It returns true only for practice mode, a non-VIP
        // user and isCharge equal to "1".
        if (courseViewModel.mode != CourseViewModel2.PlayMode.Practice) return false
        if (userViewModel.isVip) return false
        val songInfo = courseViewModel.songInfo.value
        return songInfo?.songInfo?.isCharge == "1"
    }

    override fun handleBeforeBackPress(isSwipeback: Boolean): Boolean {
        if (isPracticeFreeSong()) {
            // Playback is toggled before the dialog opens. Confirming toggles it back, while
            // declining calls the base navigateBack(0) directly, so this class's navigateBack
            // override doesn't show the dialog a second time. Returning true tells the caller the
            // back press was handled.
            togglePlayPause()
            PerformConfirmDialog.show(parentFragmentManager, 2) { confirmed ->
                if (confirmed) {
                    togglePlayPause()
                } else {
                    super.navigateBack(0)
                }
            }
            return true
        }
        return super.handleBeforeBackPress(isSwipeback)
    }

    /**
     * Confirming calls togglePlayPause, and declining passes the given mode on to the base
     * implementation.
     */
    override fun navigateBack(mode: Int) {
        if (isPracticeFreeSong()) {
            PerformConfirmDialog.show(parentFragmentManager, 2) { confirmed ->
                if (confirmed) {
                    togglePlayPause()
                } else {
                    super.navigateBack(mode)
                }
            }
        } else {
            super.navigateBack(mode)
        }
    }

    /**
     * 段落反馈时检查错误率和错误计数.
     */
    override fun onSegments(
        total: Int, correctedNotes: IntArray?,
        missedNotes: IntArray?, redunantNotes: IntArray?,
    ) {
        super.onSegments(total, correctedNotes, missedNotes, redunantNotes)
        if (missedNotes == null || redunantNotes == null) return
        // 练习模式不做错误统计
        if (courseViewModel.mode == CourseViewModel2.PlayMode.Practice) return

        // 统计出错次数 (音符序号 < 10 时重新计数)
        if (total < 10) {
            errorCount = 0
        }
        if (missedNotes.isNotEmpty() || redunantNotes.isNotEmpty()) {
            errorCount++
        }

        Logger.debug("$this ${gameAiPlayer.isRecording()}, ${gameAiPlayer.state}, $errorCount / $total")
        if (gameAiPlayer.isRecording() && total > 9) {
            if (!handlerError) {
                // The note index plus one is used as the divisor. For example, at total 10,
                // errorCount 6 gives 6/11 ≈ 0.55, which pauses play, while 5/11 ≈ 0.45 does not.
                val p = errorCount / (total + 1).toFloat()
                Logger.debug("$this ratio: $p, handlerError: $handlerError")
                if (p > 0.5f) {
                    gameAiPlayer.pause()
                    handlerError = true
                    playErrorAnimation()
                }
            }
        }
    }

    fun playErrorAnimation() {
        val binding = binding ?: return
        GameUtil.playSound(R.raw.game_flow_sheet_player_error)

        // Waits 3 s on the lifecycle scope, then spends 1 s animating the bar's "progress"
        // property from its current value back to originProgress. Starting the animation runs
        // showAnimationTip on the UI thread.
        lifecycleScope.launch {
            delay(3000)
            ObjectAnimator.ofInt(
                binding.vSegmentProgressBar,
                "progress",
                binding.vSegmentProgressBar.progress,
                binding.vSegmentProgressBar.originProgress
            ).apply {
                duration = 1000
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        activity?.runOnUiThread {
                            showAnimationTip()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }

    /**
     * 错误动画开始时暂停并回到起点, 麦克风连接时显示提示
     */
    private fun showAnimationTip() {
        // The elapsed time is saved before pausing and seeking to the start. The loud-sound tip is
        // shown for 3000 ms only when a microphone is connected.
        saveElapsedTime()
        gameAiPlayer.pause()
        seekToStart(true)

        if (GameAiConnectorManager.getConnectType() == ConnectType2.Microphone) {
            showTips(true, R.drawable.game_ic_tip_sound_loud, -1, 3000L) {
            }
        }
    }

    override fun onModeChanged(
        mode: FollowMode?,
        toggle: Boolean,
        failedCount: Int,
        totalCount: Int,
        collisionCount: Int,
        leftHandCount: Int,
        rightHandCount: Int,
        verticalAccuracy: Int,
        horizontalAccuracy: Int,
        courseId: Long,
        zipUrl: String?,
    ) {
        // During the free-song preview the base mode change is skipped. Confirming dialog type 3
        // tracks the event and finishes the screen; declining seeks to the start, passing true
        // because aiMode is Follow.
        if (isPracticeFreeSong()) {
            PerformConfirmDialog.show(parentFragmentManager, 3) { confirmed ->
                if (confirmed) {
                    Line.logEvent("immersive_performance_unlockall")
                    finishScreen()
                } else {
                    seekToStart(getAiMode() == FollowMode.Follow)
                }
            }
        } else {
            super.onModeChanged(
                mode, toggle, failedCount, totalCount, collisionCount,
                leftHandCount, rightHandCount, verticalAccuracy, horizontalAccuracy, courseId, zipUrl
            )
        }
    }

    override fun onStateChanged(state: AiState?) {
        super.onStateChanged(state)
        // Each new Started state starts the error ratio from zero and allows the error handling to
        // run again.
        if (state == AiState.Started) {
            handlerError = false
            errorCount = 0
        }
    }

    override fun resetPlayer() {
        super.resetPlayer()
        // After the base reset, the play range is set back to zeros.
        quameDex?.setPlayRange(0, 0, null, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            onUserInfoChanged(it)
        }
    }

    private fun onUserInfoChanged(user: GameUserInfo?) {
        // 用户成为 VIP 后退出该界面
        if (userViewModel.isVip && viewReady) {
            navigateBack()
        }
    }
}
