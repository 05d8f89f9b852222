/*
 * Shows the dynamic-notes sheet on top of BaseSheetMediaScreen, using the FollowStuck AI mode and
 * turning on the keyboard tip animation. While a course is started, every segment that has missed
 * or extra notes costs one life, and the game ends when the lives reach zero.
 */
package com.fennonex.game.ui.content

import android.os.Bundle
import android.view.View
import renrevel.library.ai.FollowMode
import renrevel.library.ai.Recorder
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.QuameDexView
import app.content.BaseSheetMediaScreen
import app.content.ScreenType

/**
 * 动态音符乐谱 Screen.
 */
class ContentDynamicNotesScreen : BaseSheetMediaScreen() {
    override fun getContentType(): ScreenType = ScreenType.ContentDynamicNotesScreen

    /**
     * AI 模式: FollowStuck.
     */
    override fun getAiMode(): FollowMode = FollowMode.FollowStuck

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.keyboard?.needTipsAni = true
    }

    override fun initQuameDex(quameDexView: QuameDexView, player: PlaybackPlayer, ai: Recorder) {
        super.initQuameDex(quameDexView, player, ai)
    }

    /**
     * 段落反馈: 有错音或多余音时扣除生命, 生命为 0 时结束.
     */
    override fun onSegments(
        total: Int, correctedNotes: IntArray?,
        missedNotes: IntArray?, redunantNotes: IntArray?,
    ) {
        super.onSegments(total, correctedNotes, missedNotes, redunantNotes)
        if (missedNotes == null || redunantNotes == null) return
        // isStart is compared with the string "1". A segment with only correct notes, or any
        // segment while the course isn't started, leaves the lives unchanged.
        if (currentCourse?.isStart == "1" && (missedNotes.isNotEmpty() || redunantNotes.isNotEmpty())) {
            // The check for zero lives is made inside the callback passed to loseHeart, not right
            // after the call.
            loseHeart {
                if (currentHeartPoint == 0) {
                    handleGameOver()
                }
            }
        }
    }
}
