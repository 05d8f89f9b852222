/*
 * Binds the native library "ai" through JNA and relays its recording events back to Kotlin. The
 * nested interface mirrors exported C functions, each taking the handle returned by
 * nativeMidiRecorderCreate, and its lazy Instance loads the library on first use. Two adapters
 * receive finish and note events from native code, launch a coroutine on the main dispatcher, and
 * look up the target listener through getWeakRef before calling onFinished or onNote. The adapters
 * must be registered with the matching set-callback function and kept reachable while native code
 * can still call them.
 */
package renrevel.library.ai

import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class MidiRecorder{
    /**
     * JNA resolves each method by its exact name against the loaded library, so a renamed method
     * or changed parameter type fails at call time, not at compile time. Every call except
     * nativeAiLog takes the handle from nativeMidiRecorderCreate first, and that handle should not
     * be used after nativeMidiRecorderDestroy.
     */
    internal interface INativeMidiRecorder : Library {
        /**
         * Create a new MidiRecorder object
         * @return MidiRecorder object pointer
         */
        fun nativeMidiRecorderCreate(): Pointer?

        /**
         * Destroy a MidiRecorder object
         * @param handle MidiRecorder object pointer
         */
        fun nativeMidiRecorderDestroy(handle: Pointer?)

        /**
         * Start a MidiRecorder object
         * @param handle MidiRecorder object pointer
         * @return true - start success, false - start false
         */
        fun nativeMidiRecorderStart(handle: Pointer?): Boolean

        /**
         * Stop a MidiRecorder object
         * @param handle MidiRecorder object pointer
         * @return true - stop success, false - stop false
         */
        fun nativeMidiRecorderStop(handle: Pointer?): Boolean

        /**
         * Pause a MidiRecorder object
         * @param handle MidiRecorder object pointer
         * @return true - pause success, false - pause false
         */
        fun nativeMidiRecorderPause(handle: Pointer?): Boolean

        /**
         * Resume a MidiRecorder object
         * @param handle MidiRecorder object pointer
         * @return true - resume success, false - resume false
         */
        fun nativeMidiRecorderResume(handle: Pointer?): Boolean

        /**
         * Attach a Midi object to MidiRecorder
         * @param handle MidiRecorder object pointer
         * @param midiSession Midi object pointer
         */
        fun nativeMidiRecorderAttachMidi(handle: Pointer?, midiSession: Pointer?)

        /**
         * Detach a Midi object from MidiRecorder
         * @param handle MidiRecorder object pointer
         */
        fun nativeMidiRecorderDetachMidi(handle: Pointer?)

        /**
         * Get the final MP3 result path after the session has finished
         * @param handle MidiRecorder object pointer
         * @return Recording result path string, if no result, the string is empty
         */
        fun nativeMidiRecorderGetPath(handle: Pointer?): String

        /**
         * Convert PCM file (S16_LE, Mono) to MP3 file
         * @param handle MidiRecorder object pointer
         * @param pcmPath PCM file (S16_LE, Mono) path
         * @param sampleRate PCM file sample rate (Hz)
         * @param quality MP3 encode quality: 0 - highest ~ 9 - lowest
         * @param vbr MP3 encode VBR mode: 0 - CBR, 1 - ABR, 2 - VBR
         * @param kbps MP3 encode CBR kbps or ABR/VBR target kbps
         * @param channel MP3 encode channel: 0 - Mono, 1 - Stereo, 2 - J Stereo
         * @param mp3Path Destination MP3 file path after conversion
         */
        fun nativeMidiRecorderPcm2Mp3(
            handle: Pointer?, pcmPath: String,
            sampleRate: Int, quality: Int,
            vbr: Int, kbps: Int,
            channel: Int, mp3Path: String
        )

        /**
         * Set the user id to MidiRecorder
         * @param handle MidiRecorder object pointer
         * @param uid user id
         */
        fun nativeMidiRecorderSetUid(handle: Pointer?, uid: Long)

        /**
         * Set the score id to MidiRecorder
         * @param handle MidiRecorder object pointer
         * @param scoreId score uid
         */
        fun nativeMidiRecorderSetScoreId(handle: Pointer?, scoreId: Long)

        /**
         * Set the max recording duration to MidiRecorder
         * @param handle MidiRecorder object pointer
         * @param duration max duration (Second)
         */
        fun nativeMidiRecorderSetMaxDuration(handle: Pointer?, duration: Int)

        /**
         * Set the working directory of the recording session
         * @param handle MidiRecorder object pointer
         * @param directory directory path
         */
        fun nativeMidiRecorderSetWorkDirectory(handle: Pointer?, directory: String)

        /**
         * Set the flag to enable/disable recording upload
         * @param handle MidiRecorder object pointer
         * @param enabled true - upload the recording after finished, false - only recording, not upload
         * @return true - success, false - fail
         */
        fun nativeMidiRecorderUpload(handle: Pointer?, enabled: Boolean): Boolean

        /**
         * JNA keeps the native stub only while the Kotlin callback object is strongly reachable,
         * so the caller must hold the NativeFinishCallback for as long as the native side may fire
         * it.
         */
        fun nativeMidiRecorderSetFinishCallback(handle: Pointer?, callback: IMidiRecorderFinishCallback?)

        /**
         * Same reachability rule as the finish callback; every note event becomes a separate
         * main-thread coroutine in NativeNoteCallback.
         */
        fun nativeMidiRecorderSetNoteCallback(handle: Pointer?, callback: IMidiRecorderNoteCallback?)

        fun nativeAiLog(indent: Pointer?, message: String)

        /**
         * Both strings may arrive null, and NativeFinishCallback forwards the event only when both
         * are present, whatever zipSize is.
         */
        interface IMidiRecorderFinishCallback : Callback {
            /**
             * Recording finish callback
             * This function is invoked when the recording session of a piece finished
             * @param handle MidiRecorder object pointer
             * @param zipSize ZIP file size: 0 - recording and upload fail, >0 - recording and upload success, the size is the ZIP file size
             * @param zipPath ZIP file path
             * @param zipUrl ZIP file URL
             */
            fun onCallback(handle: Pointer?, zipSize: Int, zipPath: String?, zipUrl: String?)
        }

        interface IMidiRecorderNoteCallback : Callback {
            /**
             * Recording note callback
             * This function is invoked when a new note is detected.
             * Note: This function will invoke many times even in one sceond
             * @param handle MidiRecorder object pointer
             * @param pitch Note pitch
             * @param velocity Note velocity
             * @param timestamp Note timestamp
             */
            fun onCallback(handle: Pointer?, pitch: Int, velocity: Int, timestamp: Int)
        }

        companion object {
            /**
             * Kotlin's default lazy is synchronized, so the library loads once even under
             * concurrent first access; if Native.load throws, the caller gets the exception and
             * the next access tries again.
             */
            val Instance: INativeMidiRecorder by lazy { Native.load("ai", INativeMidiRecorder::class.java) }
        }
    }

    /**
     * Holds its MidiRecorder strongly, but reaches the listener only through getWeakRef, so the
     * adapter itself never keeps a listener alive.
     */
    internal class NativeFinishCallback(val recorder: MidiRecorder) : INativeMidiRecorder.IMidiRecorderFinishCallback {

        override fun onCallback(handle: Pointer?, zipSize: Int, zipPath: String?, zipUrl: String?) {
            // Posting to Dispatchers.Main lets the native caller return at once and runs the
            // listener on the Android main thread; GlobalScope ties the coroutine to no screen or
            // recorder lifetime.
            GlobalScope.launch(Dispatchers.Main) {
                // Example: zipSize 0 with both strings set is still forwarded, so the listener
                // must read 0 as a failed recording and upload; a null path or URL drops the event
                // silently.
                if (zipPath != null && zipUrl != null) {
                    if (getWeakRef(recorder) != null) {
                        getWeakRef(recorder)?.get()?.onFinished(zipSize, zipPath, zipUrl)
                    }
                }
            }
        }
    }

    /**
     * One coroutine per note, so a burst of notes queues many small tasks on the main thread.
     */
    internal class NativeNoteCallback(val recorder: MidiRecorder) : INativeMidiRecorder.IMidiRecorderNoteCallback {
        override fun onCallback(handle: Pointer?, pitch: Int, velocity: Int, timestamp: Int) {
            GlobalScope.launch(Dispatchers.Main) {

                // Requires both a reference and a live listener; the inner check repeats the first
                // half.
                if (getWeakRef(recorder) != null && getWeakRef(recorder)?.get() != null) {
                    if (getWeakRef(recorder) != null) {
                        getWeakRef(recorder)?.get()?.onNote(pitch, velocity, timestamp)
                    }
                } else {
                    // Printed rather than thrown, so a missing listener drops the note without
                    // reaching the main thread's uncaught-exception handler; the message records
                    // both the reference and its target.
                    NullPointerException("midiRecorderCallback=" + getWeakRef(recorder) + "/" + getWeakRef(recorder)?.get()).printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * Both adapters call this on every event instead of caching it, so its result at that
         * moment decides whether the event reaches a listener.
         */
        fun getWeakRef(midiRecorder: MidiRecorder?): WeakReference<MidiRecorderListener?>? {
            return null
        }
    }
}
