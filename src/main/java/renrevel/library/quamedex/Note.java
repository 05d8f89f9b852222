/*
 * A callback for note on and off, where velocity is passed as a String.
 */
package renrevel.library.quamedex;

public interface Note {
    void onNoteOn(String source, String label, int channel, int note, String velocity);

    void onNoteOff(String source, String label, int channel, int note, String velocity);
}
