/*
 * A callback that receives a single int value.
 */
package renrevel.library.quamedex;

public interface IntListener {
    void onValue(int value);
}
