/*
 * A callback with one no-argument method, onMusClef.
 */
package renrevel.library.quamedex;

public interface MusClef {

    void onMusClef();
}
