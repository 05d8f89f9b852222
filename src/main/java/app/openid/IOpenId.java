/*
 * Declares the binder interface for the remote id service. Stub.Proxy only wraps the remote
 * IBinder, and callers such as OpenIdHelper build and send the transaction parcels themselves
 * through its remote field.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import sdk.SdkMark;

@SdkMark(code = 532)
public interface IOpenId extends IInterface {

    @SdkMark(code = 532)
    abstract class Stub extends Binder implements IOpenId {
        public static final int transactionCode;

        static {
            transactionCode = 0;
        }

        @SdkMark(code = 532)
        public static class Proxy implements IOpenId {

            public IBinder remote;

            public Proxy(IBinder remote) {
              this.remote = remote;

            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

        }
    }

}
