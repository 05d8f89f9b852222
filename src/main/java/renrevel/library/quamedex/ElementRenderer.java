/*
 * A callback with a single no-argument render method.
 */
package renrevel.library.quamedex;

public interface ElementRenderer {
    void render();
}
