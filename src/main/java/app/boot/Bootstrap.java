/*
 * The loader app/openid's classes call from their static blocks. Nothing is packed here, so there
 * is nothing to load.
 */
package app.boot;

public final class Bootstrap {
    public static void load() {
    }
}
