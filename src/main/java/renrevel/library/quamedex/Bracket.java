/*
 * A callback that receives a float scale through onScale.
 */
package renrevel.library.quamedex;

public interface Bracket {
    void onScale(float scale);
}
