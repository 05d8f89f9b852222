/*
 * The song-preview player of the song lists (music list, chord-lyrics search, song learn card):
 * one MediaPlayer for the app, playing one audio url at a time. play(url) starts that url, or
 * stops it when it is the one playing (the rows' play/pause toggle). Listeners hear playing,
 * progress, ended, and idle with an empty url once nothing plays.
 */
package app.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

object AudioPlayer {
    val instance: AudioPlayer get() = this

    interface OnStateListener {
        fun onPlaying(audioUrl: String) {}
        fun onProgress(audioUrl: String, value: Int, max: Int) {}
        fun onEnded(audioUrl: String) {}
        fun onIdle(audioUrl: String) {}
    }

    /** Hands every event to the listener it wraps; screens override the events they react to. */
    open class AppMusicListener(private val listener: OnStateListener) : OnStateListener {
        override fun onPlaying(audioUrl: String) = listener.onPlaying(audioUrl)
        override fun onProgress(audioUrl: String, value: Int, max: Int) = listener.onProgress(audioUrl, value, max)
        override fun onEnded(audioUrl: String) = listener.onEnded(audioUrl)
        override fun onIdle(audioUrl: String) = listener.onIdle(audioUrl)
    }

    private val listeners = CopyOnWriteArrayList<OnStateListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var currentUrl = ""

    private val progressTask = object : Runnable {
        override fun run() {
            val mp = player ?: return
            listeners.forEach { it.onProgress(currentUrl, mp.currentPosition, mp.duration) }
            handler.postDelayed(this, 500)
        }
    }

    fun addStateListener(listener: OnStateListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeStateListener(listener: OnStateListener) {
        listeners.remove(listener)
    }

    fun isUrlActive(url: String?): Boolean = !url.isNullOrEmpty() && url == currentUrl

    fun play(url: String?) {
        if (url.isNullOrEmpty()) return
        val wasActive = isUrlActive(url)
        stop()
        if (wasActive) return
        currentUrl = url
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setOnPreparedListener {
                it.start()
                listeners.forEach { l -> l.onPlaying(url) }
                handler.post(progressTask)
            }
            mp.setOnCompletionListener {
                val max = it.duration
                listeners.forEach { l -> l.onProgress(url, max, max) }
                stop()
                listeners.forEach { l -> l.onEnded(url) }
            }
            mp.setOnErrorListener { _, _, _ ->
                stop()
                true
            }
            mp.setDataSource(url)
            mp.prepareAsync()
        } catch (e: Exception) {
            stop()
        }
    }

    fun release() = stop()

    private fun stop() {
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
        if (currentUrl.isEmpty()) return
        currentUrl = ""
        listeners.forEach { it.onIdle("") }
    }
}
