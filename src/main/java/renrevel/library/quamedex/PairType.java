/*
 * Exposes one getter that returns a Pair.
 */
package renrevel.library.quamedex;

import kotlin.Pair;

public interface PairType {
    Pair getPair();
}
