/*
 * Base of CharUtil: the radix check and digit lookup its helpers use.
 */
package app.text;

public class CharBase {
    /** Throws when radix is outside Character.MIN_RADIX..Character.MAX_RADIX. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }

    /** The value of c as a digit in radix, or -1. */
    public static int digitOf(char c, int radix) {
        return Character.digit(c, radix);
    }
}
