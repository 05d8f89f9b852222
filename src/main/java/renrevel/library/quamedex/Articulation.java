/*
 * A callback that receives an articulation code as an int.
 */
package renrevel.library.quamedex;

public interface Articulation {
    void onEnabledTrackChanged(int track);
}
