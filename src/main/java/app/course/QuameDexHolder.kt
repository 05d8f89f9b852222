/*
 * Shared wrapper around a single PlaybackPlayer. initPlayer must run first, because every other
 * call goes through player?. and does nothing while it is null. Whenever metronomeOn is true,
 * noteOn, controlChange, setTrack, setProgram, setLoop and setVolume also call GameUtil.playSound;
 * noteOff and setMetronomeBpm never do.
 */
package app.course

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.util.GameUtil
import renrevel.library.quamedex.PlaybackPlayer

@SuppressLint("StaticFieldLeak")
object QuameDexHolder {
    var player: PlaybackPlayer? = null
    var metronomeOn = false

    fun initPlayer(context: Context) {
        // Later calls keep the first instance, even when they pass a different context.
        if (player == null) {
            player = PlaybackPlayer.getInstance(context)
        }
    }

    fun noteOff(note: String) {
        // Notes arrive as strings: "60" becomes 60, while "60.0", a blank string or a value
        // outside -32768..32767 throws NumberFormatException from toShort.
        player?.noteOff(note.toShort())
    }

    fun noteOn(note: String) {
        Log.i("devlog", "noteOn " + note)
        player?.noteOn(note.toShort())

        // The sound plays after the note is sent, and it plays even while player is still null.
        if (metronomeOn) {
            GameUtil.playSound()
        }
    }

    fun controlChange(track: Int, value: Int) {
        player?.controlChange(track, value)

        if (metronomeOn) {
            GameUtil.playSound()
        }
    }

    fun setMetronomeBpm(bpm: Float) {
        Log.i("devlog", "setMetronomeBpm bpm = " + bpm)
        player?.setMetronomeBpm(bpm)
    }

    fun setTrack(track: Int) {
        player?.setTrack(track)

        if (metronomeOn) {
            GameUtil.playSound()
        }
    }

    fun setProgram(program: Int) {
        player?.setProgram(program)

        if (metronomeOn) {
            GameUtil.playSound()
        }
    }

    fun setLoop(loop: Boolean) {
        player?.setLoop(loop)

        if (metronomeOn) {
            GameUtil.playSound()
        }
    }

    fun setVolume(volume: Int) {
        player?.setVolume(volume)

        if (metronomeOn) {
            GameUtil.playSound()
        }
    }
}
