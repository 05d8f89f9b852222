/*
 * Holds a map from key names to signed ints: sharp keys count upward from C at 0, and flat keys
 * count downward from -1.
 */
package renrevel.library.quamedex;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BleScanCallback {
    /**
     * Sharps come before the letter, as in "#F" to 6, and flats as "b" or "bb", as in "bB" to -2;
     * lookups are case-sensitive, and any other spelling, such as "F#", gets null from Map.get.
     */
    public final Map<String, Integer> keySignatures = MapsKt.mapOf(TuplesKt.to("C", 0), TuplesKt.to("G", 1), TuplesKt.to("D", 2), TuplesKt.to("A", 3), TuplesKt.to("E", 4), TuplesKt.to("B", 5), TuplesKt.to("#F", 6), TuplesKt.to("#C", 7), TuplesKt.to("#G", 8), TuplesKt.to("#D", 9), TuplesKt.to("#A", 10), TuplesKt.to("F", -1), TuplesKt.to("bB", -2), TuplesKt.to("bE", -3), TuplesKt.to("bA", -4), TuplesKt.to("bD", -5), TuplesKt.to("bG", -6), TuplesKt.to("bC", -7), TuplesKt.to("bF", -8), TuplesKt.to("bbB", -9), TuplesKt.to("bbE", -10));
}
