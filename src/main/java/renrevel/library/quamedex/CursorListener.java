/*
 * A callback with one no-argument cursor method.
 */
package renrevel.library.quamedex;

public interface CursorListener {
    void onCursor();
}
