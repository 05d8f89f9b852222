/*
 * Declares the player's whole control surface: loading from a file or URL, transport and seeking,
 * tempo, metronome and count-down, track and hand selection, loop A-B, sheet and waterfall view
 * binding, and listener slots. The companion holds one shared instance. getInstance builds it
 * through create on the first call and returns that same object afterwards, while create builds a
 * new QuameDex every time.
 */
package renrevel.library.quamedex

import android.content.Context
import java.io.File

// The score player as the app sees it (QuameDex implements it); create builds one, which runs the
// player library's licence check first.
interface PlaybackPlayer {
    /**
     * State callbacks form an add and remove list, unlike the single-slot set listeners.
     * QuameDexView adds one per bound player and removes it when it rebinds or releases.
     */
    fun addStateCallback(stateCallback: StateListener)
    fun removeStateCallback(stateCallback: StateListener)
    fun setCountDownListener(listener: Direction?)
    fun addNoteCallback(noteCallback: NoteListener)
    fun setEnabledTrack(track: Int)
    fun getEnabledTrack(): Int
    fun setSingleLineMode(single: Boolean)
    fun getOriginalTonality(): String?
    fun seekTo(second: Float)
    /**
     * Two overloads exist: this one also picks the CountDownSound, and the other takes the mode
     * alone.
     */
    fun setCountDownMode(mode: CountDownMode, sound: CountDownSound)
    fun setBitmapListener(listener: BitmapListener?)
    fun setCountDownMode(mode: CountDownMode)
    fun getNoteRange(): Pair<Int, Int>
    fun setWaterfallMultiLineView(control: QuameDexControl?)
    fun getCurrentTime(): Int
    fun getInitialTempo(): Int
    fun placeTo(x: Int, y: Int, enabled: Boolean)
    fun isAutoFingerSupported(): Boolean
    fun playLyric(from: Int, relativeSeek: Boolean): Boolean
    fun releaseLyric(): Boolean
    fun setSustain(value: Int)
    fun getCountdownDuration(): Int
    fun setWaterfallSingleLineView(control: QuameDexControl?)
    fun setMetronomeOn(on: Boolean)
    fun loopABCancel()
    fun setJianpuMode(mode: Int)
    fun getDemoVideoFirstFrame(): Boolean
    fun isPlaying(): Boolean
    fun setMetronomeBpm(bpm: Float)
    fun setTrialEndListener(listener: TrialEndListener?)
    fun moveChord(target: Int): Boolean
    /**
     * sheetFile and lyricPath are optional. QuameDexView waits for the Prepared state before it
     * draws the loaded score.
     */
    fun load(file: File, sheetFile: File?, lyricPath: String?)
    fun loopABMeasureAndIndex(barIndex: Int, bar: Int, measureIndex: Int, measure: Int)
    fun resetPlay()
    fun log(msg: String)
    fun setTempo(tempo: Int)
    fun setLoopAll(loop: Boolean)
    fun setReverb(value: Int)
    fun destroy()
    fun getCurrentTick(): Int
    fun setMute(mute: Boolean)
    fun setDisabledRepeat(disabled: Boolean)
    fun setScrollListener(listener: ScrollListener?)
    fun setPhraseListener(listener: PhraseListener?)
    fun getDuration(): Int
    fun getState(): PlayerState
    fun setTransposition(transposition: Short)
    fun setMeasureListener(listener: MeasureListener?)
    fun noteOn(note: Short)
    fun noteOff(note: Short)
    fun setMetronomeBeat(mode: Int, metronomeSound: Int)
    fun setWaterfallActiveView(view: Int)
    fun startMetronome(start: Boolean)
    fun getAccompanimentPreludeRemain(): Int
    fun loadDemoVideo(file: String, stopOnEnd: Boolean): Boolean
    fun seekToChord(index: Int): Boolean
    fun ignoreTempoChange(enabled: Boolean)
    fun setArticulationListener(listener: Articulation?)
    fun setScrollToBeginAtEnd(enabled: Boolean)
    fun isReady(): Boolean
    fun pause()
    fun setQuameDexView(control: QuameDexControl?)
    fun getMidiInfo(): MidiData?
    fun setNoteListener(listener: Note?)
    fun setErrorListener(listener: ErrorListener?)
    fun start()
    fun getUnEmptyTrackCount(): Int
    fun setInstrument(program: Int)
    fun loadLyric(lyric_path: String): Boolean
    fun setTrialMeasureCount(aiSourceDuration: Int, bar: Int)
    fun switchToWaterfallMode(waterfall: Boolean)
    fun getWaterfallData(): WaterfallData
    fun loadUrl(url: String, sheetUrl: String?, lyricPath: String?)
    fun setDebug(enabled: Boolean)
    fun setSeekListener(listener: SeekListener?)
    fun setHandsOnly(handsOnly: Boolean)
    fun setKeyboardMode(enabled: Boolean)
    fun setDemoMode(demo: Boolean)
    fun setAutoPlay(autoPlay: Boolean)
    fun setScoring(scoring: Boolean)
    fun setWaiting(waiting: Boolean)

    companion object {
        private var instance: PlaybackPlayer? = null

        // Each call yields a separate player, independent of the instance kept for getInstance.
        fun create(context: Context): PlaybackPlayer = QuameDex(context, false)

        // Once the instance exists, the context of later calls is ignored, so only the first
        // caller's context is used.
        fun getInstance(context: Context): PlaybackPlayer = instance ?: create(context).also { instance = it }
    }
}
