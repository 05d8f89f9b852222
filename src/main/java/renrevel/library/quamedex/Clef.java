/*
 * A callback that receives a staff index and a clef type as ints.
 */
package renrevel.library.quamedex;

public interface Clef {
    void onClef(int staff, int clefType);
}
