/*
 * Loads the native library named "powerplayer" through JNA, bound to QuameDex.INativePlayer.
 */
package renrevel.library.quamedex

import com.sun.jna.Native

internal object NativePlayerLoader : Function0<QuameDex.INativePlayer> {
    override fun invoke(): QuameDex.INativePlayer {
        return Native.load("powerplayer", QuameDex.INativePlayer::class.java)
    }
}
