/*
 * Loads the JNA library named ai and exposes it as Ai.INativeAi.
 */
package renrevel.library.ai

import com.sun.jna.Native

/** 加载 Native Ai 库 */
internal object NativeAiLoader : () -> Ai.INativeAi {
    override fun invoke(): Ai.INativeAi = Native.load("ai", Ai.INativeAi::class.java)
}
