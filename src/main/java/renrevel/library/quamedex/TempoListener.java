/*
 * A callback that receives a tempo value as an int.
 */
package renrevel.library.quamedex;

public interface TempoListener {
    void onTempoChange(int tempo);
}
