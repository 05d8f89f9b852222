/*
 * A callback that receives a single int state through onState.
 */
package renrevel.library.quamedex;

public interface BleDeviceApi {
    void onState(int state);
}
