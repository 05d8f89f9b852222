/*
 * A callback that receives a PuluAccountManager through onAccountChanged.
 */
package renrevel.library.quamedex;

public interface DeviceType2 {
    void onAccountChanged(PuluAccountManager pluAccountManager);
}
