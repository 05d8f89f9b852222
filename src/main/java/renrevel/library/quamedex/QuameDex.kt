/*
 * Wraps a native sheet-music player library loaded through JNA and exposes it through
 * PlaybackPlayer and PlayerApi. Construction runs in a fixed order: it copies the bundled
 * soundfont assets into app storage, creates a native handle, binds soundfonts to programs,
 * registers one Kotlin callback object per native event type, attaches the MIDI controller and
 * applies stored volumes. Native events come in through those callbacks, and most handlers re-post
 * them to the main coroutine dispatcher before fanning them out to weakly held listeners. Control
 * methods forward to native functions with the handle, and some also update the bound waterfall or
 * sheet views. The companion object holds process-wide state: the headset flag, the most recent
 * handle, the one-time soundfont copy and the volume settings stored in SharedPreferences.
 */
package renrevel.library.quamedex

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.util.Log
import renrevel.library.midi.Midi
import renrevel.library.midi.MidiController
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Owns one native player handle for its whole life. The handle is created in init, passed as the
 * first argument of nearly every native call and released in destroy. The Context is kept only as
 * a weak reference to the application context, so later work that needs it quietly does nothing
 * once that reference is cleared. emulateMidiIn is passed straight to MidiController.create during
 * construction.
 */
class QuameDex(
    context: Context,
    emulateMidiIn: Boolean
) : PlaybackPlayer, PlayerApi {
    /**
     * Holds a weak reference to the application context rather than the caller's context.
     * applyVolumes and loadUrl read it and skip their work when it returns null.
     */
    private val appContext: WeakReference<Context> =
        WeakReference<Context>(context.getApplicationContext())
    /**
     * These listener lists hold weak references. If nothing else holds a listener strongly, it is
     * collected and its entry then yields null, which the dispatch loops skip. Entries leave the
     * lists only through the remove methods or destroy.
     */
    internal var stateCallbacks = ArrayList<WeakReference<StateListener>>()
    internal var noteCallbacks = ArrayList<WeakReference<NoteListener>>()
    /**
     * Count-down callbacks are notified after the single countDownListener on every native
     * count-down event, in the same main-thread coroutine.
     */
    internal var countDownCallbacks = ArrayList<WeakReference<Direction>>()
    /**
     * Index of the active waterfall view as given to setWaterfallActiveView. It stays -1 until
     * that method is called.
     */
    private var activeView = -1
    /**
     * Cache returned by getWaterfallData. Its event array is rebuilt only when the native side
     * reports a change; otherwise only time and duration are updated in place, so repeated calls
     * hand out the same object.
     */
    private var waterfallData = WaterfallData(arrayOf<WaterfallEvent>(), 0, 0)
    /**
     * The callback objects are kept in fields for as long as the player exists. JNA does not keep
     * callbacks passed to native code alive, so if these were locals the collector could free them
     * while the native side still calls them.
     */
    private val nativeStateCallback: INativePlayer.NativeStateCallback
    private val nativeNoteCallback: INativePlayer.NativeNoteCallback
    internal var scrollListener: WeakReference<ScrollListener>? = null
    private val nativeCursorCallback: INativePlayer.NativeCursorCallback
    private val nativeScrollCallback: INativePlayer.NativeScrollCallback
    private val nativeScrollToCallback: INativePlayer.NativeScrollToCallback
    private val nativeScrollFromToCallback: INativePlayer.NativeScrollFromToCallback
    private val nativeScrollByMeasureCallback: INativePlayer.NativeScrollByMeasureCallback
    private val nativeMeasureCallback: INativePlayer.NativeMeasureCallback
    private val nativeSeekChangeCallback: INativePlayer.NativeSeekChangeCallback
    private val nativeCountDownCallback: INativePlayer.NativeCountDownCallback
    private val nativeTempoChangeCallback: INativePlayer.NativeTempoChangeCallback
    private val nativeNotifyEventCallback: INativePlayer.NativeNotifyEventCallback
    private val nativeDebuggerErrorCallback: INativePlayer.NativeDebuggerErrorCallback
    private val nativeDebuggerStatusCallback: INativePlayer.NativeDebuggerStatusCallback
    private val nativePhraseCallback: INativePlayer.NativePhraseCallback
    private val nativeTrialEndCallback: INativePlayer.NativeTrialEndCallback
    private val nativeMp3PlayerProgressCallback: INativePlayer.NativeMp3PlayerProgressCallback
    private val nativeLyricPlayerProgressCallback: INativePlayer.NativeLyricPlayerProgressCallback
    private val nativeDcgFingerCallback: INativePlayer.NativeDcgFingerCallback
    private val nativeLyricsSentenceCallback: INativePlayer.NativeLyricsSentenceCallback
    private val nativeLyricsSliceCallback: INativePlayer.NativeLyricsSliceCallback
    private val nativeDemoVideoFrameCallback: INativePlayer.NativeDemoVideoFrameCallback
    /**
     * Single-slot listeners: each setter replaces the previous listener and null clears it. All
     * are weak references, so the caller must keep its listener alive itself or events stop
     * arriving without any error.
     */
    internal var measureListener: WeakReference<MeasureListener>? = null
    private var articulationListener: WeakReference<Articulation>? = null
    internal var seekListener: WeakReference<SeekListener>? = null
    internal var countDownListener: WeakReference<Direction>? = null
    internal var tempoListener: WeakReference<TempoListener>? = null
    internal var notifyEventListener: WeakReference<NotifyEventListener>? = null
    private var noteListener: WeakReference<Note>? = null
    internal var errorListener: WeakReference<ErrorListener>? = null
    internal var phraseListener: WeakReference<PhraseListener>? = null
    internal var trialEndListener: WeakReference<TrialEndListener>? = null
    internal var mp3ProgressListener: WeakReference<Mp3ProgressListener>? = null
    internal var lineListener: WeakReference<Line>? = null
    internal var bitmapListener: WeakReference<BitmapListener>? = null
    private var harmonyListener: WeakReference<Harmony>? = null
    internal var lyricsListener: WeakReference<LyricsListener>? = null
    /**
     * View slots filled by the waterfall and sheet setters. Binding either waterfall view clears
     * quameDexView, so setDisabledRepeat reaches a sheet view only after setQuameDexView is
     * called again.
     */
    private var singleLineView: WeakReference<QuameDexControl>? = null
    private var multiLineView: WeakReference<QuameDexControl>? = null
    private var quameDexView: WeakReference<QuameDexControl>? = null
    /**
     * Recorded by load before the background load starts and returned by getLyricPath. The native
     * load call does not receive it.
     */
    private var lyricPath: String? = null

    // 缓存分辨率，避免每帧重建 Bitmap
    internal var frameBitmapA: android.graphics.Bitmap? = null
    /**
     * Second frame buffer and its recorded size. Together with frameBitmapA it forms a double
     * buffer for demo-video frames, and each bitmap is reallocated only when an incoming frame's
     * size differs from its recorded width and height.
     */
    internal var frameBitmapB: android.graphics.Bitmap? = null
    private var frameBitmapBWidth = 0
    private var frameBitmapBHeight = 0
    private var frameBitmapAWidth = 0
    private var frameBitmapAHeight = 0
    /**
     * Chooses which buffer receives the next frame: 0 fills B and 1 fills A. The frame callback
     * flips it every time it gets a non-null buffer.
     */
    private var frameIndex = 0

    /**
     * Native player handle from nativePlayerCreate, and null after destroy. placeTo is the only
     * method that checks it for null before calling native code.
     */
    private var nativePointer: Pointer?

    init {
        //界面线程执行
        this.nativeStateCallback = object : INativePlayer.NativeStateCallback {
            override fun onState(pointer: Pointer?, state: Int, measure: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Iterating over a copy lets a listener add or remove callbacks while it is
                    // being notified without a ConcurrentModificationException. References that
                    // have been collected are skipped.
                    StateCallbackJob(this@QuameDex, state).run()
                }
            }
        }
        // Fans each native note event out to every registered NoteListener and then to the single
        // noteListener, all on the main dispatcher. Only flag, track and measure reach the
        // listeners.
        this.nativeNoteCallback = object : INativePlayer.NativeNoteCallback {
            override fun onNote(
                pointer: Pointer?, flag: Boolean, track: Int, measure: Int, step: Int, alter: Int,
                octaveAlter: Int, accidental: Int
            ) {
                // Lookup tables indexed by the encoded values. Step 1 to 7 picks a letter, in
                // upper case when alter is 1 to 3 and in lower case when alter is 4 to 9, and
                // alter minus 1 indexes firstOctave.
                val firstOctave = arrayOf("2", "1", "", "", "1", "2", "3", "4", "5")
                var pitch = ""
                val uppers = arrayOf("C", "D", "E", "F", "G", "A", "B")
                val lowers = arrayOf("c", "d", "e", "f", "g", "a", "b")
                // When accidental, alter and step are all zero, pitch stays empty. Otherwise at
                // most one branch below applies, and a step outside 1..7, an alter outside 1..9 or
                // a negative accidental also leaves pitch empty.
                if ((accidental != 0) || (alter != 0) || (step != 0)) {
                    // Worked example: accidental 0, alter 2 and step 3 pick uppers[2], so pitch
                    // becomes "E" with no prefix.
                    if ((accidental == 0) && (alter > 0) && (alter <= 9) && (step > 0) && (step <= 7)) {
                        var key = ""
                        val note = if (alter <= 3) uppers[step - 1] else lowers[step - 1]
                        val octave = firstOctave[alter - 1]
                        pitch = key + note
                    } else if ((octaveAlter == 0) && (accidental > 0) && (alter > 0) && (alter <= 9) && (step > 0) && (step <= 7)) {
                        var key = ""
                        key += "\u266e"
                        val note = if (alter <= 3) uppers[step - 1] else lowers[step - 1]
                        val octave = firstOctave[alter - 1]
                        pitch = key + note
                    } else if ((accidental > 0) && (octaveAlter > 0) && (alter > 0) && (alter <= 9) && (step > 0) && (step <= 7)) {
                        var key = ""
                        if (octaveAlter == 1) {
                            key += "#"
                        } else if (octaveAlter == 2) {
                            key += "\uD834\uDD2A"
                        }
                        val note = if (alter <= 3) uppers[step - 1] else lowers[step - 1]
                        val octave = firstOctave[alter - 1]
                        pitch = key + note
                    } else if ((accidental > 0) && (octaveAlter < 0) && (alter > 0) && (alter <= 9) && (step > 0) && (step <= 7)) {
                        var key = ""
                        if (octaveAlter == -2) {
                            key += "\u266D\u266D"
                        } else if (octaveAlter == -1) {
                            key += "\u266D"
                        }
                        val note = if (alter <= 3) uppers[step - 1] else lowers[step - 1]
                        val octave = firstOctave[alter - 1]
                        pitch = key + note
                    }
                }
                // The arguments are captured by value and delivered on the main dispatcher, so
                // listeners never run on the thread the native library calls from.
                GlobalScope.launch(Dispatchers.Main) {
                    NoteNotifier(this@QuameDex, flag, track, measure).dispatch()
                    noteListener?.get()?.onNote(flag, track, measure)
                }
            }
        }
        // Cursor, scroll, scroll-to, scroll-from-to and scroll-by-measure events all go only to
        // the single scrollListener, re-posted on the main dispatcher. With no listener set they
        // are dropped.
        this.nativeCursorCallback = object : INativePlayer.NativeCursorCallback {
            override fun onCursor(pointer: Pointer?, tick: Int, measure: Int, minute: Double) {
                GlobalScope.launch(Dispatchers.Main) {
                    CursorCoroutine(this@QuameDex, tick, measure, minute).invoke()
                }
            }
        }

        this.nativeScrollCallback = object : INativePlayer.NativeScrollCallback {
            override fun onScroll(pointer: Pointer?, tick: Int, pageIndex: Int, noteIndex: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    ScrollNotifier(this@QuameDex, tick, pageIndex, noteIndex).dispatch()
                }
            }
        }
        // The native interface gives these six values different names. JNA passes callback
        // arguments by position, so only their order and types bind them to current, duration,
        // measure, h, alter and scrollView here.
        this.nativeScrollToCallback = object : INativePlayer.NativeScrollToCallback {
            override fun onScrollTo(
                pointer: Pointer?,
                current: Int,
                duration: Int,
                measure: Int,
                h: Int,
                alter: Int,
                scrollView: Int
            ) {
                GlobalScope.launch(Dispatchers.Main) {
                    ScrollToCallbackJob(this@QuameDex, current, duration, measure, h, alter, scrollView).run()
                }
            }
        }
        // Forwards all nine coordinate and colour values unchanged and in the order the native
        // side supplies them.
        nativeScrollFromToCallback = object : INativePlayer.NativeScrollFromToCallback {
            override fun onScrollFromTo(pointer: Pointer?, page: Int, fromX: Int,
                                        fromY: Int, fromNoteY: Int, toX: Int,
                                        toY: Int, toNoteY: Int, monoR: Int, monoG: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    ScrollFromToNotifier(
                        this@QuameDex, page, fromX, fromY, fromNoteY, toX, toY, toNoteY, monoR, monoG
                    ).dispatch()
                }
            }
        }
        // As with scroll-to, the arguments are bound by position and not by the parameter names in
        // the interface declaration.
        this.nativeScrollByMeasureCallback = object : INativePlayer.NativeScrollByMeasureCallback {
            override fun onScrollByMeasure(
                pointer: Pointer?, currentMeasure: Int, duration: Int, measure: Int,
                h: Int, scrollView: Int
            ) {
                GlobalScope.launch(Dispatchers.Main) {
                    ScrollByMeasureNotifier(this@QuameDex, currentMeasure, duration, measure, h, scrollView).dispatch()
                }
            }
        }
        // Copies the two parallel native int arrays into a map while still inside the callback, so
        // the posted coroutine works only on Java data.
        this.nativeMeasureCallback = object : INativePlayer.NativeMeasureCallback {
            override fun onMeasure(
                pointer: Pointer?,
                measure: Int,
                tracks: Pointer?,
                encodes: Pointer?,
                count: Int
            ) {
                val map = HashMap<Int, Int>()
                // With a count of 0 or less the listener still gets an empty map. Worked example:
                // count 2, tracks [3, 5] and encodes [10, 20] give {3=10, 5=20}. If a track
                // appears twice, the later encode wins.
                if (count > 0) {
                    // If either pointer is null while the count is positive, the whole event is
                    // dropped and the listener is not called.
                    val trackArray = tracks?.getIntArray(0L, count) ?: return
                    val encodeArray = encodes?.getIntArray(0L, count) ?: return
                    for (i in 0 until count) {
                        map.put(trackArray[i], encodeArray[i])
                    }
                }
                GlobalScope.launch(Dispatchers.Main) {
                    MeasureNotifier(this@QuameDex, measure, map).dispatch()
                }
            }
        }

        // The seek position arrives as a whole number of seconds and is passed on unchanged.
        this.nativeSeekChangeCallback = object : INativePlayer.NativeSeekChangeCallback {
            override fun onSeekChange(pointer: Pointer?, second: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    SeekChangeCallbackJob(this@QuameDex, second).run()
                }
            }
        }
        // The single countDownListener is told first, then every registered count-down callback,
        // all from one main-thread coroutine.
        this.nativeCountDownCallback = object : INativePlayer.NativeCountDownCallback {
            override fun onCountDown(pointer: Pointer?, type: Int, duration: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    CountDownCoroutine(this@QuameDex, type, duration).invoke()
                }
            }
        }
        // Tempo changes go to the single tempo listener. No setter in this class assigns that
        // listener, so it stays null unless it is set somewhere else.
        this.nativeTempoChangeCallback = object : INativePlayer.NativeTempoChangeCallback {
            override fun onTempoChange(pointer: Pointer?, tempo: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    TempoChangeCallbackJob(this@QuameDex, tempo).run()
                }
            }
        }
        this.nativeNotifyEventCallback = object : INativePlayer.NativeNotifyEventCallback {
            override fun onNotifyEvent(pointer: Pointer?, eventId: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    NotifyEventNotifier(eventId, this@QuameDex).dispatch()
                }
            }
        }
        // Debugger errors and statuses are written to the Android log and passed to the error
        // listener. An event with any null string is dropped entirely.
        this.nativeDebuggerErrorCallback = object : INativePlayer.NativeDebuggerErrorCallback {
            override fun onError(
                pointer: Pointer?,
                uuid: String?,
                debug: String?,
                device: Int,
                code: Int,
                message: String?
            ) {
                // All three string checks happen before the coroutine starts, so the log line
                // always has non-null values.
                if (uuid == null) {
                    return
                }
                if (debug == null) {
                    return
                }
                if (message == null) {
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    Log.e("QuameDex", "debugger error $uuid $debug device=$device code=$code $message")
                    DebuggerErrorCoroutine(this@QuameDex, uuid, debug, device, code, message).invoke()
                }
            }
        }
        this.nativeDebuggerStatusCallback = object : INativePlayer.NativeDebuggerStatusCallback {
            override fun onStatus(
                pointer: Pointer?,
                uuid: String?,
                debug: String?,
                device: Int,
                status: Int,
                message: String?
            ) {
                if (uuid == null) {
                    return
                }
                if (debug == null) {
                    return
                }
                if (message == null) {
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    Log.i("QuameDex", "debugger status $uuid $debug device=$device status=$status $message")
                    DebuggerStatusCoroutine(this@QuameDex, uuid, debug, device, status, message).invoke()
                }
            }
        }
        // Delivers phrase boundaries with their measures, times and two text values to the single
        // phrase listener on the main thread.
        this.nativePhraseCallback = object : INativePlayer.NativePhraseCallback {
            override fun onPhrase(
                pointer: Pointer?,
                index: Int,
                tick: Int,
                startMeasure: Int,
                endMeasure: Int,
                startTime: Int,
                endTime: Int,
                tips: String?,
                name: String?
            ) {
                // Null text turns into an empty string, so listeners always receive non-null
                // values. The final copies give the coroutine fixed values to capture.
                var mName = tips
                var mTips = name
                if (mName == null) mName = ""
                if (mTips == null) mTips = ""
                val finalMName = mName
                val finalMTips = mTips
                GlobalScope.launch(Dispatchers.Main) {
                    PhraseNotifier(
                        this@QuameDex, index, tick, startMeasure, endMeasure, startTime, endTime, finalMName, finalMTips
                    ).dispatch()
                }
            }
        }
        // Passes the native seek value on the main thread to the trial-end listener set with
        // setTrialEndListener.
        this.nativeTrialEndCallback = object : INativePlayer.NativeTrialEndCallback {
            override fun onTrialEnd(pointer: Pointer?, seek: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    TrialEndCallbackJob(this@QuameDex, seek).run()
                }
            }
        }
        // Forwards MP3 time, duration and mode unchanged to the MP3 progress listener.
        this.nativeMp3PlayerProgressCallback = object : INativePlayer.NativeMp3PlayerProgressCallback {
            override fun onMp3Progress(pointer: Pointer?, mp3Time: Int, mp3Duration: Int, mode: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    Mp3ProgressNotifier(this@QuameDex, mp3Time, mp3Duration, mode).dispatch()
                }
            }
        }

        // Lyric progress goes to lineListener. No setter in this class assigns it, so it stays
        // null unless it is set somewhere else.
        nativeLyricPlayerProgressCallback = object : INativePlayer.NativeLyricPlayerProgressCallback {
            override fun onLyricProgress(pointer: Pointer?, sentence: Int, slice: Int, process: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    LyricProgressCoroutine(this@QuameDex, sentence, slice, process).invoke()
                }
            }
        }
        // Unlike the other handlers, this one does not switch dispatchers. The harmony listener
        // runs on whatever thread the native code invokes the callback from, and every event is
        // also printed to standard output.
        nativeDcgFingerCallback = object : INativePlayer.NativeDcgFingerCallback {
            override fun onDcgFinger(
                pointer: Pointer?,
                on: Boolean,
                note: Int,
                type: Int,
                key: Int,
                octave_alter: Int,
                semi_alter: Int,
                octave: Int,
                step: Int,
                alter: Int,
                similarity: String?
            ) {
                // key is a bit mask split into seven flags, with bit 0 as light1 up to bit 6 as
                // light7; higher bits are ignored. Worked examples: key 0x05 sets light1 and
                // light3, and key 0x7F sets all seven.
                val light1 = key and 0x01 == 0x01
                val light2 = key and 0x02 == 0x02
                val light3 = key and 0x04 == 0x04
                val light4 = key and 0x08 == 0x08
                val light5 = key and 0x10 == 0x10
                val light6 = key and 0x20 == 0x20
                val light7 = key and 0x40 == 0x40

                println(
                    "onDcgFinger(on=$on, note=$note, type=$type, light1=$light1, light2=$light2, light3=$light3, light4=$light4, light5=$light5, light6=$light6, light7=$light7, octave_alter=$octave_alter, semi_alter=$semi_alter, octave=$octave, step=$step, alter=$alter)"
                )
                // The nullable similarity string is passed through unchanged, with no empty-string
                // substitution.
                harmonyListener?.get()?.onDcgFinger(
                    on,
                    note,
                    type,
                    light1,
                    light2,
                    light3,
                    light4,
                    light5,
                    light6,
                    light7,
                    octave_alter,
                    semi_alter,
                    octave,
                    step,
                    alter,
                    similarity
                )
            }
        }
        nativeLyricsSentenceCallback = object : INativePlayer.NativeLyricsSentenceCallback {
            override fun onLyricsSentence(pointer: Pointer?, index: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    LyricsSentenceNotifier(this@QuameDex, index).dispatch()
                }
            }
        }
        this.nativeLyricsSliceCallback = object : INativePlayer.NativeLyricsSliceCallback {
            override fun onLyricsSlice(
                pointer: Pointer?,
                sentence: Int,
                slice: Int,
                total: Int,
                sliceWidth: Int,
                filledWidth: Int
            ) {
                GlobalScope.launch(Dispatchers.Main) {
                    LyricsSliceNotifier(this@QuameDex, sentence, slice, total, sliceWidth, filledWidth).dispatch()
                }
            }
        }
        // Copies each RGBA frame out of native memory into one of two cached bitmaps in turn and
        // hands the filled bitmap to the bitmap listener on the main thread. A null buffer only
        // prints a message and sends nothing.
        nativeDemoVideoFrameCallback = object : INativePlayer.NativeDemoVideoFrameCallback {
            override fun onVideoFrame(
                pointer: Pointer?,
                rgba: Pointer?,
                size: Int,
                width: Int,
                height: Int,
                ongoing: Boolean
            ) {
                if (rgba != null) {
                    // All size bytes are copied at once, so native memory is not read after the
                    // callback returns. copyPixelsFromBuffer needs at least width*height*4 bytes
                    // for ARGB_8888; a 640x360 frame needs 921600, and a smaller buffer makes it
                    // throw.
                    val rgbaBuf = rgba.getByteArray(0, size)
                    // Two bitmaps are used alternately so the one being shown is not overwritten
                    if (frameIndex % 2 == 0) {
                        // Trace: frameIndex 0 fills B and sets it to 1, the next frame fills A and
                        // sets it to 0, and the frame after that fills B again.
                        frameIndex = 1
                        // A bitmap is created only on first use or when the frame size changes.
                        // Otherwise its pixels are overwritten in place.
                        if (frameBitmapB == null || width != frameBitmapBWidth || height != frameBitmapBHeight) {
                            frameBitmapB = Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.ARGB_8888
                            )
                            frameBitmapBWidth = width
                            frameBitmapBHeight = height
                        }
                        frameBitmapB?.copyPixelsFromBuffer(ByteBuffer.wrap(rgbaBuf))
                        // The coroutine reads frameBitmapB when it runs, not when it is posted, so
                        // it passes whatever bitmap that field holds at that moment.
                        GlobalScope.launch(Dispatchers.Main) {
                            VideoFrameCoroutine(!ongoing, this@QuameDex).invoke()
                        }
                    } else {
                        // Mirror of the branch above for buffer A. The index goes back to 0 so
                        // that the following frame fills B.
                        frameIndex = 0
                        if (frameBitmapA == null || width != frameBitmapAWidth || height != frameBitmapAHeight) {
                            frameBitmapA = Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.ARGB_8888
                            )
                            frameBitmapAWidth = width
                            frameBitmapAHeight = height
                        }
                        frameBitmapA?.copyPixelsFromBuffer(ByteBuffer.wrap(rgbaBuf))
                        GlobalScope.launch(Dispatchers.Main) {
                            VideoFrameFallbackCoroutine(!ongoing, this@QuameDex).invoke()
                        }
                    }
                } else {
                    // A null buffer leaves frameIndex and both bitmaps untouched, so the next
                    // valid frame still goes to the expected buffer.
                    println("[VideoPlayer] buffer is null, callback failed!")
                }
            }
        }
        // log sends the message to the native AI logger with nativePointer, which is still null
        // here because the player has not been created yet.
        log("[PowerPlayer]QuameDex::init")
        Security.signatureValidate(context)
        android.util.Log.i("powerplayer", "[PowerPlayer]QuameDex::init2")
        // soundfontsCopied is a per-process companion flag, so the first player built in a process
        // copies the assets and later players reuse the copied files.
        if (!soundfontsCopied) {
            copySoundfonts(context)
            soundfontsCopied = true
        }
        android.util.Log.i("powerplayer", "[PowerPlayer]QuameDex::init3")
        // The temporary directory takes no player handle and is set before the player is created,
        // and only in builds with logging enabled.
        if (BuildConfig.ENABLELOG) {
            INativePlayer.getInstance().nativePlayerSetTmpDir(context.getCacheDir().getAbsolutePath())
        }
        // Read now and used only at the end of init to choose the flags sent to
        // nativeSetPlayerProp.
        val product = Security.resolveProduct(context)
        // Every call below depends on this handle. It is also published as the companion's
        // activePointer, so the static volume setter can reach the most recently created player.
        nativePointer = INativePlayer.getInstance().nativePlayerCreate()
        activePointer = nativePointer
        // The base soundfonts are absolute paths under filesDir/soundfont, which the copy step
        // above fills. The native side receives file paths, not asset names.
        INativePlayer.getInstance().nativePlayerSetupSoundfont(
            nativePointer,
            File(context.filesDir, "soundfont/TimGM6mb.sf2").getAbsolutePath(),
            File(context.filesDir, "soundfont/sounds.sf2").getAbsolutePath(),
            File(context.filesDir, "soundfont/voice.sf2").getAbsolutePath()
        )
        // Per-program overrides: each call binds one program number to a soundfont file, and
        // programs not listed keep the base setup.
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(
            nativePointer,
            0,
            File(context.filesDir, "soundfont/Yamaha-Grand-Lite-v2.0.sf2").getAbsolutePath()
        )
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(
            nativePointer,
            22,
            File(context.filesDir, "soundfont/TimGM_CN_v04.sf2").getAbsolutePath()
        )
        // One path string is built once and shared by the many program numbers below that use the
        // same file.
        val museScorePath = File(context.filesDir, "soundfont/MuseScore_Lite.sf2").getAbsolutePath()
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 24, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 25, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 31, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 40, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 41, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(
            nativePointer,
            42,
            File(context.filesDir, "soundfont/TimGM6mb.sf2").getAbsolutePath()
        )
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 56, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 64, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 65, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 66, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 67, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 68, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 71, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 73, museScorePath)
        INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, 75, museScorePath)
        val cnPath = File(context.filesDir, "soundfont/TimGM_CN_v04.sf2").getAbsolutePath()
        // The range is inclusive, so programs 110 through 124, fifteen in all, are bound to the
        // same file.
        for (i in 110..124) {
            INativePlayer.getInstance().nativePlayerSetupProgramSoundfont(nativePointer, i, cnPath)
        }
        // Callbacks are registered only after every callback field has been assigned and the
        // soundfonts are set up, so the native side never receives an unassigned object.
        INativePlayer.getInstance().nativePlayerSetStateCallback(nativePointer, nativeStateCallback)
        INativePlayer.getInstance().nativePlayerSetNoteCallback(nativePointer, nativeNoteCallback)
        INativePlayer.getInstance().nativePlayerSetCursorCallback(nativePointer, nativeCursorCallback)
        INativePlayer.getInstance().nativePlayerSetScrollCallback(nativePointer, nativeScrollCallback)
        INativePlayer.getInstance().nativePlayerSetScrollToCallback(nativePointer, nativeScrollToCallback)
        INativePlayer.getInstance().nativePlayerSetScrollFromToCallback(nativePointer, nativeScrollFromToCallback)
        INativePlayer.getInstance().nativePlayerSetScrollByMeasureCallback(
            nativePointer,
            nativeScrollByMeasureCallback
        )
        INativePlayer.getInstance().nativePlayerSetMeasureCallback(nativePointer, nativeMeasureCallback)
        INativePlayer.getInstance().nativePlayerSetSeekChangeCallback(nativePointer, nativeSeekChangeCallback)
        INativePlayer.getInstance().nativePlayerSetCountDownCallback(nativePointer, nativeCountDownCallback)
        INativePlayer.getInstance().nativePlayerSetTempoChangeCallback(nativePointer, nativeTempoChangeCallback)
        INativePlayer.getInstance().nativePlayerSetNotifyEventCallback(
            nativePointer,
            nativeNotifyEventCallback
        )
        INativePlayer.getInstance().nativeDebuggerSetErrorCallback(
            nativePointer,
            nativeDebuggerErrorCallback
        )
        INativePlayer.getInstance().nativeDebuggerSetStatusCallback(
            nativePointer,
            nativeDebuggerStatusCallback
        )
        INativePlayer.getInstance().nativePlayerSetPhraseCallback(nativePointer, nativePhraseCallback)
        INativePlayer.getInstance().nativePlayerSetTrialEndCallback(nativePointer, nativeTrialEndCallback)
        INativePlayer.getInstance().nativePlayerSetMp3ProgressCallback(
            nativePointer,
            nativeMp3PlayerProgressCallback
        )
        INativePlayer.getInstance().nativePlayerSetLyricProgressCallback(
            nativePointer,
            nativeLyricPlayerProgressCallback
        )
        INativePlayer.getInstance().nativePlayerSetDcgFingerCallback(nativePointer, nativeDcgFingerCallback)
        INativePlayer.getInstance().nativePlayerSetLyricsSentenceCallback(
            nativePointer,
            nativeLyricsSentenceCallback
        )
        INativePlayer.getInstance().nativePlayerSetLyricsSliceCallback(nativePointer, nativeLyricsSliceCallback)
        INativePlayer.getInstance().nativePlayerSetDemoVideoFrameCallback(
            nativePointer,
            nativeDemoVideoFrameCallback
        )

        // Creates the MIDI controller and then attaches its native pointer to the player. If the
        // instance is not a Midi, a null pointer is attached.
        run {
            MidiController.create(context, emulateMidiIn)
            val instance = MidiController.getInstance()
            val midi = instance as? Midi
            INativePlayer.getInstance().nativePlayerAttachMidi(
                nativePointer,
                midi?.nativePointer
            )
        }

        // Needs the handle created above. It pushes the stored MIDI keyboard volume and the
        // headset-dependent audio volume.
        applyVolumes()
        // multiline is always false. The waterfall flag is false for the two product values tested
        // here and true for every other product.
        if (product == Product.SHEETREADER || product == Product.LEBAOER) {
            INativePlayer.getInstance().nativeSetPlayerProp(nativePointer, false, false)
        } else {
            INativePlayer.getInstance().nativeSetPlayerProp(nativePointer, false, true)
        }
        android.util.Log.i("powerplayer", "[PowerPlayer]QuameDex::end")
    }

    /**
     * Stores a weak reference, so the caller must keep the listener alive. Adding the same
     * listener twice makes it be notified twice.
     */
    override fun addStateCallback(stateCallback: StateListener) {
        stateCallbacks.add(WeakReference(stateCallback))
    }

    /**
     * Removes only the first entry whose referent equals the listener. The break right after
     * remove stops the loop from advancing an iterator whose list has just changed, which would
     * throw ConcurrentModificationException.
     */
    override fun removeStateCallback(stateCallback: StateListener) {
        val iter = stateCallbacks.iterator()
        while (iter.hasNext()) {
            val ref = iter.next()
            if (ref.get() == stateCallback) {
                stateCallbacks.remove(ref)
                break
            }
        }
    }

    /**
     * Adds a weak entry notified on every count-down event along with the single listener.
     * Duplicates are allowed.
     */
    fun addCountDownCallback(countDownCallback: Direction) {
        countDownCallbacks.add(WeakReference(countDownCallback))
    }

    /**
     * Same removal rule as removeStateCallback: only the first match is removed, and the loop
     * stops at once.
     */
    fun removeCountDownCallback(countDownCallback: Direction) {
        val iter = countDownCallbacks.iterator()
        while (iter.hasNext()) {
            val ref = iter.next()
            if (ref.get() == countDownCallback) {
                countDownCallbacks.remove(ref)
                break
            }
        }
    }


    /**
     * Replaces the single count-down listener. It is notified in addition to the callbacks added
     * with addCountDownCallback, not instead of them.
     */
    override fun setCountDownListener(listener: Direction?) {
        countDownListener = if (listener != null) WeakReference(listener) else null
    }


    /**
     * Replaces the single notify-event listener that receives native event ids on the main thread;
     * null clears it.
     */
    override fun setSeekListener(listener: SeekListener?) {
        seekListener = if (listener != null) WeakReference(listener) else null
    }

    override fun setDebug(enabled: Boolean) {
        INativePlayer.getInstance().nativePlayerEnableDebug(nativePointer, enabled)
    }

    fun setNotifyEventListener(listener: NotifyEventListener?) {
        notifyEventListener =
            if (listener != null) WeakReference(listener) else null
    }

    fun getAllTrackCount(): Int {
        return INativePlayer.getInstance().nativePlayerGetAllTrackCount(nativePointer)
    }

    fun getLyricPath(): String? {
        return lyricPath
    }

    fun getNativePointer(): Pointer? {
        return nativePointer
    }

    /**
     * Returns the raw JSON text that getMidiInfo parses, or null when the native side gives none.
     */
    fun getMidiData(): String? {
        return INativePlayer.getInstance().nativePlayerGetMidiData(nativePointer)
    }

    fun getXmlData(): String? {
        return INativePlayer.getInstance().nativePlayerGetXmlData(nativePointer)
    }

    /**
     * Entries are cleared only by destroy. A collected listener's entry stays in the list but is
     * skipped.
     */
    override fun addNoteCallback(noteCallback: NoteListener) {
        noteCallbacks.add(WeakReference(noteCallback))
    }


    /**
     * Changes the native enabled track first, then tells the articulation listener synchronously
     * on the caller's thread.
     */
    override fun setEnabledTrack(track: Int) {
        INativePlayer.getInstance().nativePlayerSetEnabledTrack(nativePointer, track)
        articulationListener?.get()?.onEnabledTrackChanged(track)
    }

    override fun getEnabledTrack(): Int {
        return INativePlayer.getInstance().nativePlayerGetEnabledTrack(nativePointer)
    }

    override fun setSingleLineMode(single: Boolean) {
        INativePlayer.getInstance().nativePlayerSetSingleLineMode(nativePointer, single)
    }

    override fun getOriginalTonality(): String? {
        return INativePlayer.getInstance().nativePlayerGetOriginalTonality(nativePointer)
    }

    /**
     * The position is sent as fractional seconds. Progress afterwards arrives through the
     * seek-change callback as whole seconds.
     */
    override fun seekTo(second: Float) {
        INativePlayer.getInstance().nativePlayerSeekTo(nativePointer, second)
    }

    /**
     * Both enums are sent by ordinal, so reordering their constants changes the values the native
     * side receives.
     */
    override fun setCountDownMode(mode: CountDownMode, sound: CountDownSound) {
        INativePlayer.getInstance().nativePlayerSetCountDownMode(nativePointer, mode.ordinal, sound.ordinal)
    }

    override fun setBitmapListener(listener: BitmapListener?) {
        bitmapListener = if (listener != null) WeakReference(listener) else null
    }

    /**
     * Same as the two-argument form, with 0 sent as the second native argument.
     */
    override fun setCountDownMode(mode: CountDownMode) {
        INativePlayer.getInstance().nativePlayerSetCountDownMode(nativePointer, mode.ordinal, 0)
    }

    /**
     * The native side writes both bounds into the IntByReference out-parameters. If it writes
     * nothing, they keep their initial 0 and the result is Pair(0, 0).
     */
    override fun getNoteRange(): Pair<Int, Int> {
        val lowRef = IntByReference()
        val highRef = IntByReference()
        INativePlayer.getInstance().nativePlayerGetNoteRange(nativePointer, lowRef, highRef)
        return Pair(lowRef.value, highRef.value)
    }

    /**
     * Binds a multi-line waterfall view. The sheet view slot is cleared and loop A-B tips are
     * turned off, and a QuameDexView is also switched out of single-line mode, into waterfall
     * mode and bound to this player. The native side is then set to single-line mode either way.
     * Null only clears the multi-line slot.
     */
    override fun setWaterfallMultiLineView(control: QuameDexControl?) {
        var view: QuameDexView? = null
        if (control != null) {
            log(">>> QuameDex::setWaterfallMultiLineView $control is not null")
            multiLineView = WeakReference(control)
            quameDexView = null
            control.setLoopABTipsEnabled(false)
            if (control is QuameDexView) {
                view = control
            }
            log("QuameDex setWaterfallMultiLineView v=$view, multiLineView=$multiLineView")
            view?.setSingleLineMode(false)
            view?.setWaterfallMode(true)
            view?.bindPlayer(this)
            setSingleLineMode(true)
            log("<<< QuameDex::setWaterfallMultiLineView sheetV is not null")
        } else {
            log("QuameDex::setWaterfallMultiLineView sheetV is null")
            multiLineView = null
        }
    }

    override fun getCurrentTime(): Int {
        return INativePlayer.getInstance().nativePlayerGetCurrentTime(nativePointer)
    }

    override fun getInitialTempo(): Int {
        return INativePlayer.getInstance().nativePlayerGetInitialTempo(nativePointer)
    }

    /**
     * Reads the handle once into a local so the null check and the call use the same value. After
     * destroy the call is skipped.
     */
    override fun placeTo(x: Int, y: Int, enabled: Boolean) {
        val pointer = nativePointer
        if (pointer != null) {
            INativePlayer.getInstance().nativePlayerPlaceTo(pointer, x, y, enabled)
        }
    }

    override fun isAutoFingerSupported(): Boolean {
        return INativePlayer.getInstance().nativePlayerIsAutoFingerSupported(nativePointer)
    }

    override fun playLyric(from: Int, relativeSeek: Boolean): Boolean {
        return INativePlayer.getInstance().nativePlayerPlayLyric(nativePointer, from, relativeSeek)
    }

    override fun releaseLyric(): Boolean {
        return INativePlayer.getInstance().nativePlayerReleaseLyric(nativePointer)
    }

    /**
     * The first argument, 7, is the same track value setReverb sends, so both controls go to one
     * target.
     */
    override fun setSustain(value: Int) {
        // MIDI controller 64: sustain pedal
        INativePlayer.getInstance().nativePlayerSendControlEvent(nativePointer, 7, 64, value)
    }

    override fun getCountdownDuration(): Int {
        return INativePlayer.getInstance().nativePlayerGetCountdownDuration(nativePointer)
    }

    /**
     * Binds the single-line waterfall view. reset runs before the mode calls, so those calls act
     * on the reset view, and the view is then bound with bindSingleLinePlayer. A control that is
     * not a QuameDexView is stored but not configured, and null only clears the slot.
     */
    override fun setWaterfallSingleLineView(control: QuameDexControl?) {
        val message: String
        if (control != null) {
            log(">>> QuameDex::setWaterfallSingleLineView $control is not null")
            val reference = WeakReference(control)
            singleLineView = reference
            quameDexView = null
            val view = control as? QuameDexView
            log("QuameDex setWaterfallSingleLineView v=$view, singleLineView=$reference")
            view?.reset()
            view?.setLoopABTipsEnabled(false)
            setSingleLineMode(true)
            view?.setSingleLineMode(true)
            view?.setWaterfallMode(true)
            view?.bindSingleLinePlayer(this)
            message = "<<< QuameDex::setWaterfallSingleLineView sheetV is not null"
        } else {
            singleLineView = null
            message = "QuameDex::setWaterfallSingleLineView sheetV is null"
        }
        log(message)
    }

    override fun setMetronomeOn(on: Boolean) {
        INativePlayer.getInstance().nativePlayerSetMetronomeOn(nativePointer, on)
    }

    /**
     * Clears the markers on the single-line view only when that view reports waterfall mode,
     * sending -1 for all four positions before clearLoopAB. The native loop is cancelled in every
     * case.
     */
    override fun loopABCancel() {
        log("QuameDex::loopABCancel")
        val view = singleLineView?.get() as? QuameDexView
        if (view?.waterfallMode == true) {
            view.setLoopRange(-1, -1, -1, -1)
            view.clearLoopAB()
        }
        INativePlayer.getInstance().nativePlayerLoopABCancel(nativePointer)
    }

    override fun setJianpuMode(mode: Int) {
        INativePlayer.getInstance().nativePlayerSetJianpuMode(nativePointer, mode)
    }

    override fun getDemoVideoFirstFrame(): Boolean {
        return INativePlayer.getInstance().nativePlayerGetDemoVideoFirstFrame(nativePointer)
    }

    /**
     * Counting down counts as playing. Every other state, paused included, gives false.
     */
    override fun isPlaying(): Boolean {
        val state = INativePlayer.getInstance().nativePlayerGetState(nativePointer)
        return state == PlayerState.CountingDown.ordinal || state == PlayerState.Playing.ordinal
    }

    /**
     * The tempo is a Float and is logged before it is forwarded, unlike the integer setTempo.
     */
    override fun setMetronomeBpm(bpm: Float) {
        Log.i("melnefen", "setMetronomeBpm $bpm")
        INativePlayer.getInstance().nativePlayerSetMetronomeBpm(nativePointer, bpm)
    }

    override fun setTrialEndListener(listener: TrialEndListener?) {
        trialEndListener = if (listener != null) WeakReference(listener) else null
    }

    override fun moveChord(target: Int): Boolean {
        return INativePlayer.getInstance().nativePlayerMoveChord(nativePointer, target)
    }

    /**
     * Same as the four-argument load with autoStart set to true.
     */
    override fun load(file: File, sheetFile: File?, lyricPath: String?) {
        load(file, sheetFile, autoPlay, lyricPath)
    }

    /** Whether load(file, sheetFile, lyricPath) starts playing once loaded. */
    private var autoPlay = true

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /**
     * Whether this play is judged and scored (a rated course) and whether the screen still waits
     * before playing: kept for the screens to read; the native player has no such switches.
     */
    var scoring = false
        private set
    var waiting = false
        private set

    override fun setScoring(scoring: Boolean) {
        this.scoring = scoring
    }

    override fun setWaiting(waiting: Boolean) {
        this.waiting = waiting
    }

    /** Only the hands' part sounds: the accompaniment is muted. */
    override fun setHandsOnly(handsOnly: Boolean) {
        INativePlayer.getInstance().nativePlayerSetAccompanimentMute(nativePointer, handsOnly)
    }

    /** The player sends the keys it plays out to the keyboard. */
    override fun setKeyboardMode(enabled: Boolean) {
        INativePlayer.getInstance().nativePlayerSetSendWindKey(nativePointer, enabled)
    }

    /** A demonstration course plays the demo video with its sound. */
    override fun setDemoMode(demo: Boolean) {
        INativePlayer.getInstance().nativePlayerSetDemoVideoMute(nativePointer, !demo)
    }

    /**
     * The view markers are updated before the native loop is set. With no single-line view bound,
     * only the native loop changes.
     */
    override fun loopABMeasureAndIndex(barIndex: Int, bar: Int, measureIndex: Int, measure: Int) {
        log("QuameDex::loopABMeasureAndIndex($barIndex, $bar, $measureIndex, $measure)")
        singleLineView?.get()?.setLoopRange(barIndex, bar, measureIndex, measure)
        INativePlayer.getInstance().nativePlayerLoopABMeasureAndIndex(nativePointer, barIndex, bar, measureIndex, measure)
    }

    /**
     * Delegates the reset entirely to native code, wrapped in log markers so its start and end can
     * be traced.
     */
    override fun resetPlay() {
        log(">>> QuameDex resetPlay")
        INativePlayer.getInstance().nativePlayerResetPlay(nativePointer)
        log("<<< QuameDex resetPlay")
    }

    /**
     * All diagnostic messages of this class go through the native AI logger with the current
     * handle, which is null before creation and after destroy.
     */
    override fun log(msg: String) {
        INativeAi.getInstance().nativeAiLog(nativePointer, msg)
    }

    override fun setTempo(tempo: Int) {
        INativePlayer.getInstance().nativePlayerSetTempo(nativePointer, tempo)
    }

    /**
     * Returns at once: the native load runs later on the IO dispatcher. Success is not reported
     * back from here, because the boolean returned by nativePlayerLoad is discarded.
     */
    fun load(file: File, sheetFile: File?, autoStart: Boolean, lyricPath: String?) {
        this.lyricPath = lyricPath
        GlobalScope.launch(Dispatchers.IO) {
            // Volumes are refreshed right before each load, so a headset plugged in since
            // construction takes effect.
            applyVolumes()
            INativePlayer.getInstance().nativePlayerLoad(
                getNativePointer(),
                file.absolutePath,
                sheetFile?.absolutePath,
                autoStart
            )
        }
    }

    override fun setLoopAll(loop: Boolean) {
        INativePlayer.getInstance().nativePlayerSetLoopAll(nativePointer, loop)
    }

    /**
     * Sent with the same track argument as setSustain.
     */
    override fun setReverb(value: Int) {
        // MIDI controller 91: reverb depth
        INativePlayer.getInstance().nativePlayerSendControlEvent(nativePointer, 7, 91, value)
    }

    /**
     * Downloads the music file and, if a sheet URL is given, the sheet file, then calls load. If
     * the application context is gone, nothing happens and no error is reported.
     */
    fun loadUrl(url: String, sheetUrl: String?, autoStart: Boolean, lyricPath: String?) {
        val context = appContext.get() ?: return
        Log.d("QuameDex", "QuameDex load url:$url")
        SheetLoader.loadSheet(context, url) { file: File? ->
            Log.d("QuameDex", "load url result:" + file?.absolutePath)
            // A failed music download notifies every state callback with DownloadCcmzError, and
            // nothing is loaded.
            if (file == null) {
                for (ref in stateCallbacks) {
                    ref.get()?.onError(PlayerError.DownloadCcmzError, "error to download music")
                }
            }
            if (file != null) {
                // The sheet download result is passed on even when it is null, so a failed sheet
                // download still loads the music without a sheet.
                if (sheetUrl != null) {
                    SheetLoader.loadSheet(context, sheetUrl) { sheetFile: File? ->
                        load(file, sheetFile, autoStart, lyricPath)
                    }
                } else {
                    load(file, null, autoStart, lyricPath)
                }
            }
        }
    }

    /**
     * Detaches MIDI before destroying the native player, then drops the handle from both this
     * instance and the companion. Methods called afterwards pass a null handle to native code;
     * only placeTo skips the call.
     */
    override fun destroy() {
        log(">>> QuameDex::destroy")
        INativePlayer.getInstance().nativePlayerDetachMidi(nativePointer)
        INativePlayer.getInstance().nativePlayerDestroy(nativePointer)
        nativePointer = null
        activePointer = null
        // Emptying these lists and slots means no listener is reached from this instance after
        // destroy.
        stateCallbacks.clear()
        noteCallbacks.clear()
        scrollListener = null
        measureListener = null
        articulationListener = null
        mp3ProgressListener = null
        seekListener = null
        countDownListener = null
        countDownCallbacks.clear()
        harmonyListener = null
        log("<<< QuameDex::destroy")
    }

    override fun getCurrentTick(): Int {
        return INativePlayer.getInstance().nativePlayerGetCurrentTick(nativePointer)
    }

    override fun setMute(mute: Boolean) {
        INativePlayer.getInstance().nativePlayerSetMute(nativePointer, mute)
    }

    /**
     * The view receives the inverse flag: disabling repeats sets the view's repeat-enabled to
     * false. Only a view bound through setQuameDexView is updated.
     */
    override fun setDisabledRepeat(disabled: Boolean) {
        (quameDexView?.get() as? QuameDexView)?.repeatEnabled = !disabled
        INativePlayer.getInstance().nativePlayerSetDisabledRepeat(nativePointer, disabled)
    }

    /**
     * Checks for a headset again on every call, so the audio volume follows the outputs connected
     * right now. With a wired headset the stored headset volume (default 1.0) is used, and
     * otherwise 1.0. The MIDI keyboard volume comes from preferences with a default of 0.0. Does
     * nothing once the context is gone.
     */
    fun applyVolumes() {
        val context = appContext.get()
        if (context != null) {
            checkHeadset(context)
            val midiVolume = getMidiKeyboardVolume(context)
            INativePlayer.getInstance().nativePlayerSetMidiKeyboardVolume(nativePointer, midiVolume)
            val audioVolume = getHeadsetVolume(context)
            Log.i("QuameDex", "nativePlayerSetSystemAudioVolume audioVolume = $audioVolume midiVolume=$midiVolume")
            INativePlayer.getInstance().nativePlayerSetSystemAudioVolume(nativePointer, audioVolume)
        }
    }

    override fun setScrollListener(listener: ScrollListener?) {
        scrollListener = if (listener != null) WeakReference(listener) else null
    }

    override fun setPhraseListener(listener: PhraseListener?) {
        phraseListener = if (listener != null) WeakReference(listener) else null
    }

    override fun getDuration(): Int {
        return INativePlayer.getInstance().nativePlayerGetDuration(nativePointer)
    }

    /**
     * The native state code is used as an index into PlayerState.values(), so both sides must
     * agree on the enum's order.
     */
    override fun getState(): PlayerState {
        return PlayerState.values()[INativePlayer.getInstance().nativePlayerGetState(nativePointer)]
    }

    override fun setTransposition(transposition: Short) {
        INativePlayer.getInstance().nativePlayerSetTransposition(nativePointer, transposition)
    }

    override fun setMeasureListener(listener: MeasureListener?) {
        measureListener = if (listener != null) WeakReference(listener) else null
    }

    /**
     * Every note is sent with a fixed velocity of 100.
     */
    override fun noteOn(note: Short) {
        INativePlayer.getInstance().nativePlayerNoteOn(nativePointer, note, 100.toShort())
    }

    override fun noteOff(note: Short) {
        INativePlayer.getInstance().nativePlayerNoteOff(nativePointer, note)
    }

    override fun setMetronomeBeat(mode: Int, metronomeSound: Int) {
        INativePlayer.getInstance().nativePlayerSetMetronomeBeat(nativePointer, mode, metronomeSound)
    }

    /**
     * Only records the index in activeView; no native call is made.
     */
    override fun setWaterfallActiveView(view: Int) {
        log("QuameDex::setWaterfallActiveView($view)")
        activeView = view
    }

    override fun startMetronome(start: Boolean) {
        INativePlayer.getInstance().nativePlayerStartMetronome(nativePointer, start)
    }

    override fun getAccompanimentPreludeRemain(): Int {
        return INativePlayer.getInstance().nativePlayerGetAccompanimentPreludeRemain(nativePointer)
    }

    override fun loadDemoVideo(file: String, stopOnEnd: Boolean): Boolean {
        return INativePlayer.getInstance().nativePlayerLoadDemoVideo(nativePointer, file, stopOnEnd)
    }

    override fun seekToChord(index: Int): Boolean {
        return INativePlayer.getInstance().nativePlayerSeekToChord(nativePointer, index)
    }

    override fun ignoreTempoChange(enabled: Boolean) {
        INativePlayer.getInstance().nativePlayerIgnoreTempoChange(nativePointer, enabled)
    }

    override fun setArticulationListener(listener: Articulation?) {
        articulationListener = if (listener != null) WeakReference(listener) else null
    }

    override fun setScrollToBeginAtEnd(enabled: Boolean) {
        INativePlayer.getInstance().nativePlayerScrollToBeginAtEnd(nativePointer, enabled)
    }

    override fun isReady(): Boolean {
        return INativePlayer.getInstance().nativePlayerIsReady(nativePointer)
    }

    override fun pause() {
        log(">>> QuameDex pause")
        INativePlayer.getInstance().nativePlayerPause(nativePointer)
        log("<<< QuameDex pause")
    }

    override fun setQuameDexView(control: QuameDexControl?) {
        log("QuameDex setQuameDexView")
        quameDexView = if (control != null) WeakReference(control) else null
    }

    /**
     * Parses the native MIDI JSON into MidiNote objects, and any missing numeric field reads as 0
     * through optInt. Invalid JSON or a missing notes array makes it return null instead of
     * throwing.
     */
    override fun getMidiInfo(): MidiData? {
        val data = INativePlayer.getInstance().nativePlayerGetMidiData(nativePointer)
        try {
            val list = ArrayList<MidiNote>()
            val json = JSONObject(data)
            val notes = json.getJSONArray("notes")
            // The top-level duration defaults to 0 when absent. Each note's own duration is read
            // separately from its item.
            val duration = json.optInt("duration")
            val length = notes.length()
            for (i in 0 until length) {
                val item = notes.getJSONObject(i)
                val index = item.optInt("index")
                val note = item.optInt("note")
                val velocity = item.optInt("velocity")
                val measure = item.optInt("measure")
                val channel = item.optInt("channel")
                val track = item.optInt("track")
                val time = item.optInt("time")
                val tick = item.optInt("tick")
                val noteDuration = item.optInt("duration")
                // The constructor takes its arguments by position: track comes before channel and
                // tick before time, unlike the order they are read above.
                list.add(MidiNote(index, note, velocity, measure, track, channel, tick, time, noteDuration))
            }
            return MidiData(list, duration)
        } catch (e: Exception) {
            return null
        }
    }

    override fun setErrorListener(listener: ErrorListener?) {
        errorListener = if (listener != null) WeakReference(listener) else null
    }

    override fun setNoteListener(listener: Note?) {
        noteListener = if (listener != null) WeakReference(listener) else null
    }

    override fun start() {
        log(">>> QuameDex start")
        INativePlayer.getInstance().nativePlayerStart(nativePointer)
        log("<<< QuameDex start")
    }

    override fun getUnEmptyTrackCount(): Int {
        return INativePlayer.getInstance().nativePlayerGetUnEmptyTrackCount(nativePointer)
    }

    /**
     * Always remaps the same channel, 7, to the given target.
     */
    override fun setInstrument(program: Int) {
        INativePlayer.getInstance().nativePlayerMapChannel2OtherInstrument(nativePointer, 7, program)
    }

    override fun loadLyric(lyric_path: String): Boolean {
        return INativePlayer.getInstance().nativePlayerLoadLyric(nativePointer, lyric_path)
    }

    /**
     * Both values go straight to the native side, which reports the trial's end through the
     * trial-end callback.
     */
    override fun setTrialMeasureCount(aiSourceDuration: Int, bar: Int) {
        INativePlayer.getInstance().nativePlayerSetTrialMeasureCount(nativePointer, aiSourceDuration, bar)
    }

    override fun switchToWaterfallMode(waterfall: Boolean) {
        INativePlayer.getInstance().nativePlayerSwitchToWaterfallMode(nativePointer, waterfall)
    }

    /**
     * Asks the native side for the event buffer, with the count, current time, duration and a
     * changed flag written into out-parameters.
     */
    override fun getWaterfallData(): WaterfallData {
        val countRef = IntByReference()
        val timeRef = IntByReference()
        val durationRef = IntByReference()
        val changedRef = IntByReference()
        val pointer = INativePlayer.getInstance()
            .nativePlayerGetWaterfallEvents(nativePointer, countRef, timeRef, durationRef, changedRef)
        // A non-zero flag rebuilds the cache. A zero flag keeps the previous events and only
        // updates time and duration, so an object returned earlier is changed in place.
        if (changedRef.value != 0) {
            // A null buffer or a zero count while the flag is set replaces the cache with an empty
            // event array.
            waterfallData = if (pointer != null && countRef.value > 0) {
                val events = Array(countRef.value) { WaterfallEvent() }
                val count = countRef.value
                // Each event is stored as 12 consecutive ints
                val ints = pointer.getIntArray(0L, count * 12) ?: IntArray(0)
                // Worked example: count 3 reads 36 ints. Event 2 starts at base 24, so its note is
                // ints[28] and its alter_valid is ints[35].
                for (i in 0 until count) {
                    val base = i * 12
                    val event = events[i]
                    event.type = ints[base + 0]
                    event.time = ints[base + 1]
                    event.duration = ints[base + 2]
                    event.measure = ints[base + 3]
                    event.note = ints[base + 4]
                    event.track = ints[base + 5]
                    event.p = ints[base + 6]
                    event.h = ints[base + 7]
                    event.step = ints[base + 8]
                    event.octave = ints[base + 9]
                    event.alter = ints[base + 10]
                    event.alter_valid = ints[base + 11]
                }
                WaterfallData(events, timeRef.value, durationRef.value)
            } else {
                WaterfallData(arrayOf<WaterfallEvent>(), timeRef.value, durationRef.value)
            }
        } else {
            waterfallData.time = timeRef.value
            waterfallData.duration = durationRef.value
        }
        return waterfallData
    }

    override fun loadUrl(url: String, sheetUrl: String?, lyricPath: String?) {
        loadUrl(url, sheetUrl, true, lyricPath)
    }

    /**
     * JNA binding for the logging function in the same native library the player uses. It is
     * loaded lazily on the first getInstance call, and if the library cannot be loaded that first
     * call throws.
     */
    interface INativeAi : Library {
        fun nativeAiLog(pointer: Pointer?, message: String?)

        companion object {
            val INSTANCE: INativeAi by lazy { Native.load("powerplayer", INativeAi::class.java) }

            fun getInstance(): INativeAi {
                return INSTANCE
            }
        }
    }

    /**
     * JNA maps each method by name to the native function of the same name in the library and
     * converts arguments by type. Pointer is the opaque player handle, Boolean, Short, Int and
     * Float are passed as plain values, String as a C string, and IntByReference as an int
     * out-parameter written by the native side.
     */
    interface INativePlayer : Library {
        fun nativePlayerSetTmpDir(path: String?)

        fun nativeSetPlayerProp(pointer: Pointer?, multiline: Boolean, waterfall: Boolean)

        /**
         * Returns the handle that every other call takes. A null result is stored as it is.
         */
        fun nativePlayerCreate(): Pointer?

        fun nativePlayerInit(pointer: Pointer?): Boolean

        fun nativePlayerLog(pointer: Pointer?, message: String?)

        fun nativePlayerSetSingleLineMode(pointer: Pointer?, single: Boolean)

        fun nativePlayerSwitchToWaterfallMode(pointer: Pointer?, waterfall: Boolean)

        fun nativePlayerSetSendWindKey(pointer: Pointer?, send: Boolean)

        fun nativePlayerIsSendWindKey(pointer: Pointer?): Boolean

        fun nativePlayerSetSendWindLight(pointer: Pointer?, send: Boolean)

        fun nativePlayerIsSendWindLight(pointer: Pointer?): Boolean

        fun nativePlayerDestroy(pointer: Pointer?)

        /**
         * Takes the MIDI object's own native pointer. Init calls it once and destroy undoes it
         * with nativePlayerDetachMidi.
         */
        fun nativePlayerAttachMidi(pointer: Pointer?, midi: Pointer?)

        fun nativePlayerDetachMidi(pointer: Pointer?)

        /**
         * Takes three absolute soundfont paths, in the order init passes them.
         */
        fun nativePlayerSetupSoundfont(
            pointer: Pointer?,
            tim6mbFile: String?,
            soundFile: String?,
            voiceFile: String?
        )

        /**
         * Binds one program number to one soundfont file. Init calls it repeatedly with different
         * numbers.
         */
        fun nativePlayerSetupProgramSoundfont(pointer: Pointer?, program: Int, soundFile: String?)

        fun nativePlayerSetMute(pointer: Pointer?, mute: Boolean)

        fun nativePlayerSetEnabledTrack(pointer: Pointer?, track: Int)

        fun nativePlayerGetEnabledTrack(pointer: Pointer?): Int

        fun nativePlayerSetTrackVolume(pointer: Pointer?, track: Int, volume: Float)

        fun nativePlayerGetTrackVolume(pointer: Pointer?, track: Int): Float

        fun nativePlayerGetUnEmptyTrackCount(pointer: Pointer?): Int

        fun nativePlayerGetAllTrackCount(pointer: Pointer?): Int

        fun nativePlayerIsReady(pointer: Pointer?): Boolean

        fun nativePlayerPreparePlay(pointer: Pointer?)

        fun nativePlayerStart(pointer: Pointer?)

        fun nativePlayerPause(pointer: Pointer?)

        fun nativePlayerResetPlay(pointer: Pointer?)

        fun nativePlayerGetChannelCount(pointer: Pointer?): Int

        fun nativePlayerGetChannels(pointer: Pointer?, count: IntByReference?): Pointer?

        fun nativePlayerGetChannelName(pointer: Pointer?, channel: Int): String?

        fun nativePlayerGetChannelTracks(
            pointer: Pointer?,
            channel: Int,
            count: IntByReference?
        ): Pointer?

        fun nativePlayerGetChannelProgram(pointer: Pointer?, channel: Int): Int

        fun nativePlayerIsChannelMute(pointer: Pointer?, channel: Int): Boolean

        fun nativePlayerSetChannelMute(pointer: Pointer?, channel: Int, mute: Boolean)

        fun nativePlayerGetChannelVolume(pointer: Pointer?, channel: Int): Float

        fun nativePlayerSetChannelVolume(pointer: Pointer?, channel: Int, volume: Float)

        fun nativePlayerGetVolume(pointer: Pointer?): Float

        fun nativePlayerSetVolume(pointer: Pointer?, volume: Float)

        fun nativePlayerGetEnabledChannel(pointer: Pointer?): Int

        fun nativePlayerSetEnabledChannel(pointer: Pointer?, channel: Int)

        fun nativePlayerGetSupportedTracks(pointer: Pointer?, channel: Int): Int

        fun nativePlayerGetState(pointer: Pointer?): Int

        /**
         * The sheet path may be null. The returned success flag is ignored by load.
         */
        fun nativePlayerLoad(
            pointer: Pointer?,
            musicFile: String,
            pdfSheetFile: String?,
            autoStart: Boolean
        ): Boolean

        fun nativePlayerReleaseLyric(pointer: Pointer?): Boolean

        fun nativePlayerLoadLyric(pointer: Pointer?, lyric: String): Boolean

        fun nativePlayerPlayLyric(pointer: Pointer?, from: Int, relativeSeek: Boolean): Boolean

        fun nativePlayerStopLyric(pointer: Pointer?): Boolean

        fun nativePlayerGetLyricPlayerState(pointer: Pointer?): Int

        fun nativePlayerGetLyricsSentenceCount(pointer: Pointer?): Int

        fun nativePlayerGetLyricsSentence(pointer: Pointer?, sentence: Int): String?

        fun nativePlayerGetNextLyricsSentence(pointer: Pointer?): Int

        fun nativePlayerGetLyricsState(pointer: Pointer?): LyricsStateInner?

        fun nativePlayerPlayLyricAlone(pointer: Pointer?, measure: Int, index: Int): Boolean

        fun nativePlayerPauseLyricAlone(pointer: Pointer?): Boolean

        fun nativePlayerStopLyricAlone(pointer: Pointer?): Boolean

        fun nativePlayerGetTransposition(pointer: Pointer?): Int

        fun nativePlayerSetTransposition(pointer: Pointer?, transposition: Short)

        fun nativePlayerEnableAllTones(pointer: Pointer?, enable: Boolean)

        fun nativePlayerGetChangedOctave(pointer: Pointer?): Int

        fun nativePlayerChangeOctave(pointer: Pointer?, octave: Int): Boolean

        fun nativeReadXml(fileName: String?): Pointer?

        fun nativeReleaseXml(device: Pointer?)

        fun nativePlayerGetMidiData(pointer: Pointer?): String?

        fun nativePlayerGetXmlData(pointer: Pointer?): String?

        fun nativePlayerGetDuration(pointer: Pointer?): Int

        fun nativePlayerGetCurrentTime(pointer: Pointer?): Int

        fun nativePlayerGetTonality(pointer: Pointer?): String?

        fun nativePlayerChangeTonality(pointer: Pointer?, tonality: String?): Boolean

        fun nativePlayerGetTempo(pointer: Pointer?): Int

        fun nativePlayerSetTempo(pointer: Pointer?, tempo: Int)

        fun nativePlayerNoteOn(pointer: Pointer?, note: Short, velocity: Short)

        fun nativePlayerNoteOff(pointer: Pointer?, note: Short)

        fun nativePlayerGetNoteRange(pointer: Pointer?, low: IntByReference?, high: IntByReference?)

        /**
         * Takes a track, a MIDI controller number and a value. setSustain and setReverb use it
         * with controllers 64 and 91.
         */
        fun nativePlayerSendControlEvent(pointer: Pointer?, track: Int, control: Int, value: Int)

        fun nativePlayerMapChannel2OtherInstrument(
            pointer: Pointer?,
            channel: Int,
            targetChannel: Int
        )

        fun nativePlayerSetCursorCallback(pointer: Pointer?, callback: NativeCursorCallback?)

        fun nativePlayerSetSeekChangeCallback(pointer: Pointer?, callback: NativeSeekChangeCallback?)
        fun nativePlayerSetScrollCallback(pointer: Pointer?, callback: NativeScrollCallback?)

        fun nativePlayerSetScrollToCallback(pointer: Pointer?, callback: NativeScrollToCallback?)

        fun nativePlayerSetScrollFromToCallback(pointer: Pointer?, callback: NativeScrollFromToCallback?)

        fun nativePlayerSetScrollByMeasureCallback(
            pointer: Pointer?,
            callback: NativeScrollByMeasureCallback?
        )

        fun nativePlayerSetStateCallback(pointer: Pointer?, callback: NativeStateCallback?)

        fun nativePlayerSetNoteCallback(pointer: Pointer?, callback: NativeNoteCallback?)

        fun nativePlayerSetMeasureCallback(pointer: Pointer?, callback: NativeMeasureCallback?)

        fun nativePlayerGetCurrentTick(pointer: Pointer?): Int

        fun nativePlayerGetCurrentChord(pointer: Pointer?): Int

        fun nativePlayerGetCurrentPhrase(pointer: Pointer?): Int

        fun nativePlayerGetLastPhrase(pointer: Pointer?): Int

        fun nativePlayerSwitchToPhrase(pointer: Pointer?, index: Int): Boolean

        fun nativePlayerSetPhraseCallback(pointer: Pointer?, callback: NativePhraseCallback?)

        fun nativePlayerSetDisabledRepeat(pointer: Pointer?, disabled: Boolean)

        fun nativePlayerIsMute(pointer: Pointer?): Boolean

        fun nativePlayerSetLoopAll(pointer: Pointer?, loop: Boolean)

        fun nativePlayerIsLoopAll(pointer: Pointer?): Boolean

        /**
         * Returns a pointer to count*12 ints. getWaterfallData reads the last out-parameter as its
         * changed flag.
         */
        fun nativePlayerGetWaterfallEvents(
            pointer: Pointer?,
            count: IntByReference?,
            time: IntByReference?,
            duration: IntByReference?,
            delay: IntByReference?
        ): Pointer?

        fun nativePlayerScrollToFirstPlayChord(pointer: Pointer?): Boolean

        fun nativePlayerSetCountDownCallback(pointer: Pointer?, callback: NativeCountDownCallback?)

        /**
         * setCountDownMode sends the two enum ordinals here, or the mode ordinal and 0.
         */
        fun nativePlayerSetCountDownMode(pointer: Pointer?, mode: Int, countDownDuration: Int)

        fun nativePlayerGetCountdownDuration(pointer: Pointer?): Int

        fun nativePlayerGetCountdownBeatTime(pointer: Pointer?): Int

        fun nativePlayerSetTempoChangeCallback(pointer: Pointer?, callback: NativeTempoChangeCallback?)

        fun nativePlayerGetInitialTempo(pointer: Pointer?): Int

        fun nativePlayerSetInitialTempo(pointer: Pointer?, tempo: Int)

        fun nativePlayerSetNotifyEventCallback(pointer: Pointer?, callback: NativeNotifyEventCallback?)

        fun nativePlayerHasHarmony(pointer: Pointer?): Boolean

        fun nativePlayerMoveToNextChord(pointer: Pointer?)

        fun nativePlayerMoveChord(pointer: Pointer?, target: Int): Boolean

        fun nativePlayerSetJianpuMode(pointer: Pointer?, mode: Int)

        fun nativeDebuggerSetErrorCallback(pointer: Pointer?, callback: NativeDebuggerErrorCallback?)

        fun nativeDebuggerSetStatusCallback(pointer: Pointer?, callback: NativeDebuggerStatusCallback?)

        fun nativePlayerSetMidiKeyboardVolume(pointer: Pointer?, volume: Float)

        fun nativePlayerSetAutoPedal(pointer: Pointer?, autoPedal: Boolean)

        fun nativePlayerIsAutoPedal(pointer: Pointer?): Boolean

        fun nativePlayerGetFingerXmlData(pointer: Pointer?): String?

        fun nativePlayerEnableDebug(pointer: Pointer?, enabled: Boolean)

        fun nativePlayerGetPhraseData(pointer: Pointer?, index: Int): Long

        fun nativePlayerGetChromaticByProgram(pointer: Pointer?, program: Int): String?

        fun nativePlayerSetAccompanimentOffsetTime(pointer: Pointer?, second: Int)

        fun nativePlayerSetAccompanimentVolume(pointer: Pointer?, volume: Float)

        fun nativePlayerSetAccompanimentMute(pointer: Pointer?, mute: Boolean)

        fun nativePlayerPlayMetronome(pointer: Pointer?, enabled: Boolean): Boolean

        fun nativePlayerSetMetronomeOn(pointer: Pointer?, on: Boolean)

        fun nativePlayerSetMetronomeBpm(pointer: Pointer?, bpm: Float)

        fun nativePlayerSetMetronomeVolume(pointer: Pointer?, volume: Float)

        fun nativePlayerGetMetronomeVolume(pointer: Pointer?): Float

        fun nativePlayerIsMetronomeOn(pointer: Pointer?): Boolean

        fun nativePlayerGetAccompanimentTypes(pointer: Pointer?): String?

        fun nativePlayerGetAccompanimentTypeName(pointer: Pointer?, type: String?): String?

        fun nativePlayerGetAccompanimentPreludeDuration(pointer: Pointer?): Int

        fun nativePlayerGetAccompanimentPreludeRemain(pointer: Pointer?): Int

        fun nativePlayerGetAccompanimentVolume(pointer: Pointer?): Float

        fun nativePlayerGetAccompanimentChannelCount(pointer: Pointer?): Int

        fun nativePlayerIsAccompanimentMute(pointer: Pointer?): Boolean

        fun nativePlayerHasAccompaniment(pointer: Pointer?): Boolean

        fun nativePlayerGetSpeed(pointer: Pointer?): Float

        fun nativePlayerSetSpeed(pointer: Pointer?, speed: Float)

        fun nativePlayerGetOriginalTonality(pointer: Pointer?): String?

        fun nativePlayerLoopABMeasure(pointer: Pointer?, bar: Int, measure: Int)

        fun nativePlayerLoopABCancel(pointer: Pointer?)

        fun nativePlayerLoopABMeasureAndIndex(
            pointer: Pointer?,
            barIndex: Int,
            bar: Int,
            measureIndex: Int,
            measure: Int
        )

        fun nativePlayerSetTrialMeasureCount(pointer: Pointer?, aiSourceDuration: Int, bar: Int)

        fun nativePlayerGetTrialMeasureCount(pointer: Pointer?): Int

        fun nativePlayerGetAiTrialMeasureCount(pointer: Pointer?): Int

        fun nativePlayerStopAtTrialEnd(pointer: Pointer?, enabled: Boolean)

        fun nativePlayerSetTrialEndCallback(pointer: Pointer?, callback: NativeTrialEndCallback?)

        fun nativePlayerSetAccompanimentTypeVolume(pointer: Pointer?, type: String?, volume: Float)

        fun nativePlayerSetInstrumentFifths(pointer: Pointer?, fifths: Int)

        fun nativePlayerGetBlackKeys(pointer: Pointer?): String?

        fun nativePlayerIgnoreTempoChange(pointer: Pointer?, enabled: Boolean)

        fun nativePlayerIsDisabledRepeat(pointer: Pointer?): Boolean

        fun nativePlayerSetMetronomeBeat(pointer: Pointer?, mode: Int, metronomeSound: Int)

        fun nativePlayerScrollToBeginAtEnd(pointer: Pointer?, enabled: Boolean)

        fun nativePlayerGetDemoVideoFirstFrame(pointer: Pointer?): Boolean

        fun nativePlayerLoadDemoVideo(pointer: Pointer?, videoPath: String?, stopOnEnd: Boolean): Boolean

        fun nativePlayerPlaySoundEffect(
            pointer: Pointer?,
            soundEffectPath: String?,
            mixWith: Int
        ): Boolean

        fun nativePlayerSetDemoVideoMute(pointer: Pointer?, muted: Boolean): Boolean

        fun nativePlayerIsDemoVideoMute(pointer: Pointer?): Boolean

        fun nativePlayerSetDemoVideoVolume(pointer: Pointer?, scale: Float): Boolean

        fun nativePlayerGetDemoVideoVolume(pointer: Pointer?): Float

        fun nativePlayerMp3SeekTo(pointer: Pointer?, second: Int)

        fun nativePlayerSetMp3ProgressCallback(pointer: Pointer?, callback: NativeMp3PlayerProgressCallback?)

        fun nativePlayerLoadMp3(pointer: Pointer?, musicFile: String?): Boolean

        fun nativePlayerPrepareMp3Player(pointer: Pointer?)

        fun nativePlayerSetDemoVideoTimestampDelta2Midi(pointer: Pointer?, offsetSecond: Int)

        fun nativePlayerGetAccompanimentChannelVolume(pointer: Pointer?, channelIndex: Int): Float

        fun nativePlayerSetAccompanimentChannelVolume(pointer: Pointer?, channelIndex: Int, volume: Float)

        fun nativePlayerSetLyricProgressCallback(pointer: Pointer?, callback: NativeLyricPlayerProgressCallback?)

        fun nativePlayerSetDcgFingerCallback(pointer: Pointer?, callback: NativeDcgFingerCallback?)

        fun nativePlayerSetDcgFingerType(pointer: Pointer?, note: Int, type: Int): Int

        fun nativePlayerSetMidiChannelMode(pointer: Pointer?, mode: Int)

        /**
         * The only native call whose Kotlin caller checks the handle for null first.
         */
        fun nativePlayerPlaceTo(
            pointer: Pointer?,
            x: Int,
            y: Int,
            enabled: Boolean
        )

        fun nativePlayerSoundOnPlaceTo(pointer: Pointer?, enabled: Boolean)

        fun nativePlayerSetSystemAudioVolume(pointer: Pointer?, value: Float)

        fun nativePlayerSetLyricVolume(pointer: Pointer?, value: Float): Boolean

        fun nativePlayerGetLyricVolume(pointer: Pointer?): Float

        fun nativePlayerSetLyricsSentenceCallback(pointer: Pointer?, callback: NativeLyricsSentenceCallback?)

        fun nativePlayerSetLyricsSliceCallback(pointer: Pointer?, callback: NativeLyricsSliceCallback?)

        fun nativePlayerPlayCountdownSound(
            pointer: Pointer?,
            countdownDuration: Int,
            countdownBeatTime: Int
        ): Boolean

        fun nativePlayerGetCountdownBeatCountWithMode(pointer: Pointer?, countdownMode: Int): Int

        fun nativePlayerGetCountdownBeatTimeWithMode(pointer: Pointer?, countdownMode: Int): Int

        fun nativePlayerGetCountdownDurationWithMode(pointer: Pointer?, countdownMode: Int): Int

        fun nativePlayerSetDemoVideoFrameCallback(pointer: Pointer?, callback: NativeDemoVideoFrameCallback?)

        fun nativePlayerIsLyricPlaying(pointer: Pointer?): Boolean

        fun nativePlayerStartMetronome(pointer: Pointer?, start: Boolean)

        fun nativePlayerShowCursorLine(pointer: Pointer?, show: Boolean)

        fun nativePlayerGetMp3Duration(pointer: Pointer?): Int

        fun nativePlayerGetMp3Time(pointer: Pointer?): Int

        fun nativePlayerEnableLoopABPreStart(pointer: Pointer?, enabled: Boolean)

        fun nativePlayerEnableLoopABPostEnd(pointer: Pointer?, enabled: Boolean)

        fun nativePlayerSeekTo(pointer: Pointer?, second: Float)

        fun nativePlayerSeekToFirstPlayChord(pointer: Pointer?): Boolean

        fun nativePlayerSeekToChord(pointer: Pointer?, index: Int): Boolean

        fun nativePlayerGetPhraseDesc(pointer: Pointer?, index: Int): String?

        fun nativePlayerGetPhrasesCount(pointer: Pointer?): Int

        fun nativePlayerGetPhrasesJson(pointer: Pointer?): String?

        fun nativePlayerIsAutoFingerSupported(pointer: Pointer?): Boolean

        /**
         * Callback interfaces called from native code. JNA binds their arguments by position, and
         * the player's implementations above re-post most of them to the main dispatcher.
         */
        interface NativeStateCallback : Callback {
            fun onState(pointer: Pointer?, state: Int, measure: Int)
        }

        interface NativeCursorCallback : Callback {
            fun onCursor(pointer: Pointer?, tick: Int, measure: Int, minute: Double)
        }

        /**
         * The implementation above names these parameters flag, step, alter, octaveAlter and
         * accidental. Because binding is by position, that order defines what each one receives.
         */
        interface NativeNoteCallback : Callback {
            fun onNote(
                pointer: Pointer?,
                sustain: Boolean,
                track: Int,
                measure: Int,
                encodeStep: Int,
                encodeAlter: Int,
                encodeOctave: Int,
                encodeSemi: Int
            )
        }

        interface NativeScrollCallback : Callback {
            fun onScroll(pointer: Pointer?, tick: Int, pageIndex: Int, noteIndex: Int)
        }

        /**
         * The coordinate names here differ from the implementation's current, duration, measure,
         * h, alter and scrollView. Only the position of each Int matters.
         */
        interface NativeScrollToCallback : Callback {
            fun onScrollTo(
                pointer: Pointer?,
                begin_x: Int,
                begin_y: Int,
                end_x: Int,
                end_y: Int,
                monoR: Int,
                monoG: Int
            )
        }

        interface NativeScrollFromToCallback : Callback {
            fun onScrollFromTo(
                pointer: Pointer?,
                page: Int,
                from_x: Int,
                from_y: Int,
                from_note_y: Int,
                to_x: Int,
                to_y: Int,
                to_note_y: Int,
                monoR: Int,
                monoG: Int
            )
        }

        interface NativeScrollByMeasureCallback : Callback {
            fun onScrollByMeasure(
                pointer: Pointer?,
                page: Int,
                monoR: Int,
                monoG: Int,
                finalValue: Int,
                viewText: Int
            )
        }

        /**
         * The two pointers refer to int arrays of length count, which the implementation copies
         * into a map.
         */
        interface NativeMeasureCallback : Callback {
            fun onMeasure(pointer: Pointer?, measure: Int, tracks: Pointer?, p_encodes: Pointer?, count: Int)
        }

        interface NativeSeekChangeCallback : Callback {
            fun onSeekChange(pointer: Pointer?, second: Int)
        }

        interface NativeCountDownCallback : Callback {
            fun onCountDown(pointer: Pointer?, type: Int, duration: Int)
        }

        interface NativeTempoChangeCallback : Callback {
            fun onTempoChange(pointer: Pointer?, tempo: Int)
        }

        interface NativeNotifyEventCallback : Callback {
            fun onNotifyEvent(pointer: Pointer?, mode: Int)
        }

        interface NativeDebuggerErrorCallback : Callback {
            fun onError(
                pointer: Pointer?,
                uuid: String?,
                debug: String?,
                device: Int,
                code: Int,
                message: String?
            )
        }

        interface NativeDebuggerStatusCallback : Callback {
            fun onStatus(
                pointer: Pointer?,
                uuid: String?,
                debug: String?,
                device: Int,
                status: Int,
                message: String?
            )
        }

        /**
         * The two strings arrive eighth and ninth. The implementation names them in reverse order
         * to this declaration.
         */
        interface NativePhraseCallback : Callback {
            fun onPhrase(
                pointer: Pointer?,
                index: Int,
                startTick: Int,
                startMeasure: Int,
                endMeasure: Int,
                startTime: Int,
                endTime: Int,
                name: String?,
                tips: String?
            )
        }

        interface NativeTrialEndCallback : Callback {
            fun onTrialEnd(pointer: Pointer?, seek: Int)
        }

        interface NativeMp3PlayerProgressCallback : Callback {
            fun onMp3Progress(pointer: Pointer?, mp3Time: Int, mp3Duration: Int, mode: Int)
        }

        interface NativeLyricPlayerProgressCallback : Callback {
            fun onLyricProgress(pointer: Pointer?, sentence: Int, slice: Int, process: Int)
        }

        /**
         * key is the seven-bit light mask that the implementation splits into separate flags.
         */
        interface NativeDcgFingerCallback : Callback {
            fun onDcgFinger(
                pointer: Pointer?,
                on: Boolean,
                note: Int,
                type: Int,
                key: Int,
                octave_alter: Int,
                semi_alter: Int,
                octave: Int,
                step: Int,
                alter: Int,
                similarity: String?
            )
        }

        interface NativeLyricsSentenceCallback : Callback {
            fun onLyricsSentence(pointer: Pointer?, index: Int)
        }

        interface NativeLyricsSliceCallback : Callback {
            fun onLyricsSlice(
                pointer: Pointer?,
                sentence: Int,
                slice: Int,
                total: Int,
                sliceWidth: Int,
                filledWidth: Int
            )
        }

        /**
         * rgba points to size bytes of frame data that the implementation copies into a bitmap of
         * width by height pixels.
         */
        interface NativeDemoVideoFrameCallback : Callback {
            fun onVideoFrame(pointer: Pointer?, rgba: Pointer?, size: Int, width: Int, height: Int, ongoing: Boolean)
        }

        companion object {
            /**
             * Lazy, so the native library is loaded on first use, once per process, and every
             * caller shares that single binding.
             */
            val INSTANCE: INativePlayer by lazy(NativePlayerLoader)

            fun getInstance(): INativePlayer {
                return INSTANCE
            }
        }
    }

    /**
     * Process-wide state and helpers shared by all player instances.
     */
    companion object {
        /**
         * Result of the most recent checkHeadset. setHeadsetVolume relies on it, so it is only as
         * current as the last check.
         */
        private var isHeadsetConnected: Boolean = false
        /**
         * Handle of the most recently created player, cleared by destroy. setMidiKeyboardVolume
         * uses it to push a new volume immediately.
         */
        private var activePointer: Pointer? = null
        /**
         * Set after the first successful call path through copySoundfonts in this process, and
         * never reset.
         */
        private var soundfontsCopied = false

        private const val TIM_GM_6MB = "TimGM6mb.sf2"
        private const val SOUNDS_SF2 = "sounds.sf2"
        private const val VOICE_SF2 = "voice.sf2"
        private const val YAMAHA_GRAND_LITE = "Yamaha-Grand-Lite-v2.0.sf2"
        private const val TIM_GM_CN = "TimGM_CN_v04.sf2"
        private const val MUSESCORE_LITE = "MuseScore_Lite.sf2"

        private const val PREFERENCE_VOLUME_KEY = "PreferenceVolumeKey"
        private const val MIDI_KEYBOARD_VOLUME = "MidiKeyboardVolume"
        private const val AUDIO_HEADSET_VOLUME = "AudioHeadsetVolume"

        /**
         * Resets the flag, then scans the output devices and stops at the first wired headset; any
         * other output type leaves the flag false. Without an AudioManager the result is false.
         * Every device checked up to the match is logged.
         */
        fun checkHeadset(context: Context): Boolean {
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            isHeadsetConnected = false
            if (audioManager != null) {
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                for (device in devices) {
                    val type = device.type
                    android.util.Log.i(
                        "QuameDex",
                        "checkHeadset deviceType: $type productName: ${device.productName}"
                    )
                    if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        isHeadsetConnected = true
                        break
                    }
                }
            }
            return isHeadsetConnected
        }

        /**
         * Synchronized on the companion, so two players constructed at the same time do not write
         * the same files together. Each file is copied every time, replacing what is already
         * there.
         */
        @Synchronized
        fun copySoundfonts(context: Context) {
            copyAssetsToFiles(
                context,
                "quamedex/soundfont/TimGM6mb.sf2",
                File(context.filesDir, "soundfont/TimGM6mb.sf2")
            )
            copyAssetsToFiles(
                context,
                "quamedex/soundfont/sounds.sf2",
                File(context.filesDir, "soundfont/sounds.sf2")
            )
            copyAssetsToFiles(
                context,
                "quamedex/soundfont/voice.sf2",
                File(context.filesDir, "soundfont/voice.sf2")
            )
            copyAssetsToFiles(
                context,
                "quamedex/soundfont/Yamaha-Grand-Lite-v2.0.sf2",
                File(context.filesDir, "soundfont/Yamaha-Grand-Lite-v2.0.sf2")
            )
            copyAssetsToFiles(
                context,
                "quamedex/soundfont/TimGM_CN_v04.sf2",
                File(context.filesDir, "soundfont/TimGM_CN_v04.sf2")
            )
            copyAssetsToFiles(
                context,
                "quamedex/soundfont/MuseScore_Lite.sf2",
                File(context.filesDir, "soundfont/MuseScore_Lite.sf2")
            )
        }

        /**
         * Copies one asset to a file in 1024-byte chunks, creating the parent directories first.
         */
        fun copyAssetsToFiles(context: Context, source: String, target: File) {
            try {
                if (target.getParentFile() != null) target.getParentFile()!!.mkdirs()
                // Because the target is deleted first, a failed copy leaves no file or only part
                // of one.
                target.delete()
                val fileOutputStream: FileOutputStream = FileOutputStream(target)
                val inputStream = context.assets.open(source)
                inputStream.use {
                    fileOutputStream.use {
                        val buffer = ByteArray(1024)
                        // read returns -1 at the end of the stream, which ends the loop; a
                        // zero-byte read ends it too.
                        while (true) {
                            val bytesRead = inputStream.read(buffer)
                            if (bytesRead > 0) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                                fileOutputStream.flush()
                            }
                            if (bytesRead <= 0) break
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are printed and swallowed, so copySoundfonts and the constructor carry on
                // without being told.
                e.printStackTrace()
            }
        }

        /**
         * Refreshes the headset flag first. The stored value is used only with a wired headset;
         * otherwise the result is 1.0.
         */
        fun getHeadsetVolume(context: Context): Float {
            checkHeadset(context)
            if (isHeadsetConnected) {
                val sharedPref = context.getSharedPreferences("PreferenceVolumeKey", 0) ?: return 1.0f
                return sharedPref.getFloat("AudioHeadsetVolume", 1.0f)
            }
            return 1.0f
        }

        /**
         * Returns null before any player is created and after the latest one is destroyed.
         */
        fun getActivePointer(): Pointer? {
            return activePointer
        }

        /**
         * Defaults to 0.0 when nothing has been stored.
         */
        fun getMidiKeyboardVolume(context: Context): Float {
            val sharedPref = context.getSharedPreferences("PreferenceVolumeKey", 0) ?: return 0.0f
            return sharedPref.getFloat("MidiKeyboardVolume", 0.0f)
        }

        /**
         * Uses the cached flag without checking again, so the value is stored only if the last
         * check found a wired headset. Otherwise the call does nothing.
         */
        fun setHeadsetVolume(context: Context, volume: Float) {
            if (isHeadsetConnected) {
                val sharedPref = context.getSharedPreferences("PreferenceVolumeKey", 0)
                val editor = sharedPref.edit()
                editor.putFloat("AudioHeadsetVolume", clampVolume(volume))
                editor.apply()
            }
        }

        /**
         * Stores the clamped volume in preferences and, if a player handle is active, sends the
         * volume to it right away.
         */
        fun setMidiKeyboardVolume(context: Context, volume: Float) {
            val sharedPref = context.getSharedPreferences("PreferenceVolumeKey", 0)
            val editor = sharedPref.edit()
            editor.putFloat("MidiKeyboardVolume", clampVolume(volume))
            editor.apply()

            if (getActivePointer() != null) {
                INativePlayer.getInstance().nativePlayerSetMidiKeyboardVolume(getActivePointer(), clampVolume(volume))
            }
        }

        /**
         * Limits the value to 0.0..1.0: 1.4 becomes 1.0, -0.2 becomes 0.0 and 0.5 stays as it is.
         */
        fun clampVolume(volume: Float): Float {
            return Math.min(Math.max(volume, 0.0f), 1.0f)
        }
    }
}
