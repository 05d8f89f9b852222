/*
 * Told of cursor changes (CursorChangeJob); implementers may skip it.
 */
package renrevel.library.quamedex;

public interface CursorStateCallback {
    default void onCursorChange() {
    }
}
