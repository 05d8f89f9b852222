/*
 * Shared wrapper around a single PlaybackPlayer. initPlayer must run first, because every other
 * call goes through player?. and does nothing while it is null. Whenever metronomeOn is true,
 * noteOn, controlChange, setTrack, setProgram, setLoop and setVolume also vibrate (GameUtil.vibrate);
 * noteOff and setMetronomeBpm never do. The channel's calls map onto the player as: controlChange =
 * setMetronomeBeat, setTrack = setSustain (pedal), setProgram = setReverb, setLoop = setLoopAll,
 * setVolume = setInstrument (program).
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

        // The vibration follows the note, and it happens even while player is still null.
        if (metronomeOn) {
            GameUtil.vibrate()
        }
    }

    fun controlChange(track: Int, value: Int) {
        player?.setMetronomeBeat(track, value)

        if (metronomeOn) {
            GameUtil.vibrate()
        }
    }

    fun setMetronomeBpm(bpm: Float) {
        Log.i("devlog", "setMetronomeBpm bpm = " + bpm)
        player?.setMetronomeBpm(bpm)
    }

    fun setTrack(track: Int) {
        player?.setSustain(track)

        if (metronomeOn) {
            GameUtil.vibrate()
        }
    }

    fun setProgram(program: Int) {
        player?.setReverb(program)

        if (metronomeOn) {
            GameUtil.vibrate()
        }
    }

    fun setLoop(loop: Boolean) {
        player?.setLoopAll(loop)

        if (metronomeOn) {
            GameUtil.vibrate()
        }
    }

    fun setVolume(volume: Int) {
        player?.setInstrument(volume)

        if (metronomeOn) {
            GameUtil.vibrate()
        }
    }
}
