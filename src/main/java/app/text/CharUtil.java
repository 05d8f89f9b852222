/*
 * Static character helpers built on CharBase: radix-checked digit parsing, optionally
 * case-insensitive comparison, and char-to-string conversion.
 */
package app.text;

public class CharUtil extends CharBase {
    public CharUtil() {
    }

    public static final Integer digit(char c, int radix) {
        checkRadix(radix);
        Integer numb = digitOf(c, radix);
        // A negative result from digitOf becomes null, so callers handle null rather than -1.
        return (numb >= 0) ? numb : null;
    }

    public static final boolean equalsChar(char first, char second, boolean ignoreCase) {
        // With ignoreCase, 'a' and 'A' match by their uppercase forms; the second check also
        // matches characters whose uppercase forms differ but lowercase agree.
        return (first == second) ? true : (ignoreCase ? (Character.toUpperCase(first) == Character.toUpperCase(second) || Character.toLowerCase(Character.toUpperCase(first)) == Character.toLowerCase(Character.toUpperCase(second))) : false);
    }

    public static final String charToString(char c) {
        return String.valueOf(c);
    }
}
