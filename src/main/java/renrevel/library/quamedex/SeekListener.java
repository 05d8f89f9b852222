/*
 * A callback that receives a seek position as an int.
 */
package renrevel.library.quamedex;

public interface SeekListener {
    void onSeekChange(int second);
}
