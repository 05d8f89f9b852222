/*
 * A callback that receives the AccountManager through onAccountChanged.
 */
package renrevel.library.quamedex;

import app.account.AccountManager;

public interface DeviceType2 {
    void onAccountChanged(AccountManager pluAccountManager);
}
