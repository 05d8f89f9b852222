/*
 * Declares the control surface of a recorder: lifecycle calls, configuration setters and state
 * queries, plus a companion with three factories that all build an Ai instance. The factories
 * differ only in the id and the fourth argument, which receives withMessy; the string argument is
 * always empty and the last flag always false.
 */
package renrevel.library.ai

import android.content.Context
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.QuameDexControl

interface Recorder {
    fun practiseMessy(
        playbackId: Long,
        currMessy: Int,
        nextMessy: Int,
        step: MessyStep
    )

    fun setUid(uid: Long)

    fun flush()

    fun reset()

    fun clear()

    fun destroy()

    fun restartWithAnimation()

    fun detach()

    fun start()

    fun stop()

    fun pause()

    fun restart()

    fun initScrollPos()

    fun finish()

    fun setScoreId(scoreId: Long)

    /**
     * Two separate listener slots exist: this one takes the RecorderListener, while setListener
     * takes the sheet view (QuameDexControl) the engine draws on.
     */
    fun setCallback(callback: RecorderListener)

    fun setAccompaniment(mp3Path: String)

    fun waterfallStuckModeMoveChord(beatDurationMs: Int)

    fun setRemindDelayTime(delayTime: Int)

    fun setAccompanimentVolume(volume: Double)

    fun skipNextWhileStuckMode()

    fun setSaveToFile(saveToFile: Boolean)

    fun heartBroken(value: Int)

    fun enableMetronomeFlash(enable: Boolean)

    fun enableComboStars(enable: Boolean)

    fun stop(autoUpload: Boolean)

    fun enableMetronome(enable: Boolean)

    fun getMessyCount(playbackId: Long): Int

    fun getCurrMessyStep(playbackId: Long, messyIndex: Int): MessyStep

    fun enableComboAnimation(enable: Boolean)

    fun setDebug(enable: Boolean)

    fun attachPlayer(player: PlaybackPlayer)

    fun setListener(cb: QuameDexControl)

    fun bindSheetView(sheetView: QuameDexControl, disableUserSeek: Boolean)

    fun setPracticeMode(mode: FollowMode)

    fun setInputMode(mode: InputMode)

    fun enableAccompany(enable: Boolean)

    val state: AiState

    fun getCurrentChord(): Int

    fun isLoop(): Boolean

    fun isRecording(): Boolean

    fun getTimestamp(): Long

    fun getTotalChords(): Int

    fun getRecentDuration(): Int

    companion object {
        /**
         * Same result as create(context, 0, false).
         */
        fun create(context: Context): Recorder {
            return Ai(context, 0, "", false, false)
        }

        fun createForPlayback(context: Context, id: Long): Recorder {
            return Ai(context, id, "", false, false)
        }

        fun create(
            context: Context,
            id: Long,
            withMessy: Boolean
        ): Recorder {
            return Ai(context, id, "", withMessy, false)
        }
    }

}
