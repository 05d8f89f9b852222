/*
 * Wraps a native engine, loaded through JNA, behind the Recorder interface, and ties its events to a
 * sheet view that is held weakly. Construction prepares the work directory and the model files,
 * then creates a native handle. It registers one callback object per native event and picks a
 * playback to load from the constructor arguments. Each native callback copies any pointer data
 * into Kotlin arrays or strings on the calling thread, then launches a coroutine on
 * Dispatchers.Main that hands the copies to a helper. The public methods mostly forward to the
 * native function of the same purpose on the shared handle, and some of them refresh the loop A/B
 * controls on the sheet view. destroy() unregisters every callback, frees the handle and sets it
 * to null, so it must be the last call made on an instance.
 */
package renrevel.library.ai

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.util.Log
import renrevel.library.midi.MidiController
import renrevel.library.midi.Midi
import renrevel.library.quamedex.CursorStateCallback
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.Product
import renrevel.library.quamedex.Security
import renrevel.library.quamedex.QuameDex
import renrevel.library.quamedex.QuameDexControl
import renrevel.library.quamedex.QuameDexView
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Pointer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * The constructor arguments are read only during init and by the methods that check playbackId or
 * withMessy. playbackId 0 means no playback is loaded: setPracticeMode is then allowed, and
 * start() needs an input mode other than None. midiEnabled is passed on as the withStarComboSpec
 * flag of MidiController.create. When modelPath or classifierPath is null, a file under filesDir is used
 * instead.
 */
open class Ai(
    context: Context,
    internal val playbackId: Long = 0L,
    private val zipUrl: String = "",
    private val withMessy: Boolean = false,
    private val midiEnabled: Boolean = false,
    modelPath: String? = null,
    classifierPath: String? = null
) : Recorder, CursorStateCallback {
    /**
     * Native engine handle returned by nativeAiCreate during init. Every native call passes it.
     * destroy() sets it to null after nativeAiDestroy.
     */
    internal var handle : Pointer? = null
    /**
     * Set by setCallback and cleared by destroy(). It is only a weak reference, so the caller must
     * keep the listener alive itself.
     */
    internal var callbackRef : WeakReference<RecorderListener>? = null
    /**
     * Weak reference to the bound sheet view. It is set by bindSheetView and cleared by detach()
     * and destroy(). Every use goes through get()?. so that a view which has been collected or
     * detached turns each refresh into a no-op.
     */
    internal var sheetViewRef: WeakReference<QuameDexControl>? = null
    /**
     * Set by attachPlayer and cleared by destroy(). detach() leaves it in place and only clears
     * the sheet view.
     */
    private var playerRef : WeakReference<PlaybackPlayer>? = null
    internal var listenerRef : WeakReference<AiListener>? = null
    /**
     * Read and written only in the main-thread code below. restartWithAnimation sets it, and the
     * delayed coroutine clears it before it calls restart(). stop(), stop(autoUpload) and reset()
     * clear it so that the delayed restart does nothing.
     */
    internal var restartPending = false
    companion object {
        /**
         * Shared by every instance in the process. Once initWorkDirectory has stored a path here,
         * later calls skip the native call.
         */
        private var workDirectory : String? = null

        /**
         * Copies an asset into dst in 1024-byte chunks. The parent directories are created and any
         * old dst is deleted first, so each call overwrites the file. Any exception is printed and
         * swallowed. A missing asset or a failed write therefore leaves dst absent or partly
         * written, and the caller is not told.
         */
        private fun copyAsset(context: Context, src: String, dst: File) {
            val buf = ByteArray(1024)
            var read = 0

            try {
                dst.parentFile?.mkdirs()
                dst.delete()
                context.assets.open(src).use { inps ->
                    FileOutputStream(dst).use { outs ->
                        do {
                            // read returns -1 at end of stream. The loop stops on any value that
                            // is not positive, and each chunk is flushed as soon as it is written.
                            read = inps.read(buf)
                            if (read > 0) {
                                outs.write(buf, 0, read)
                                outs.flush()
                            }
                        } while (read > 0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sets the native playback work directory to <filesDir>/playback once per process. For
         * example, the first Ai constructed sends that path and stores it, and each later Ai finds
         * workDirectory non-null and returns at once.
         */
        fun initWorkDirectory(context: Context) {
            if (workDirectory == null) {
                val workPath = "${context.filesDir.absolutePath}/playback"
                INativeAi.getOrCreateInstance().nativeAiSetPlaybackWorkDirectory(workPath)
                workDirectory = workPath
            }
        }
    }
    /**
     * JNA mapping of the native library. Each method binds to the exported function of the same
     * name, and the handle is passed as the first argument to every per-instance call. The nested
     * Callback interfaces give the function signatures that native code calls back into.
     */
    interface INativeAi : Library {
        companion object {
            /**
             * Kotlin's lazy is synchronized by default, so the library is loaded once even when
             * several threads ask for it at the same time.
             */
            private val instance: INativeAi by lazy { NativeAiLoader() }

            fun getOrCreateInstance(): INativeAi = instance
        }

        /**
         * Returns the engine handle that the class stores in handle. The Ai class passes a sample
         * rate of 16000 and a buffer size of 2048.
         */
        fun nativeAiCreate(
            modelPath: String?,
            classifierPath: String?,
            sampleRate: Int,
            bufferSize: Int
        ): Pointer?

        fun nativeAiGetPlaybackId(pointer: Pointer?): Long

        fun nativeAiGetRecentDuration(pointer: Pointer?): Int

        fun nativeAiGetTotalChords(pointer: Pointer?): Int

        fun nativeAiDetachPlayer(pointer: Pointer?)

        fun nativeAiDetachMidi(pointer: Pointer?)

        fun nativeAiStop(pointer: Pointer?, b1: Boolean)

        fun nativeAiSetAccompaniment(pointer: Pointer?, mp3Path: String?)

        fun nativeAiSetPlaybackWorkDirectory(workPath: String)

        fun nativeAiGetMessyCount(pointer: Pointer?, uid: Long): Int

        fun nativeAiLog(pointer: Pointer?, s: String?)

        fun nativeAiSkipNextWhileStuckMode(pointer: Pointer?)

        fun nativeAiSetPlaybackZipDownloadCallback(pointer: Pointer?, playbackZipDownloadResultCallback: IAiPlaybackZipDownloadResultCallback?)

        fun nativeAiPractiseMessiesWithZipUrl(pointer: Pointer?, playbackId: Long, url: String?)

        fun nativeAiInitScrollPos(pointer: Pointer?)

        fun nativeAiIsStarted(pointer: Pointer?): Boolean

        fun nativeAiGetState(pointer: Pointer?): Int

        fun nativeAiIsLoop(pointer: Pointer?): Boolean

        fun nativeAiIsPaused(pointer: Pointer?): Boolean

        fun nativeAiSetUploadProgressCallback(pointer: Pointer?, uploadProgressCallback: IAiUploadProgressCallback?)

        fun nativeAiSetPlaybackZipUrl(pointer: Pointer?, playbackId: Long, url: String?)

        fun nativeAiSetUid(pointer: Pointer?, l: Long)

        fun nativeAiSetPlayback(pointer: Pointer?, l: Long)

        fun nativeAiPractiseMessies(pointer: Pointer?, l: Long)

        fun nativeAiDestroy(pointer: Pointer?)

        fun nativeAiAttachMidi(pointer: Pointer?, iMidi: Pointer?)

        fun nativeAiSetCenterCDetectCallback(pointer: Pointer?, centerCDetectCallback: IAiCenterCDetectCallback?)

        fun nativeAiStartDetect(pointer: Pointer?)

        fun nativeAiResume(pointer: Pointer?)

        fun nativeAiStart(pointer: Pointer?)

        fun nativeAiPause(pointer: Pointer?)

        fun nativeAiEndDetect(pointer: Pointer?)

        fun nativeAiAttachPlayer(pointer: Pointer?, iPlayer: Pointer?)

        fun nativeAiSetColorResetCallback(pointer: Pointer?, colorResetCallback: IAiColorResetCallback?)

        fun nativeAiSetStateCallback(pointer: Pointer?, stateCallback: IAiStateCallback?)

        fun nativeAiSetKeyDetectionCallback(pointer: Pointer?, keyDetectionCallback: IAiKeyDetectionCallback?)

        fun nativeAiSetReportNotesCallback(pointer: Pointer?, playbackNoteCallback: IAiReportNotesCallback?)

        fun nativeAiSetStaticStuckModeRemindCallback(pointer: Pointer?, staticStuckModeRemindCallback: IAiStaticStuckModeRemindCallback?)

        fun nativeAiSetReportScoreCallback(pointer: Pointer?, reportScoreCallback: IAiReportScoreCallback?)

        fun nativeAiGetMode(pointer: Pointer?) : Int

        fun nativeAiSetPlaybackTrackCallback(pointer: Pointer?, playbackTrackCallback: IAiPlaybackTrackCallback?)

        fun nativeAiSetAIProp(pointer: Pointer? , isAI: Boolean)

        fun nativeAiWaterfallStuckModeMoveChord(pointer: Pointer?, beatDurationMs: Int)

        fun nativeAiSetStuckModeRemindCallback(pointer: Pointer?, stuckModeRemindCallback: IAiStuckModeRemindCallback?)

        fun nativeAiHeartBroken(pointer: Pointer?, i: Int)

        fun nativeAiSetFollowModeChordMatchCallback(pointer: Pointer?, followModeChordMatchCallback: IAiFollowModeChordMatchCallback?)

        fun nativeAiSetStuckModeReportCallback(pointer: Pointer?, stuckModeReportCallback: IAiStuckModeReportCallback?)

        fun nativeAiSetChordNotesPlayedCallback(pointer: Pointer?, chordNotesPlayedCallback: IAiChordNotesPlayedCallback?)

        fun nativeAiSetStuckModeNotesRepeatedErrorCallback(pointer: Pointer?, stuckModeNotesRepeatedErrorCallback: IAiStuckModeNotesRepeatedErrorCallback?)

        fun nativeAiSetFollowModeReportCallback(pointer: Pointer?, followModeReportCallback: IAiFollowModeReportCallback?)

        fun nativeAiGetCurrentChord(pointer: Pointer?): Int

        fun nativeAiSetNoteCallback(pointer: Pointer?, noteCallback: IAiNoteCallback?)

        fun nativeAiSetRemindDelayTime(pointer: Pointer?, i: Int)

        fun nativeAiDisplayPlayback(pointer: Pointer?)

        fun nativeAiSetMode(pointer: Pointer?, i: Int)

        fun nativeAiSetAccompanimentVolume(pointer: Pointer?, speedRate: Double)

        fun nativeAiEnableComboStars(pointer: Pointer?, enable: Boolean)

        fun nativeAiEnableAccompany(pointer: Pointer?, enable: Boolean)

        fun nativeAiRestart(pointer: Pointer?)

        fun nativeAiSetLoop(pointer: Pointer?, set: Boolean)

        fun nativeAiSetColorRemoveCallback(pointer: Pointer?, colorRemoveCallback: IAiColorRemoveCallback?)

        fun nativeAiSetShowStarsCallback(pointer: Pointer?, showStarsCallback: IAiShowStarsCallback?)

        fun nativeAiSetRecognizingMeasureCallback(pointer: Pointer?, recognizingMeasureCallback: IAiRecognizingMeasureCallback?)

        fun nativeAiSetColorAddCallback(pointer: Pointer?, colorAddCallback: IAiColorAddCallback?)

        fun nativeAiSetStuckModeChordSkippedCallback(pointer: Pointer?, stuckModeSkipCallback: IAiStuckModeChordSkippedCallback?)

        fun nativeAiSetStuckModeFlashCursorCallback(pointer: Pointer?, stuckModeFlashCursorCallback: IAiStuckModeFlashCursorCallback?)

        /**
         * The last argument carries the ordinal of a MessyStep; practiseMessy passes
         * step.ordinal.
         */
        fun nativeAiPractiseMessy(p0: Pointer?, p1: Long, p2: Int, p3: Int, ordinal: Int)

        fun nativeAiSetInputMode(pointer: Pointer?, i: Int)

        fun nativeAiSetLoopABCallback(pointer: Pointer?, loopABCallback: IAiSetLoopABCallback?)

        fun nativeAiEnableMetronome(pointer: Pointer?, enable: Boolean)

        fun nativeAiSetScoreId(pointer: Pointer?, scoreId: Long)

        fun nativeAiEnableMetronomeFlash(pointer: Pointer?, enable: Boolean)

        fun nativeAiEnableComboAnimation(pointer: Pointer?,enableMusicFlash: Boolean)

        fun nativeAiSetMessyPracticeStepCallback(pointer: Pointer?, practiseMessyCallback: IAiMessyPracticeStepCallback?)

        fun nativeAiSetPhrasePracticeStepCallback(pointer: Pointer?, practicePhraseStepCallback: IAiPhrasePracticeStepCallback?)

        fun nativeAiSetMessyPracticeCallback(pointer: Pointer?, practiseMessyCallback: IAiMessyPracticeCallback?)

        fun nativeAiGetCurrMessyStep(pointer: Pointer?, uid: Long, messsyIndex: Int): Int

        fun nativeAiSetNoteHitRateCallback(pointer: Pointer?, noteHitRateCallback: IAiNoteHitRateCallback?)

        fun nativeAiSetTrialEndCallback(pointer: Pointer?, trialEndCallback: IAiTrialEndCallback?)

        fun nativeAiCursor2Messy(pointer: Pointer?, playbackId: Long, cursor: Int)

        fun nativeAiEnableDebug(pointer: Pointer?, enable: Boolean)

        fun nativeAiEnablePhraseMessy(pointer: Pointer?, enable: Boolean)

        fun nativeAiEnablePitchShift(pointer: Pointer?, enable: Boolean)

        fun nativeAiEnableUploadMp3(pointer: Pointer?, enable: Boolean)

        fun nativeAiFindPlaybackById(playbackId: Long): Long

        fun nativeAiFindPlaybackByScoreId(scoreId: Long): Long

        fun nativeAiGetAccompanimentVolume(pointer: Pointer?): Double

        fun nativeAiGetAudioSessionId(pointer: Pointer?): Int

        fun nativeAiGetChordsPlayed(pointer: Pointer?): Int

        fun nativeAiGetCurrMessy(pointer: Pointer?, playbackId: Long): Int

        fun nativeAiGetEndIndex(pointer: Pointer?): Int

        fun nativeAiGetEndMeasure(pointer: Pointer?): Int

        fun nativeAiGetNotesPlayed(pointer: Pointer?): Int

        fun nativeAiGetRemindDelayTime(pointer: Pointer?): Int

        fun nativeAiGetStartIndex(pointer: Pointer?): Int

        fun nativeAiGetStartMeasure(pointer: Pointer?): Int

        fun nativeAiGetTotalDuration(pointer: Pointer?): Int

        fun nativeAiGetTotalNotes(pointer: Pointer?): Int

        fun nativeAiHasReported(pointer: Pointer?): Boolean

        fun nativeAiInitCursor(pointer: Pointer?)

        /**
         * Samples are passed as a Kotlin FloatArray together with an offset and a length into that
         * array.
         */
        fun nativeAiInput(pointer: Pointer?, samples: FloatArray?, offset: Int, length: Int)

        fun nativeAiIsPractisingPhraseMessy(pointer: Pointer?): Int

        fun nativeAiIsRecording(pointer: Pointer?): Boolean

        fun nativeAiLightIfStuckFailed(pointer: Pointer?, value: Int)

        fun nativeAiMarkMessyStep(pointer: Pointer?, playbackId: Long, messyIndex: Int, step: Int, marked: Boolean)

        fun nativeAiOnPauseRecording(pointer: Pointer?)

        fun nativeAiOnResumeRecording(pointer: Pointer?)

        fun nativeAiPauseDetect(pointer: Pointer?)

        fun nativeAiPlaybackMessy(pointer: Pointer?, playbackId: Long, messyIndex: Int)

        fun nativeAiPracticeMessy(pointer: Pointer?, playbackId: Long, currMessy: Int, nextMessy: Int)

        fun nativeAiPractisePhraseMessy(pointer: Pointer?, start: Int, end: Int)

        fun nativeAiReset(pointer: Pointer?)

        fun nativeAiResumeDetect(pointer: Pointer?)

        fun nativeAiSaveDetectResult(pointer: Pointer?)

        fun nativeAiSeekToChord(pointer: Pointer?, chordIndex: Int): Boolean

        fun nativeAiSetAudioSessionId(pointer: Pointer?, audioSessionId: Int)

        fun nativeAiSetDetectingNote(pointer: Pointer?, note: Int)

        fun nativeAiSetPlaybackMP3(pointer: Pointer?, mp3Path: String?, p2: Int, p3: Int, p4: Int)

        fun nativeAiSetServiceType(pointer: Pointer?, serviceType: String?)


        /**
         * In each callback interface the pointer arguments point to int arrays, and the count
         * argument that follows gives their length. The Kotlin callbacks read them with
         * getIntArray(0, count).
         */
        interface IAiStuckModeRemindCallback : Callback {
            fun onCallback(pointer: Pointer?, type: Int, leftStartIndex: Int, leftEndIndex: Int, leftIndices: Pointer?, rightIndices: Pointer?, count: Int)
        }

        interface IAiFollowModeChordMatchCallback : Callback {
            fun onCallback(pointer: Pointer?, chordIndices: Pointer?, chordCount: Int, startChordIndex: Int, percent: Float)
        }


        interface IAiShowStarsCallback : Callback {
            fun onCallback(pointer: Pointer?, stars: Int, isAll: Boolean, isCharm: Boolean)
        }

        interface IAiRecognizingMeasureCallback : Callback {
            fun onCallback(pointer: Pointer?, noteCount: Int, measureNotesCount: Int)
        }
        interface IAiSetLoopABCallback: Callback {
            fun onCallback(pointer: Pointer?, loopModel: Int, loopSection: Int, barA: Int, barB: Int,  byUser: Int)
        }

        interface IAiPlaybackTrackCallback: Callback {
            fun  onCallback(pointer: Pointer?, keepActive: Int)
        }
        interface IAiKeyDetectionCallback : Callback {
            fun onCallback(pointer: Pointer?, intArrayPointer: Pointer?, size: Int)
        }
        interface IAiColorResetCallback : Callback {
            fun onCallback(pointer: Pointer?, uid: Int)
        }
        interface IAiReportScoreCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                playedSequence: Int,
                predetermined: Boolean,
                correctNotes: Int,
                playedBitmap: Pointer?,
                bitmapSize: Int,
                timestamp: Long,
                originalScoreHtml: String?
            )
        }
        interface IAiReportNotesCallback : Callback {
            fun onCallback(pointer:Pointer? ,ordinal: String?)
        }
        interface IAiStuckModeNotesRepeatedErrorCallback : Callback {
            fun onCallback(pointer:Pointer? ,ordinal: String?)
        }
        interface IAiStuckModeFlashCursorCallback : Callback {
            fun onCallback(pointer:Pointer? ,success: Boolean)
        }
        interface IAiChordNotesPlayedCallback : Callback {
            fun onCallback(pointer:Pointer? ,noteCount: Int, scoreIndices: Pointer?, scoreIndicesCount: Int, midiNotes: Pointer?, midiNotesCount: Int, detectedNotes: Pointer?, detectedNotesCount: Int)
        }
        interface IAiStaticStuckModeRemindCallback: Callback {
            fun onCallback(pointer:Pointer? ,beatCursor: Int, caughtUp: Int, leftType: Int, leftNoteIndex: Pointer?, leftNoteIndexTracks: Pointer?, leftNoteIndexCount: Int, reset: Int)
        }
        interface IAiFollowModeReportCallback: Callback {
            fun onCallback(pointer:Pointer? ,chordReport: Pointer?, chordReportSize: Int, timestamp: Long, inputMode: String?)
        }
        interface IAiStuckModeReportCallback : Callback {
            fun onCallback(pointer:Pointer? ,tagReport: Pointer?, tagReportSize: Int, timestamp: Long, inputMode: String?)
        }
        interface IAiColorAddCallback : Callback {
            fun onCallback(pointer:Pointer? ,fromNote: Int, toNote: Int, color: String?)
        }
        interface IAiColorRemoveCallback : Callback {
            fun onCallback(pointer:Pointer? ,ordinal: Int, color: String?)
        }
        interface IAiNoteCallback : Callback {
            fun onCallback(pointer:Pointer? ,noteIndex: Pointer?, count: Int, missing: Boolean, seek: Boolean)
        }
        interface IAiStateCallback : Callback {
            fun onCallback(pointer:Pointer? ,ordinal: Int)
        }
        interface IAiStuckModeChordSkippedCallback : Callback {
            fun onCallback(pointer:Pointer? ,inputMode: String?)
        }
        interface IAiPlaybackZipDownloadResultCallback : Callback {
            fun onCallback(pointer:Pointer? ,userId: Long, accompanyUrl: String?, accompanyMd5: Int,
                           dispUrl: Int, dispMd5: Int, midiUrl: Int, midiMd5: Int, startMeasure: Int, endMeasure: Int)
        }
        interface IAiPhrasePracticeStepCallback: Callback {
            fun onCallback(
                pointer:Pointer? ,
                stepStartNoteIndex: Pointer?,
                count: Int,
                bgmPlayIndex: Long)
        }
        interface IAiMessyPracticeStepCallback: Callback {
            fun onCallback(
                pointer:Pointer? ,
                bgmPlayIndex: Int,
                state: Int,
                expanded: Boolean,
                playbackWay: Int,
                practiseSkip: Pointer?,
                practiseSkipCount: Int,
                practiseLoop: Pointer?,
                practiseLoopCount: Int,
                practiseFollow: Pointer?,
                practiseFollowCount: Int,
                queue: Pointer?,
                queueCount: Int,
                messyNoteIndices: Pointer?,
                messyNoteIndicesCount: Int
            )
        }
        interface IAiMessyPracticeCallback: Callback {
            fun onCallback(
                pointer:Pointer? ,
                practiseStates: Pointer?,
                practiseStatesCount: Int,
                uiRefreshVersion: Long
            )
        }
        interface IAiCenterCDetectCallback : Callback {
            fun onCallback(pointer: Pointer?, intArrayPointer: Pointer?, size: Int)
        }
        interface IAiNoteHitRateCallback : Callback {
            fun onCallback(pointer: Pointer?, hitRate: Float)
        }
        interface IAiTrialEndCallback : Callback {
            fun onCallback(pointer: Pointer?, productId: Int)
        }
        interface IAiUploadProgressCallback : Callback {
            fun onCallback(pointer:Pointer? ,uploadMilliTimestamp: Long,uploadCount: Int, uploadIndex: Int, percent: Float)
        }
    }

    override fun getTimestamp(): Long {
        return INativeAi.getOrCreateInstance().nativeAiGetPlaybackId(handle)
    }
    private val bufferSize = 2048
    internal var inputMode = InputMode.None
    internal var colorNormal = -10896514
    internal var colorHighlight = -14816
    internal var colorError = -435393
    internal var colorFaded = -1717986919
    internal var colorWarning = -435393

    /**
     * Every native callback object is stored in a field. This keeps it strongly reachable while
     * native code holds it, because JNA can no longer invoke a callback object that has been
     * garbage-collected. destroy() passes null for each one before the handle is freed.
     */
    private val stateCallback : INativeAi.IAiStateCallback = object : INativeAi.IAiStateCallback {

        // Native code calls this on its own thread. Only the ordinal crosses to the main thread,
        // and StateInvoker runs there.
        override fun onCallback(pointer: Pointer?, ordinal: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                StateInvoker(this@Ai, ordinal)(this)
            }
        }
    }

    private val keyDetectionCallback : INativeAi.IAiKeyDetectionCallback =
        object : INativeAi.IAiKeyDetectionCallback {

            override fun onCallback(pointer: Pointer?, intArrayPointer: Pointer?, size: Int) {


                // The array is copied out of native memory while the callback is still running, so
                // the main-thread coroutine only ever sees the Kotlin copy. A null pointer drops
                // the event.
                val keyCounts = intArrayPointer?.getIntArray(0,size)
                if(keyCounts == null){
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    this@Ai.keyDetectionCallbackCoroutine(keyCounts)
                }
            }
        }

    private val colorResetCallback : INativeAi.IAiColorResetCallback = object : INativeAi.IAiColorResetCallback {


        // This event carries no payload that is used. It only schedules ColorResetCoroutine on the
        // main thread.
        override fun onCallback(pointer: Pointer?, uid: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                colorResetCoroutine(this@Ai)
            }
        }
    }

    private val colorRemoveCallback: INativeAi.IAiColorRemoveCallback = object : INativeAi.IAiColorRemoveCallback {
        override fun onCallback(pointer: Pointer?, ordinal: Int, color: String?) {

            // A null color string means the event is dropped and nothing is dispatched.
            if(color == null){
                return
            }
            GlobalScope.launch(Dispatchers.Main) {
                colorRemoveCoroutine(this@Ai, color)
            }
        }
    }

    private val colorAddCallback: INativeAi.IAiColorAddCallback = object : INativeAi.IAiColorAddCallback {
        override fun onCallback(pointer: Pointer?, fromNote: Int, toNote: Int, color: String?) {
            // As with removal, a null color drops the event. toNote and the color are forwarded.
            if(color == null){
                return
            }
            GlobalScope.launch(Dispatchers.Main) {
                ColorAddInvoker(toNote,this@Ai, color)(this)
            }
        }
    }


    private val reportNotesCallback: INativeAi.IAiReportNotesCallback =
        object : INativeAi.IAiReportNotesCallback {
            override fun onCallback(pointer: Pointer?, ordinal: String?) {
                // A null string from native code drops the event instead of forwarding null.
                if(ordinal == null){
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    reportNotesCoroutine(this@Ai, ordinal)
                }
            }
        }

    private val reportScoreCallback: INativeAi.IAiReportScoreCallback =
        object : INativeAi.IAiReportScoreCallback {
            // bitmapSize is forwarded unchanged even when the array falls back to zeros, so the
            // receiver still sees the size that was reported. For example, a size of 4 gives an
            // IntArray of six zeros plus bitmapSize 4.
            override fun onCallback(
                pointer: Pointer?,
                playedSequence: Int,
                predetermined: Boolean,
                correctNotes: Int,
                playedBitmap: Pointer?,
                bitmapSize: Int,
                timestamp: Long,
                originalScoreHtml: String?
                ) {
                // Anything other than exactly six values falls back to zeros
                val playedOctave = playedBitmap?.getIntArray(0,bitmapSize)?.takeIf { it.size == 6 } ?: IntArray(6)

                // A null HTML string is forwarded as an empty string, so the coroutine always gets
                // a non-null value.
                val safeString = originalScoreHtml ?: ""
                GlobalScope.launch(Dispatchers.Main) {
                    reportScoreCoroutine(this@Ai, bitmapSize, playedSequence, predetermined, correctNotes, playedOctave, timestamp, safeString)
                }
            }
        }

    private val playbackTrackCallback: INativeAi.IAiPlaybackTrackCallback =
        object : INativeAi.IAiPlaybackTrackCallback {

        // The native keepActive value arrives here as ordinal and is forwarded as it is.
        override fun onCallback(pointer: Pointer?, ordinal: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                playbackTrackCoroutine(this@Ai, ordinal)
            }

        }
    }

    private val noteCallback: INativeAi.IAiNoteCallback =
        object : INativeAi.IAiNoteCallback {

        override fun onCallback(
                pointer: Pointer?,
            noteIndex: Pointer?,
            count: Int,
            missing: Boolean,
            seek: Boolean
        ) {

            // Both flags are forwarded with the copied note indices. A null pointer drops the
            // event, but a count of 0 still dispatches an empty array.
            val noteIndices = noteIndex?.getIntArray(0,count)
            if (noteIndices == null) {
                return
            }
            GlobalScope.launch(Dispatchers.Main) {
                noteCoroutine(this@Ai, noteIndices, missing, seek)
            }
        }
    }


    private val stuckModeReportCallback: INativeAi.IAiStuckModeReportCallback =
        object : INativeAi.IAiStuckModeReportCallback {
            // tagReportSize is forwarded as reported, next to an array that is exactly nine values
            // long. A null inputMode is forwarded as an empty string.
            override fun onCallback(pointer: Pointer?, tagReport: Pointer?, tagReportSize: Int, timestamp: Long, inputMode: String?) {
                // Anything other than exactly nine values falls back to zeros
                val piano = tagReport?.getIntArray(0, tagReportSize)?.takeIf { it.size == 9 } ?: IntArray(9)
                val safeString = inputMode ?: ""
                GlobalScope.launch(Dispatchers.Main) {

                    StuckModeReportCallbackAction(this@Ai, tagReportSize, piano, timestamp, safeString)()
                }
            }
        }

    private val stuckModeRemindCallback: INativeAi.IAiStuckModeRemindCallback =
        object : INativeAi.IAiStuckModeRemindCallback {
            override fun onCallback(
                pointer: Pointer?,
                type: Int,
                leftStartIndex: Int,
                leftEndIndex: Int,
                leftIndices: Pointer?,
                rightIndices: Pointer?,
                count: Int
            ) {
                // Builds a map from each left index to the right index at the same position. With
                // count 2, keys [3,3] and values [1,2], the later pair wins and the map is {3=2}.
                val hashMap = HashMap<Int?, Int?>()
                // A positive count dispatches the map. A count of zero or less dispatches the
                // clear action instead.
                if (count > 0) {
                    // With a positive count, a null pointer on either side ends the callback, so
                    // neither the remind action nor the clear action runs.
                    val keys = leftIndices?.getIntArray(0, count) ?: return
                    val toHalf = rightIndices?.getIntArray(0, count) ?: return
                    for (i in 0 until count) {
                        hashMap[keys[i]] = toHalf[i]
                    }

                    GlobalScope.launch(Dispatchers.Main) {
                        StuckModeRemindCallbackAction(this@Ai, hashMap, type, leftStartIndex, leftEndIndex)()
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        StuckModeRemindClearAction(this@Ai)()
                    }
                }
            }
        }

    private val staticStuckModeRemindCallback : INativeAi.IAiStaticStuckModeRemindCallback =
        object : INativeAi.IAiStaticStuckModeRemindCallback {
            override fun onCallback(
                pointer: Pointer?,
                beatCursor: Int,
                caughtUp: Int,
                leftType: Int,
                leftNoteIndex: Pointer?,
                leftNoteIndexTracks: Pointer?,
                leftNoteIndexCount: Int,
                reset: Int
            ) {
                // Unlike the non-static remind callback, this one always dispatches. A count of 0
                // sends an empty map and the other values still reach StaticStuckModeRemindAction.
                val hashMap = HashMap<Int?, Int?>()
                if (leftNoteIndexCount > 0) {
                    // A positive count with a null pointer on either side drops the whole event,
                    // and nothing is dispatched.
                    val keys = leftNoteIndex?.getIntArray(0, leftNoteIndexCount) ?: return
                    val toHalf = leftNoteIndexTracks?.getIntArray(0, leftNoteIndexCount) ?: return
                    for (i in 0 until leftNoteIndexCount) {
                        hashMap[keys[i]] = toHalf[i]
                    }
                }
                GlobalScope.launch(Dispatchers.Main) {
                    StaticStuckModeRemindAction(this@Ai, beatCursor, hashMap, reset, leftNoteIndexCount, caughtUp, leftType)()
                }
            }
        }


    private val followModeChordMatchCallback : INativeAi.IAiFollowModeChordMatchCallback =
        object : INativeAi.IAiFollowModeChordMatchCallback {
            override fun onCallback(pointer: Pointer?, chordIndices: Pointer?, chordCount: Int, startChordIndex: Int, percent: Float) {
                // A null chordIndices pointer drops the event. Otherwise the copied indices go to
                // the main thread with the start index and percent.
                val keys = chordIndices?.getIntArray(0, chordCount) ?: return
                GlobalScope.launch(Dispatchers.Main) {
                    followModeChordMatchCoroutine(this@Ai, keys, startChordIndex, percent)
                }
            }
        }

    private val stuckModeChordSkippedCallback: INativeAi.IAiStuckModeChordSkippedCallback =
        object : INativeAi.IAiStuckModeChordSkippedCallback {
            override fun onCallback(pointer: Pointer?, inputMode: String?) {
                // state calls into native code at once, on the callback's thread. Events that
                // arrive after the engine reports Stopped are therefore dropped before any
                // coroutine is launched. The callbacks below that check Stopped do the same.
                if(state == AiState.Stopped ){
                    return
                }
                if (inputMode == null) {
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    ChordSkippedCallbackAction(this@Ai, inputMode)()
                }
            }
        }

    private val stuckModeNotesRepeatedErrorCallback: INativeAi.IAiStuckModeNotesRepeatedErrorCallback =
        object : INativeAi.IAiStuckModeNotesRepeatedErrorCallback {
            override fun onCallback(pointer: Pointer?, inputMode: String?) {
                if(state == AiState.Stopped ){
                    return
                }
                if (inputMode == null) {
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    NotesRepeatedErrorCallbackAction(this@Ai, inputMode)()
                }
            }
        }

    /**
     * Only the success flag is forwarded, and only while the engine is not Stopped.
     */
    private val stuckModeFlashCursorCallback: INativeAi.IAiStuckModeFlashCursorCallback =
        object : INativeAi.IAiStuckModeFlashCursorCallback {
            override fun onCallback(pointer: Pointer?, success: Boolean) {
                if (state == AiState.Stopped) {
                    return
                }

                GlobalScope.launch(Dispatchers.Main) {
                    FlashCursorCallbackAction(this@Ai, success)()
                }
            }
        }

    private val chordNotesPlayedCallback: INativeAi.IAiChordNotesPlayedCallback =
        object : INativeAi.IAiChordNotesPlayedCallback {
            override fun onCallback(pointer: Pointer?, noteCount: Int, scoreIndices: Pointer?, scoreIndicesCount: Int, midiNotes: Pointer?, midiNotesCount: Int, detectedNotes: Pointer?, detectedNotesCount: Int) {
                // A null pointer becomes an empty array, but the raw counts are still forwarded.
                // For example, a null midiNotes with midiNotesCount 3 reaches the invoker as an
                // empty array together with 3.
                val scoreIndicesArray = scoreIndices?.getIntArray(0, scoreIndicesCount) ?: IntArray(0)
                val midiNotesArray = midiNotes?.getIntArray(0, midiNotesCount) ?: IntArray(0)
                val detectedNotesArray = detectedNotes?.getIntArray(0, detectedNotesCount) ?: IntArray(0)
                GlobalScope.launch(Dispatchers.Main) {
                    ChordNotesPlayedInvoker(this@Ai, noteCount, scoreIndicesArray, midiNotesArray, detectedNotesArray, scoreIndicesCount, midiNotesCount, detectedNotesCount)(this)
                }
            }
        }

    private val followModeReportCallback: INativeAi.IAiFollowModeReportCallback =
        object : INativeAi.IAiFollowModeReportCallback {
            override fun onCallback(pointer: Pointer?, chordReport: Pointer?, chordReportSize: Int, timestamp: Long, inputMode: String?) {
                // Anything other than exactly ten values falls back to zeros
                val miss = chordReport?.getIntArray(0, chordReportSize)?.takeIf { it.size == 10 } ?: IntArray(10)
                // Like the stuck-mode report, chordReportSize is forwarded as reported next to the
                // ten-value array, and a null inputMode becomes an empty string.
                val safeString = inputMode ?: ""
                GlobalScope.launch(Dispatchers.Main) {
                    followModeReportCoroutine(this@Ai, chordReportSize, miss, timestamp, safeString)
                }
            }
        }

    private val showStarsCallback: INativeAi.IAiShowStarsCallback =
        object : INativeAi.IAiShowStarsCallback {
            override fun onCallback(pointer: Pointer?, stars: Int, isAll: Boolean, isCharm: Boolean) {
                if(state == AiState.Stopped ){
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    showStarsCoroutine(this@Ai, stars, isCharm, isAll)
                }
            }

        }

    private val recognizingMeasureCallback: INativeAi.IAiRecognizingMeasureCallback =
        object : INativeAi.IAiRecognizingMeasureCallback {
            override fun onCallback(pointer: Pointer?, noteCount: Int, measureNotesCount: Int) {
                if(state == AiState.Stopped ){
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    recognizingMeasureCoroutine(this@Ai, noteCount, measureNotesCount)
                }
            }
        }


    /**
     * The five int values are passed on without change, in the argument order
     * LoopABCallbackCoroutine expects, while the engine is not Stopped.
     */
    private val loopABCallback: INativeAi.IAiSetLoopABCallback =
        object : INativeAi.IAiSetLoopABCallback {
            override fun onCallback(
                pointer: Pointer?,
                loopModel: Int,
                loopSection: Int,
                barA: Int,
                barB: Int,
                byUser: Int
            ) {
                if(state == AiState.Stopped ){
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    this@Ai.loopABCallbackCoroutine(loopModel, byUser, loopSection, barA, barB)
                }
            }
        }

    private val messyPracticeStepCallback: INativeAi.IAiMessyPracticeStepCallback =
        object : INativeAi.IAiMessyPracticeStepCallback {
            override fun onCallback(
                pointer: Pointer?,
                bgmPlayIndex: Int,
                state: Int,
                expanded: Boolean,
                playbackWay: Int,
                practiseSkip: Pointer?,
                practiseSkipCount: Int,
                practiseLoop: Pointer?,
                practiseLoopCount: Int,
                practiseFollow: Pointer?,
                practiseFollowCount: Int,
                queue: Pointer?,
                queueCount: Int,
                messyNoteIndices: Pointer?,
                messyNoteIndicesCount: Int
            ) {
                // The parameter named state hides the Ai property inside this method, so the
                // engine state must be qualified with this@Ai. Writing a bare state here would
                // compare the Int parameter.
                if (this@Ai.state == AiState.Stopped) {
                    return
                }

                // Each of the three lists holds ordinals of MessyStep. They are copied
                // first and then mapped by position below.
                val practiseMessySkip = practiseSkip?.getIntArray(0, practiseSkipCount) ?: IntArray(0)
                val practiseLoopMessy = practiseLoop?.getIntArray(0, practiseLoopCount) ?: IntArray(0)
                val practiseFollowMessy = practiseFollow?.getIntArray(0, practiseFollowCount) ?: IntArray(0)

                // Each ordinal must be inside MessyStep's range, because values()[i]
                // throws ArrayIndexOutOfBoundsException otherwise. For example, an entry of 1
                // becomes the second constant.
                val skipArray = Array<MessyStep?>(practiseSkipCount) { MessyStep.values()[practiseMessySkip[it]] }

                val loopArray = Array<MessyStep?>(practiseLoopCount) { MessyStep.values()[practiseLoopMessy[it]] }

                val followArray = Array<MessyStep?>(practiseFollowCount) { MessyStep.values()[practiseFollowMessy[it]] }

                val queueArray = queue?.getIntArray(0, queueCount) ?: IntArray(0)

                val indicesArray = messyNoteIndices?.getIntArray(0, messyNoteIndicesCount) ?: IntArray(0)

                // state and playbackWay are ordinals of MessyStep and MessyVariant. Each
                // must be a valid index into its enum's values().
                val messyState = MessyStep.values()[state]
                val way = MessyVariant.values()[playbackWay]

                GlobalScope.launch(Dispatchers.Main) {
                    this@Ai.messyPracticeStepCallbackCoroutine(bgmPlayIndex, messyState, expanded, way, skipArray, loopArray, followArray, queueArray, indicesArray)
                }
            }
        }

    private val phrasePracticeStepCallback: INativeAi.IAiPhrasePracticeStepCallback =
        object : INativeAi.IAiPhrasePracticeStepCallback {
            override fun onCallback(
                pointer: Pointer?,
                stepStartNoteIndex: Pointer?,
                count: Int,
                bgmPlayIndex: Long
            ) {
                if(state == AiState.Stopped ){
                    return
                }
                // The layout of the packed values depends on count, so every field has a default.
                // A null pointer gives an empty array, and in that case the count checks below
                // must still keep the code from indexing past its end.
                val step = stepStartNoteIndex?.getIntArray(0, count) ?: intArrayOf()
                var practiseMessyBgmIndex = 0
                var practiseId = 0
                var practiseStep = 0
                var practiseTimes = 0
                var repairQueueFront = 0
                var frontPracticeId = 0
                var frontPracticeStep = 0
                var frontPracticeTimes = 0
                var frontMessyIndex = 0
                // -1 stays here unless exactly six values arrive.
                var queueFrontIndex = -1

                // Four or more values fill the first four fields. For example, count 6 sets fields
                // 0 to 3, sets repairQueueFront from step[4] and queueFrontIndex from step[5]. The
                // front fields stay 0.
                if ( count >= 4 ) {
                    practiseMessyBgmIndex = step[0]
                    practiseId = step[1]
                    practiseStep = step[2]
                    practiseTimes = step[3]
                }
                if ( count >= 5 ) {
                    repairQueueFront = step[4]
                }
                if ( count == 6 ) {
                    queueFrontIndex = step[5]
                }
                // With exactly twelve values, the front fields come from positions 5, 6, 7 and 11,
                // and queueFrontIndex stays -1 because the count-6 branch does not match.
                // Positions 8 to 10 are not read.
                if ( count == 12 ) {
                    frontPracticeId = step[5]
                    frontPracticeStep = step[6]
                    frontPracticeTimes = step[7]
                    frontMessyIndex = step[11]
                }

                // count is forwarded as well, so the invoker can tell which of the layouts above
                // produced the values.
                GlobalScope.launch(Dispatchers.Main) {
                    PhrasePracticeStepInvoker(
                        practiseMessyBgmIndex,
                        practiseTimes,
                        count,
                        this@Ai,
                        practiseId,
                        practiseStep,
                        repairQueueFront,
                        queueFrontIndex,
                        bgmPlayIndex,
                        frontPracticeId,
                        frontPracticeStep,
                        frontPracticeTimes,
                        frontMessyIndex
                    )(this)
                }


            }
        }

    private val messyPracticeCallback: INativeAi.IAiMessyPracticeCallback =
        object : INativeAi.IAiMessyPracticeCallback {
            override fun onCallback(
                pointer: Pointer?,
                messyIndices: Pointer?,
                messyCount: Int,
                messyHitCount: Long
            ) {
                if(state == AiState.Stopped ){
                    return
                }
                // The parameter names here differ from the interface's, but the order is the same:
                // a pointer, its count and a Long that is forwarded as messyHitCount.
                val arr = messyIndices?.getIntArray(0, messyCount) ?: intArrayOf()
                var messyIndex = 0
                var messyState = 0
                // Only a five-value report is dispatched. The index comes from position 1 and the
                // state from position 3. Any other count, including 0, is ignored without a
                // message.
                if (messyCount == 5) {
                    messyIndex = arr[1]
                    messyState = arr[3]


                    GlobalScope.launch(Dispatchers.Main) {
                        this@Ai.messyPracticeCallbackCoroutine(messyState, messyIndex, messyHitCount)
                    }
                }
            }
        }

    private val centerCDetectCallback: INativeAi.IAiCenterCDetectCallback =
        object : INativeAi.IAiCenterCDetectCallback {
            override fun onCallback(pointer: Pointer?, intArrayPointer: Pointer?, type: Int) {

                // The count matches one of three layouts; any other value of type does nothing.
                var arr : IntArray

                // The reported type doubles as the number of values to read
                when (type) {
                    // A single value is forwarded as it is.
                    1 -> {
                        arr = intArrayPointer?.getIntArray(0,type) ?: intArrayOf()
                        val value = arr[0]
                        GlobalScope.launch(Dispatchers.Main) {
                            this@Ai.centerCDetectCallbackCoroutine(value)
                        }
                    }
                    5 -> {
                        arr = intArrayPointer?.getIntArray(0,type) ?: intArrayOf()
                        val isClear2 = arr[0]
                        val isClear = arr[1]
                        val ratioPercent = arr[2]
                        val sideValue = arr[3]
                        val isSideMute = arr[4] != 0
                        // The third value is a percentage turned into a ratio, so 75 becomes
                        // 0.75f. The fifth value counts as true when it is non-zero.
                        val channelRatio = ratioPercent / 100.0f
                        GlobalScope.launch(Dispatchers.Main) {
                            this@Ai.centerCDetectNotesCallbackCoroutine(isClear2, isClear, channelRatio, sideValue, isSideMute)
                        }
                    }
                    // The last value is an ordinal of CenterCDetectMode and must be within that
                    // enum's range.
                    7 -> {
                        arr = intArrayPointer?.getIntArray(0,type) ?: intArrayOf()
                        val pcmLeft = arr[0]
                        val pcmRight = arr[1]
                        val leftChannel = arr[2]
                        // The fourth and fifth values are scaled by 1/100 the same way, so 50
                        // becomes 0.5f. Note that the coroutine receives rightChannel after
                        // micGain, not in the order the values were read.
                        val rightChannel = arr[3] / 100.0f
                        val accompanyGain = arr[4] / 100.0f
                        val micGain = arr[5]
                        val accompanyCut = arr[6]
                        val mode = CenterCDetectMode.values()[accompanyCut]
                        GlobalScope.launch(Dispatchers.Main) {
                            this@Ai.centerCDetectFullCallbackCoroutine(pcmLeft, pcmRight, leftChannel, accompanyGain, micGain, rightChannel, mode)

                        }
                    }
                }
            }
        }

    private val playbackZipDownloadCallback: INativeAi.IAiPlaybackZipDownloadResultCallback =
        object : INativeAi.IAiPlaybackZipDownloadResultCallback {
            override fun onCallback(
                pointer: Pointer?,
                userId: Long,
                accompanyUrl: String?,
                accompanyMd5: Int,
                dispUrl: Int,
                dispMd5: Int,
                midiUrl: Int,
                midiMd5: Int,
                startMeasure: Int,
                endMeasure: Int
            ) {
                // A null URL becomes an empty string. The remaining ints and the measure range are
                // forwarded without change.
                val safeString = accompanyUrl ?: ""

                GlobalScope.launch(Dispatchers.Main) {
                    PlaybackZipDownloadInvoker(this@Ai, userId, safeString, accompanyMd5, dispUrl, dispMd5, midiUrl, midiMd5, startMeasure, endMeasure)(this)

                }
            }
        }

    private val trialEndCallback: INativeAi.IAiTrialEndCallback =
        object : INativeAi.IAiTrialEndCallback {
            // productId is forwarded to TrialEndInvoker on the main thread, and the engine state
            // is not checked first.
            override fun onCallback(pointer: Pointer?, productId: Int) {

                GlobalScope.launch(Dispatchers.Main) {
                    TrialEndInvoker(this@Ai, productId)(this)
                }
            }
        }
    private val noteHitRateCallback: INativeAi.IAiNoteHitRateCallback =
        object : INativeAi.IAiNoteHitRateCallback {
            // hitRate is forwarded as it is, and the engine state is not checked first.
            override fun onCallback(pointer: Pointer?, hitRate: Float) {

                GlobalScope.launch(Dispatchers.Main) {
                    this@Ai.noteHitRateCallbackCoroutine(hitRate)
                }
            }
        }

    /**
     * This object is defined here, but initNativeAi does not register it, so it runs only if it is
     * passed to nativeAiSetUploadProgressCallback.
     */
    private val uploadProgressCallback: INativeAi.IAiUploadProgressCallback =
        object : INativeAi.IAiUploadProgressCallback {
            override fun onCallback(pointer: Pointer?, uploadMilliTimestamp: Long, uploadCount: Int, uploadIndex: Int, percent: Float) {
            GlobalScope.launch(Dispatchers.Main) {
                UploadProgressInvoker(this@Ai, uploadMilliTimestamp, uploadCount, uploadIndex, percent)(this)
            }
        }
        }


    /**
     * The sample rate passed to nativeAiCreate, together with bufferSize.
     */
    private val sampleRate = 16000

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared. This block
     * must therefore stay below sampleRate and every callback field. If it were moved up,
     * nativeAiCreate would receive a sample rate of 0 and the callbacks would be registered as
     * null.
     */
    init {

        // Runs before the handle exists, because this native call is global and takes no handle.
        initWorkDirectory(context)
        // This creates the handle, so every other method depends on construction having got this
        // far.
        prepareModelFiles(context, modelPath, classifierPath, midiEnabled)
    }

    /**
     * Binding through this overload always disables user seeking on the view.
     */
    override fun setListener(cb: QuameDexControl) {
        bindSheetView(cb, true)
    }

    /**
     * Binds the view, and then makes its cursor, loop and layout match the engine's current mode.
     * The loop A/B controls start in the "interactive while playing" state, the same as after
     * pause() or stop().
     */
    override fun bindSheetView(sheetView: QuameDexControl, disableUserSeek: Boolean) {
        // Only a weak reference is kept, so the caller owns the view's lifetime.
        sheetViewRef = WeakReference(sheetView)
        // Cursor-state events reach this class only when the view is a QuameDexView. Other
        // QuameDexControl types get the refreshes but not the cursor callback.
        sheetView.setUserSeekDisabled(disableUserSeek)
        (sheetView as? QuameDexView)?.setCursorStateCallback(this)
        sheetViewRef?.get()?.refreshCursor()
        sheetViewRef?.get()?.refreshLoop()
        (sheetViewRef?.get() as? QuameDexView)?.refreshLayout()
        // The mode is read from native code and not from Kotlin state, so it reflects whatever the
        // engine was last given.
        val sheetMode = getPracticeMode()
        logNative("loopABSetMode(mode=$sheetMode, sheetView=$sheetViewRef)")
        updateLoopABUi(sheetMode, interactiveWhilePlaying = true)
    }

    /**
     * Sets when the loop A/B markers can be dragged and when tips are shown. Stuck,
     * StuckWithPhrases and Growup allow dragging both while paused and while playing. Follow and
     * Free allow it only while paused. Every other mode turns dragging and tips off. For example,
     * start() in Follow mode passes false, which leaves dragging enabled only while paused and
     * tips off.
     */
    internal fun updateLoopABUi(mode: FollowMode, interactiveWhilePlaying: Boolean) {
        val isStuckMode = mode == FollowMode.Stuck ||
            mode == FollowMode.StuckWithPhrases ||
            mode == FollowMode.Growup
        // The drag settings apply only when the bound view is a QuameDexView. The tips setting
        // below applies to any bound QuameDexControl.
        val sheetView = sheetViewRef?.get() as? QuameDexView

        if (isStuckMode) {
            sheetView?.setLoopABDragEnabledWhilePaused(true)
            sheetView?.setLoopABDragEnabledWhilePlaying(true)
        } else if (mode == FollowMode.Follow || mode == FollowMode.Free) {
            sheetView?.setLoopABDragEnabledWhilePaused(true)
            sheetView?.setLoopABDragEnabledWhilePlaying(false)
        } else {
            sheetView?.setLoopABDragEnabledWhilePaused(false)
            sheetView?.setLoopABDragEnabledWhilePlaying(false)
            sheetView?.setLoopABTipsEnabled(false)
        }

        // If the view is gone or was never bound, the method stops here and no tips setting is
        // changed.
        val cb = sheetViewRef?.get() ?: return
        // true is passed by pause, stop and binding, and false by start and restart. In the true
        // case, Follow and Free keep their tips. In the false case, only the stuck-family modes
        // keep them.
        if (interactiveWhilePlaying) {
            if (isStuckMode || mode == FollowMode.StuckWithPhrases || mode == FollowMode.Growup ||
                mode == FollowMode.Follow || mode == FollowMode.Free
            ) {
                cb.setLoopABTipsEnabled(true)
            } else {
                cb.setLoopABTipsEnabled(false)
            }
        } else {
            if (isStuckMode || mode == FollowMode.StuckWithPhrases || mode == FollowMode.Growup) {
                cb.setLoopABTipsEnabled(true)
            } else {
                cb.setLoopABTipsEnabled(false)
            }
        }
    }

    /**
     * Does nothing when MidiController has no instance. Otherwise it releases that shared instance, which
     * affects every user of MidiController.
     */
    open fun releaseMidi() {
        val iMidi: MidiController = MidiController.getInstance() ?: return
        iMidi.close()
    }


    /**
     * Returns the mode last recorded by setInputMode. It starts as None and is not read back from
     * native code.
     */
    fun getCurrentMode(): InputMode {
        return inputMode
    }

    /**
     * Asks native code for the mode on each call. The ordinal it returns must be inside
     * FollowMode's range, because values()[i] throws otherwise.
     */
    open fun getPracticeMode(): FollowMode {
        val mode = INativeAi.getOrCreateInstance().nativeAiGetMode(handle)
        return FollowMode.values()[mode]
    }


    fun getHandle(): Pointer? {
        return handle
    }

    fun getSheetViewRef(): WeakReference<QuameDexControl>? {
        return sheetViewRef
    }

    /**
     * Clears the sheet at once and calls restart() after a one-second delay, unless stop or reset
     * cancels it in the meantime. If it is called at 0 s and again at 0.5 s, the first coroutine
     * restarts at 1 s and clears the flag. The second then finds the flag false at 1.5 s and does
     * nothing.
     */
    override fun restartWithAnimation() {
        logNative("call clearSheetState @restartWithAnimation")
        sheetViewRef?.get()?.clearSheetState()
        restartPending = true
        GlobalScope.launch(Dispatchers.Main) {
            // delay suspends the coroutine without blocking the main thread, so the UI keeps
            // running while the pending restart waits.
            delay(1000)
            withContext(Dispatchers.Main) {
                // stop() and reset() clear the flag to cancel the pending restart
                if (restartPending) {
                    restartPending = false
                    restart()
                }
            }
        }
    }

    /**
     * When modelPath is null, the model path is model/piano.tflite under filesDir, and the test
     * and accompany model assets are copied into that same directory, overwriting any earlier
     * copies. A given modelPath skips both copies and is used as it is. The classifier path falls
     * back independently of the model path.
     */
    private fun prepareModelFiles(
        context: Context,
        modelPath: String?,
        classifierPath: String?,
        withStarComboSpec: Boolean
    ) {

        val actualModelPath = modelPath ?: run {
            File(context.filesDir, "model/piano.tflite").absolutePath
        }

        if (modelPath == null) {
            val modelFile = File(context.filesDir, "model/test.tflite")
            copyAsset(context, "ai/model/test.tflite", modelFile)
        }

        if (modelPath == null) {
            val modelFile = File(context.filesDir, "model/accompany.tflite")
            copyAsset(context, "ai/model/accompany.tflite", modelFile)
        }

        val actualClassifierPath = classifierPath ?: run {
            File(context.filesDir, "model/classifier.tflite").absolutePath
        }

        // The paths are passed on without checking that the files exist.
        initNativeAi(context, actualModelPath, actualClassifierPath, withStarComboSpec)
    }

    /**
     * The annotation turns off the lint permission warning for the AudioManager calls below.
     */
    @SuppressLint("MissingPermission")
    private fun initNativeAi(
        context: Context,
        modelPath: String,
        classifierPath: String,
        withStarComboSpec: Boolean
    ) {
        val api = INativeAi.getOrCreateInstance()
        // Must run before any callback registration below, because every registration passes this
        // handle.
        handle = api.nativeAiCreate(modelPath, classifierPath, sampleRate, bufferSize)
        api.nativeAiSetStateCallback(handle, stateCallback)
        api.nativeAiSetKeyDetectionCallback(handle, keyDetectionCallback)
        api.nativeAiSetColorResetCallback(handle, colorResetCallback)
        api.nativeAiSetColorRemoveCallback(handle, colorRemoveCallback)
        api.nativeAiSetColorAddCallback(handle, colorAddCallback)
        api.nativeAiSetReportNotesCallback(handle, reportNotesCallback)
        api.nativeAiSetReportScoreCallback(handle, reportScoreCallback)
        api.nativeAiSetPlaybackTrackCallback(handle, playbackTrackCallback)
        api.nativeAiSetNoteCallback(handle, noteCallback)
        api.nativeAiSetStuckModeReportCallback(handle, stuckModeReportCallback)
        api.nativeAiSetStuckModeRemindCallback(handle, stuckModeRemindCallback)
        
        api.nativeAiSetStaticStuckModeRemindCallback(handle, staticStuckModeRemindCallback)
        api.nativeAiSetFollowModeChordMatchCallback(handle, followModeChordMatchCallback)
        api.nativeAiSetStuckModeChordSkippedCallback(handle, stuckModeChordSkippedCallback)
        api.nativeAiSetStuckModeNotesRepeatedErrorCallback(handle, stuckModeNotesRepeatedErrorCallback)
        api.nativeAiSetStuckModeFlashCursorCallback(handle, stuckModeFlashCursorCallback)
        api.nativeAiSetChordNotesPlayedCallback(handle, chordNotesPlayedCallback)
        api.nativeAiSetFollowModeReportCallback(handle, followModeReportCallback)
        
        api.nativeAiSetShowStarsCallback(handle, showStarsCallback)
        api.nativeAiSetRecognizingMeasureCallback(handle, recognizingMeasureCallback)
        api.nativeAiSetLoopABCallback(handle, loopABCallback)
        api.nativeAiSetMessyPracticeStepCallback(handle, messyPracticeStepCallback)
        api.nativeAiSetPhrasePracticeStepCallback(handle, phrasePracticeStepCallback)
        api.nativeAiSetMessyPracticeCallback(handle, messyPracticeCallback)
        api.nativeAiSetCenterCDetectCallback(handle, centerCDetectCallback)
        api.nativeAiSetPlaybackZipDownloadCallback(handle, playbackZipDownloadCallback)

        api.nativeAiSetTrialEndCallback(handle, trialEndCallback)
        api.nativeAiSetNoteHitRateCallback(handle, noteHitRateCallback)

        // MidiController is set up here with the midiEnabled flag, before any call to setInputMode can
        // attach it.
        MidiController.create(context, withStarComboSpec)
        // Turns off speakerphone and Bluetooth SCO routing. A null AudioManager leaves both
        // unchanged.
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        am?.isSpeakerphoneOn = false
        am?.isBluetoothScoOn = false

        val curProduct = Security.resolveProduct(context)
        Log.i("melnefen", "AI.kt getCurrentProductId currentProduct=$curProduct")
        // The AI property is false only for the SHEETREADER and LEBAOER product types, and true
        // for every other product id.
        if (curProduct != Product.SHEETREADER && curProduct != Product.LEBAOER) {
            api.nativeAiSetAIProp(handle, true)
        } else {
            api.nativeAiSetAIProp(handle, false)
        }

        logNative("[Ai]playbackId=$playbackId, zipUrl=$zipUrl, withMessy=$withMessy")

        // Picks one native loading call. For a positive id, a zip URL chooses one of the URL
        // variants and withMessy chooses messy practice or plain playback. For example, playbackId
        // 5 with a URL and withMessy false calls nativeAiSetPlaybackZipUrl. An id of 0 loads
        // nothing.
        if (zipUrl != "" && playbackId > 0L && withMessy) {
            api.nativeAiPractiseMessiesWithZipUrl(handle, playbackId, zipUrl)
        } else if (zipUrl != "" && playbackId > 0L && !withMessy) {
            api.nativeAiSetPlaybackZipUrl(handle, playbackId, zipUrl)
        } else if (zipUrl == "" && playbackId > 0L && withMessy) {
            api.nativeAiPractiseMessies(handle, playbackId)
        } else if (zipUrl == "" && playbackId > 0L && !withMessy) {
            api.nativeAiSetPlayback(handle, playbackId)
        } else if (playbackId != 0L) {
            if (withMessy) {
                api.nativeAiPractiseMessies(handle, playbackId)
            } else {
                api.nativeAiSetPlayback(handle, playbackId)
            }
        }
    }


    /**
     * The flag is forwarded to the native loop setting through nativeAiSetLoop.
     */
    override fun setSaveToFile(enabled: Boolean) {
        INativeAi.getOrCreateInstance().nativeAiSetLoop(handle, enabled)
    }

    /**
     * Returns the native started flag, so a paused session that has not been stopped still counts.
     */
    override fun isRecording(): Boolean {
        return INativeAi.getOrCreateInstance().nativeAiIsStarted(handle)
    }

    /**
     * The loop A/B controls are switched to their paused behaviour before the engine pauses.
     */
    override fun pause() {
        logNative("[Ai] >>> pause")
        updateLoopABUi(getPracticeMode(), interactiveWhilePlaying = true)
        val api = INativeAi.getOrCreateInstance()
        api.nativeAiPause(handle)
        logNative("[Ai] <<< pause")
    }

    override fun start() {
        logNative("[Ai] >>> start")
        // With no playback loaded and input mode None, there is nothing to follow, so the call
        // returns before any UI or native change.
        if (playbackId == 0L && inputMode == InputMode.None) return
        updateLoopABUi(getPracticeMode(), interactiveWhilePlaying = false)
        val api = INativeAi.getOrCreateInstance()
        // A paused engine is resumed. Otherwise the shared MIDI notes are reset before a fresh
        // start, so that notes left over from earlier input are cleared.
        if (api.nativeAiIsPaused(handle)) {
            api.nativeAiResume(handle)
        } else {
            val midi: MidiController? = MidiController.getInstance()
            midi?.resetLights()
            api.nativeAiStart(handle)
        }
        logNative("[Ai] <<< start")
    }

    /**
     * Sends only nativeAiDisplayPlayback for the handle, and no Kotlin state changes.
     */
    override fun clear() {
        INativeAi.getOrCreateInstance().nativeAiDisplayPlayback(handle)
    }


    /**
     * Drops the view and detaches the native player. playerRef and all callbacks are kept, so the
     * object can be bound to another view later.
     */
    override fun detach() {
        logNative("Ai detach")
        sheetViewRef = null
        val api = INativeAi.getOrCreateInstance()
        api.nativeAiDetachPlayer(handle)
    }

    /**
     * Any pending delayed restart is cancelled before the engine stops. autoUpload is passed to
     * nativeAiStop unchanged.
     */
    override fun stop(autoUpload: Boolean) {
        logNative("[Ai] >>> stop($autoUpload)")
        updateLoopABUi(getPracticeMode(), interactiveWhilePlaying = true)
        if (restartPending) {
            println("[PowerPlayer] stop cancel restart animation")
            restartPending = false
        }
        val api = INativeAi.getOrCreateInstance()
        // The UI update above runs first, so the controls already show the stopped state when
        // native code stops.
        api.nativeAiStop(handle, autoUpload)
        logNative("[Ai] <<< stop($autoUpload)")
    }

    /**
     * Same as stop(false): it cancels a pending restart and stops without auto upload.
     */
    override fun stop() {
        logNative("[Ai] >>> stop")
        updateLoopABUi(getPracticeMode(), interactiveWhilePlaying = true)
        if (restartPending) {
            println("[PowerPlayer] stop cancel restart animation")
            restartPending = false
        }
        INativeAi.getOrCreateInstance().nativeAiStop(handle, false)
        logNative("[Ai] <<<stop")
    }

    /**
     * Cancels any delayed restart, stops with autoUpload true, and then clears the sheet.
     */
    override fun reset() {
        logNative("[Ai] >>>reset")
        if (restartPending) {
            println("[PowerPlayer] reset cancel restart animation")
            restartPending = false
        }
        stop(true)
        logNative("call clearSheetState @reset")
        // This runs after the native stop, so the sheet is cleared once the engine is no longer
        // updating it.
        sheetViewRef?.get()?.clearSheetState()
        logNative("[Ai] <<<reset")
    }

    /**
     * The sheet is cleared first. An engine that has not started goes through start(), which can
     * still return early when no playback and no input mode are set. A running engine is restarted
     * in native code.
     */
    override fun restart() {
        logNative("[Ai] >>> restart")
        logNative("call clearSheetState @restart")
        sheetViewRef?.get()?.clearSheetState()
        updateLoopABUi(getPracticeMode(), interactiveWhilePlaying = false)
        val api = INativeAi.getOrCreateInstance()
        if (!api.nativeAiIsStarted(handle)) {
            start()
        } else {
            api.nativeAiRestart(handle)
        }
        logNative("[Ai] <<< restart")
    }

    /**
     * Forwards only to nativeAiStartDetect, logging before and after.
     */
    override fun finish() {
        logNative(">>> Ai startDetect pointer=${handle}")
        INativeAi.getOrCreateInstance().nativeAiStartDetect(handle)
        logNative("<<< Ai startDetect pointer=${handle}")
    }

    /**
     * Forwards only to nativeAiEndDetect, logging before and after.
     */
    override fun flush() {
        logNative(">>> Ai endDetect")
        INativeAi.getOrCreateInstance().nativeAiEndDetect(handle)
        logNative("<<< Ai endDetect")
    }

    /**
     * Stored weakly, like the other listeners. This overload takes an AiListener, not a
     * QuameDexControl.
     */
    fun setListener(listener: AiListener) {
        listenerRef = WeakReference(listener)
    }

    override fun setPracticeMode(mode: FollowMode) {
        // The practice mode can only be switched while no playback is loaded
        if (playbackId != 0L) {
            return
        }
        logNative(">>> Ai SetMode(mode=$mode)")
        // Native code takes the enum ordinal, so the order of the FollowMode constants must match
        // the native mode numbering.
        INativeAi.getOrCreateInstance().nativeAiSetMode(handle, mode.ordinal)
        sheetViewRef?.get()?.refreshCursor()
        sheetViewRef?.get()?.refreshLoop()
        (sheetViewRef?.get() as? QuameDexView)?.refreshLayout()
        // The mode argument is used here instead of reading it back from native code.
        updateLoopABUi(mode, interactiveWhilePlaying = true)
        logNative("<<< Ai SetMode(mode=$mode)")
    }

    /**
     * The player is stored in every case. Only a QuameDex has its native pointer attached, and
     * any other PlaybackPlayer attaches a null pointer.
     */
    override fun attachPlayer(player: PlaybackPlayer) {
        val quameDex = player as? QuameDex
        playerRef = WeakReference(player)
        logNative("[Ai] attachPlayer(playbackId=$playbackId)")
        INativeAi.getOrCreateInstance().nativeAiAttachPlayer(handle, quameDex?.getNativePointer())
    }

    override fun setUid(uid: Long) {
        INativeAi.getOrCreateInstance().nativeAiSetUid(handle, uid)
    }

    override fun enableMetronomeFlash(enable: Boolean) {
        INativeAi.getOrCreateInstance().nativeAiEnableMetronomeFlash(handle, enable)
    }

    override fun getRecentDuration(): Int {
        return INativeAi.getOrCreateInstance().nativeAiGetRecentDuration(handle)
    }

    override fun enableComboStars(enable: Boolean) {
        INativeAi.getOrCreateInstance().nativeAiEnableComboStars(handle, enable)
    }

    override fun enableMetronome(enable: Boolean) {
        INativeAi.getOrCreateInstance().nativeAiEnableMetronome(handle, enable)
    }

    override fun waterfallStuckModeMoveChord(beatDurationMs: Int) {
        INativeAi.getOrCreateInstance().nativeAiWaterfallStuckModeMoveChord(handle, beatDurationMs)
    }

    /**
     * Every log line goes through the native logger together with the handle, including the log
     * calls made during init before the handle is assigned.
     */
    open fun logNative(msg: String) {
        INativeAi.getOrCreateInstance().nativeAiLog(handle, msg)
    }

    /**
     * The lock on this keeps two concurrent destroy calls from running at the same time. Callbacks
     * that are already queued on the main thread still run afterwards.
     */
    override fun destroy() {
        synchronized(this) {
            logNative("Ai destroy")
            playerRef = null
            sheetViewRef = null
            callbackRef = null
            restartPending = false
            val api = INativeAi.getOrCreateInstance()
            // MIDI is detached and every callback is set to null before nativeAiDestroy, so no
            // registered callback is left when the engine is freed.
            api.nativeAiDetachMidi(handle)
            api.nativeAiSetColorResetCallback(handle, null)
            api.nativeAiSetColorRemoveCallback(handle, null)
            api.nativeAiSetColorAddCallback(handle, null)
            api.nativeAiSetReportNotesCallback(handle, null)
            api.nativeAiSetReportScoreCallback(handle, null)
            api.nativeAiSetPlaybackTrackCallback(handle, null)
            api.nativeAiSetNoteCallback(handle, null)
            api.nativeAiSetStuckModeReportCallback(handle, null)
            api.nativeAiSetStuckModeRemindCallback(handle, null)
            api.nativeAiSetStaticStuckModeRemindCallback(handle, null)
            api.nativeAiSetFollowModeChordMatchCallback(handle, null)
            api.nativeAiSetKeyDetectionCallback(handle, null)
            api.nativeAiSetStateCallback(handle, null)
            api.nativeAiSetStuckModeChordSkippedCallback(handle, null)
            api.nativeAiSetStuckModeNotesRepeatedErrorCallback(handle, null)
            api.nativeAiSetStuckModeFlashCursorCallback(handle, null)
            api.nativeAiSetChordNotesPlayedCallback(handle, null)
            api.nativeAiSetFollowModeReportCallback(handle, null)
            api.nativeAiSetShowStarsCallback(handle, null)
            api.nativeAiSetRecognizingMeasureCallback(handle, null)
            api.nativeAiSetLoopABCallback(handle, null)
            api.nativeAiSetMessyPracticeStepCallback(handle, null)
            api.nativeAiSetPhrasePracticeStepCallback(handle, null)
            api.nativeAiSetMessyPracticeCallback(handle, null)
            api.nativeAiSetCenterCDetectCallback(handle, null)
            api.nativeAiSetPlaybackZipDownloadCallback(handle, null)
            api.nativeAiSetTrialEndCallback(handle, null)
            api.nativeAiSetNoteHitRateCallback(handle, null)
            // The engine is freed only after all callbacks have been unregistered above.
            api.nativeAiDestroy(handle)
            // Later calls pass a null handle into native code.
            handle = null
        }
    }

    /**
     * Asks native code for the state on every access. The callbacks read it on the native thread
     * to drop events once the engine is Stopped.
     */
    override val state: AiState
        get() = AiState.values()[INativeAi.getOrCreateInstance().nativeAiGetState(handle)]

    override fun setDebug(enable: Boolean) {
        INativeAi.getOrCreateInstance().nativeAiEnableDebug(handle, enable)
    }

    override fun enableComboAnimation(enable: Boolean) {
        INativeAi.getOrCreateInstance().nativeAiEnableComboAnimation(handle, enable)
    }

    override fun setRemindDelayTime(delayTime: Int) {
        INativeAi.getOrCreateInstance().nativeAiSetRemindDelayTime(handle, delayTime)
    }

    /**
     * Stored weakly. destroy() clears it.
     */
    override fun setCallback(callback: RecorderListener) {
        callbackRef = WeakReference(callback)
    }

    override fun getMessyCount(playbackId: Long): Int {
        return INativeAi.getOrCreateInstance().nativeAiGetMessyCount(handle, playbackId)
    }

    override fun heartBroken(value: Int) {
        INativeAi.getOrCreateInstance().nativeAiHeartBroken(handle, value)
    }

    override fun isLoop(): Boolean {
        return INativeAi.getOrCreateInstance().nativeAiIsLoop(handle)
    }

    /**
     * The step is sent as its ordinal, so the order of MessyStep must match the native
     * numbering.
     */
    override fun practiseMessy(playbackId: Long, currMessy: Int, nextMessy: Int, step: MessyStep) {
        logNative("Ai practiseMessy(playbackId=$playbackId, currMessy=$currMessy, nextMessy=$nextMessy, step=${step.ordinal})")
        INativeAi.getOrCreateInstance().nativeAiPractiseMessy(handle, playbackId, currMessy, nextMessy, step.ordinal)
    }

    override fun getTotalChords(): Int {
        return INativeAi.getOrCreateInstance().nativeAiGetTotalChords(handle)
    }

    override fun enableAccompany(enable: Boolean) {
        INativeAi.getOrCreateInstance().nativeAiEnableAccompany(handle, enable)
    }

    override fun setAccompaniment(mp3Path: String) {
        logNative("Ai setAccompaniment($mp3Path)")
        INativeAi.getOrCreateInstance().nativeAiSetAccompaniment(handle, mp3Path)
    }

    /**
     * The native value must be a valid MessyStep ordinal, because values()[i] throws on
     * anything out of range.
     */
    override fun getCurrMessyStep(playbackId: Long, messyIndex: Int): MessyStep {
        val step = INativeAi.getOrCreateInstance().nativeAiGetCurrMessyStep(handle, playbackId, messyIndex)
        return MessyStep.values()[step]
    }

    override fun getCurrentChord(): Int {
        return INativeAi.getOrCreateInstance().nativeAiGetCurrentChord(handle)
    }

    override fun setScoreId(scoreId: Long) {
        INativeAi.getOrCreateInstance().nativeAiSetScoreId(handle, scoreId)
    }

    override fun setAccompanimentVolume(volume: Double) {
        INativeAi.getOrCreateInstance().nativeAiSetAccompanimentVolume(handle, volume)
    }

    override fun initScrollPos() {
        INativeAi.getOrCreateInstance().nativeAiInitScrollPos(handle)
    }

    /**
     * There are three cases. With a playback and messy practice, the mode is always applied. With
     * a playback but without messy practice, nothing happens. With no playback, an unchanged mode
     * only redoes the MIDI attach or detach, and a changed mode is sent to native code and then
     * followed by releaseMidi(). For example, switching from AI to Midi with playbackId 0 sets the
     * mode, attaches the MIDI pointer and then releases the shared MidiController.
     */
    override fun setInputMode(mode: InputMode) {
        logNative(">>> Ai setInputMode(${mode.ordinal})")
        val api = INativeAi.getOrCreateInstance()
        // Here the native mode is set even when it equals the current one.
        if (playbackId != 0L && withMessy) {
            api.nativeAiSetInputMode(handle, mode.ordinal)
            inputMode = mode
            if (mode == InputMode.Midi) {
                // The pointer is null unless the shared MidiController instance is a Midi, and in that case
                // a null pointer is attached.
                api.nativeAiAttachMidi(handle, (MidiController.getInstance() as? Midi)?.nativePointer)
            } else if (mode == InputMode.AI) {
                api.nativeAiDetachMidi(handle)
            }
            // inputMode was just set to mode, so this detaches MIDI for None. AI was already
            // detached by the branch above.
            if (inputMode == InputMode.None) {
                api.nativeAiDetachMidi(handle)
            }
        } else if (playbackId != 0L) {
            // A playback without messy practice keeps its input mode
        } else if (inputMode == mode) {
            // Reached only when mode already equals inputMode, so the native mode is not sent
            // again.
            inputMode = mode
            if (mode == InputMode.Midi) {
                api.nativeAiAttachMidi(handle, (MidiController.getInstance() as? Midi)?.nativePointer)
            } else if (mode == InputMode.AI) {
                api.nativeAiDetachMidi(handle)
            }
            if (inputMode == InputMode.None) {
                api.nativeAiDetachMidi(handle)
            }
        } else {
            // Reached when no playback is loaded and the mode differs from the recorded one.
            api.nativeAiSetInputMode(handle, mode.ordinal)
            inputMode = mode
            if (mode == InputMode.Midi) {
                api.nativeAiAttachMidi(handle, (MidiController.getInstance() as? Midi)?.nativePointer)
            } else if (mode == InputMode.AI) {
                api.nativeAiDetachMidi(handle)
            }
            if (inputMode == InputMode.None) {
                api.nativeAiDetachMidi(handle)
            }
            // This runs last, after the attach or detach above, for every mode change without a
            // playback.
            releaseMidi()
        }
        logNative("<<< Ai setInputMode(${mode.ordinal})")
    }

    /**
     * Forwards to nativeAiSkipNextWhileStuckMode on the current handle, without checking the mode
     * or state first.
     */
    override fun skipNextWhileStuckMode() {
        INativeAi.getOrCreateInstance().nativeAiSkipNextWhileStuckMode(handle)
    }
}
