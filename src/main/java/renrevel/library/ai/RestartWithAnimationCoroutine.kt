/*
 * Starts, restarts or resumes the native AI session for this Ai's handle, but only while a restart
 * is pending.
 */
package renrevel.library.ai

import renrevel.library.midi.MidiController

internal fun Ai.restartWithAnimationCoroutine() {
    logNative("[Ai] >>> restartWithAnimation")
    if (!restartPending) return
    val nativeAi = Ai.INativeAi.getOrCreateInstance()
    // A running session gets loop AB applied with true and is then restarted; otherwise loop AB is
    // applied with false first.
    if (nativeAi.nativeAiIsStarted(handle)) {
        val v = getPracticeMode()
        updateLoopABUi(v, true)
        nativeAi.nativeAiRestart(handle)
    } else {
        // Nothing starts without a nonzero playback id or an input mode.
        if (playbackId == 0L && inputMode == InputMode.None) return
        val v = getPracticeMode()
        updateLoopABUi(v, false)
        if (nativeAi.nativeAiIsPaused(handle)) {
            nativeAi.nativeAiResume(handle)
        } else {
            // Only a fresh start, not a resume, resets the current MIDI controller.
            val midiController = MidiController.getInstance()
            if (midiController != null) {
                midiController.resetLights()
            }
            nativeAi.nativeAiStart(handle)
        }
    }
    logNative("[Ai] <<< restartWithAnimation")
}
