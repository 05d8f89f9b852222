/*
 * A callback that reports a note on or off with its channel and source.
 */
package renrevel.library.quamedex;

public interface NoteListener {
    default void onNote(boolean on, int note, int channel, String source) {
    }
}
