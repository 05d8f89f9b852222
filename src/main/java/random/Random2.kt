/*
 * Base class for random-int sources built on nextBits and nextInt; the Default companion forwards
 * every call to a platform instance from RandomFactory.
 */
package random

import java.io.Serializable
import platform.RandomFactory

abstract class Random2 {

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    abstract fun nextIntBound(bound: Int): Int

    open fun nextIntRange(from: Int, until: Int): Int {
        RandomUtils.checkRangeBounds(from, until)

        // n is the span until - from. It turns negative when the span overflows Int, for example
        // from = -2 and until = Int.MAX_VALUE.
        val n = until - from
        if (n > 0 || n == Int.MIN_VALUE) {
            // For example, from = 10 and until = 18 give n = 8, so nextBits(3) yields 0..7 and the
            // result is 10..17.
            if ((n and -n) == n) { // n is a power of 2
                val nBits = RandomUtils.log2noErrorCheck(n)
                return from + nextBits(nBits)
            }
            else {
                while (true) {
                    // ushr 1 leaves a nonnegative 31-bit value. The check below overflows negative
                    // when that value lies in the final incomplete block of size n, and such draws
                    // are retried so the result is not biased.
                    val bitsFromInt = nextInt() ushr 1
                    val bits = bitsFromInt % n
                    if (bitsFromInt  - bits + (n - 1) >= 0) {
                        return from + bits
                    }
                }
            }
        }
        else {
            // For overflowing spans, full-range ints are drawn until one falls in [from, until).
            while (true) {
                val rnd = nextInt()
                if (rnd in from until until) {
                    return rnd
                }
            }
        }
    }

    companion object Default : Random2(), Serializable {

        private val platformRandom: Random2 = RandomFactory.create()

        override fun nextBits(bitCount: Int): Int {
            return platformRandom.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return platformRandom.nextInt()
        }

        override fun nextIntBound(bound: Int): Int {
            return platformRandom.nextIntBound(bound)
        }

        override fun nextIntRange(from: Int, until: Int): Int {
            return platformRandom.nextIntRange(from, until)
        }
    }
}
