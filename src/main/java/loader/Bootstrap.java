/*
 * The SDK shell's loader that every marked class calls from its static block. Nothing is packed
 * here, so there is nothing to load.
 */
package loader;

public final class Bootstrap {
    public static void init() {
    }
}
