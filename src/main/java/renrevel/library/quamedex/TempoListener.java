/*
 * A callback that receives a tempo value as an int.
 */
package renrevel.library.quamedex;

public interface TempoListener {
    void onTempo(int bpm);
}
