/*
 * A callback for note on and off, where velocity is passed as a String.
 */
package renrevel.library.quamedex;

public interface Note {

    void onNote(boolean on, int track, int measure);
}
