/*
 * Supplies AbstractPlatformRandom with the java.util.Random that its RandomThreadLocal holder
 * returns.
 */
package random

import java.util.Random

internal class ThreadLocalPlatformRandom : AbstractPlatformRandom() {

    private val randomHolder = RandomThreadLocal()

    override fun currentRandom(): Random {
        return randomHolder.get()
    }
}
