/*
 * Loads the native library named "ai" through JNA, bound to QuameDex.INativeAi.
 */
package renrevel.library.quamedex

import com.sun.jna.Native

internal object NativeAiLoader : Function0<QuameDex.INativeAi> {
    override fun invoke(): QuameDex.INativeAi {
        return Native.load("ai", QuameDex.INativeAi::class.java)
    }
}
