/*
 * A callback that receives a staff index and a direction as ints.
 */
package renrevel.library.quamedex;

public interface Direction {
    void onCountDown(int type, int duration);
}
