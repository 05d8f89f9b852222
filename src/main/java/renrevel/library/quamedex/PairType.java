/*
 * Exposes one getter that returns a Pair.
 */
package renrevel.library.quamedex;

public interface PairType {
    Pair getPair();
}
