/*
 * Holds a single boxed Boolean constant whose value is false.
 */
package renrevel.library.quamedex;

public final class PlayerFlags {
    public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;
}
