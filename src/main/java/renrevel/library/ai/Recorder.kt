/*
 * Declares the control surface of a recorder: lifecycle calls, configuration setters and state
 * queries, plus a companion with three factories that all build an Ai instance. The factories
 * differ only in the id and the fourth argument, which receives isStereo; the string argument is
 * always empty and the last flag always false.
 */
package renrevel.library.ai

import android.content.Context
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.QuameDexControl

interface Recorder {
    fun recordNote(
        shapeId: Long,
        noteIndex: Int,
        pitch: Int,
        messyStep: MessyStep
    )

    fun flush(noteEventId: Long)

    fun commit()

    fun reset()

    fun clear()

    fun destroy()

    fun release()

    fun detach()

    fun start()

    fun stop()

    fun pause()

    fun resume()

    fun prepare()

    fun finish()

    fun setScoreId(scoreId: Long)

    /**
     * Two separate listener slots exist: this one takes a non-null RecorderListener, while
     * setListener accepts a nullable QuameDexControl and so can be cleared.
     */
    fun setEventListener(listener: RecorderListener)

    fun setWorkDirectory(path: String)

    fun setMaxDuration(duration: Int)

    fun setTempo(bpm: Int)

    fun setSpeed(speed: Double)

    fun rewind()

    fun setSaveToFile(saveToFile: Boolean)

    fun setChannel(channelId: Int)

    fun setNoteEnabled(enabled: Boolean)

    fun setUploadEnabled(enabled: Boolean)

    fun setAutoUpload(autoUpload: Boolean)

    fun setMuted(muted: Boolean)

    fun getIndexOf(noteIndex: Long): Int

    fun getNoteAt(noteIndex: Long, position: Int): MessyStep

    fun setDebug(debug: Boolean)

    fun setConfig(config: PlaybackPlayer)

    fun setListener(listener: QuameDexControl?)

    fun setMode(mode: FollowMode?)

    fun setOption(option: RecorderOption)

    fun setLooping(looping: Boolean)

    fun getState(): AiState?

    fun getCursor(): Int

    fun isPaused(): Boolean

    fun isRecording(): Boolean

    fun getTimestamp(): Long

    fun getCount(): Int

    fun getLatency(): Int

    companion object {
        /**
         * Same result as createRecorderWithIdAndFlag(context, 0, false).
         */
        fun createRecorder(context: Context): Recorder {
            return Ai(context, 0, "", false, false)
        }

        fun createRecorderWithId(context: Context, id: Long): Recorder {
            return Ai(context, id, "", false, false)
        }

        fun createRecorderWithIdAndFlag(
            context: Context,
            id: Long,
            isStereo: Boolean
        ): Recorder {
            return Ai(context, id, "", isStereo, false)
        }
    }

}
