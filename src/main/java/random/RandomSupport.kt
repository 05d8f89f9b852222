/*
 * What Random2 and ThreadLocalPlatformRandom build on: range checks and log2 (RandomUtils), a
 * Random2 over a java.util.Random (AbstractPlatformRandom) and one java.util.Random per thread
 * (RandomThreadLocal).
 */
package random

import java.util.Random

object RandomUtils {
    fun checkRangeBounds(from: Int, until: Int) =
        require(until > from) { "Random range is empty: [$from, $until)." }

    fun log2noErrorCheck(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
}

internal abstract class AbstractPlatformRandom : Random2() {
    abstract fun currentRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        (currentRandom().nextInt() ushr (32 - bitCount)) and (-bitCount).shr(31)

    override fun nextInt(): Int = currentRandom().nextInt()

    override fun nextIntBound(bound: Int): Int = currentRandom().nextInt(bound)
}

internal class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
