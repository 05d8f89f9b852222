/*
 * A callback that receives a tick, a track and a pattern index.
 */
package renrevel.library.quamedex;

public interface Tremolo {
    void onTremolo(int tick, int track, int patternIndex);
}
