/*
 * Told by MidiRecorder's native adapters when a recording finishes (ZIP size, path, URL) and of each
 * note it records; written from those two calls.
 */
package renrevel.library.ai

interface MidiRecorderListener {
    fun onFinished(zipSize: Int, zipPath: String, zipUrl: String)

    fun onNote(pitch: Int, velocity: Int, timestamp: Int)
}
