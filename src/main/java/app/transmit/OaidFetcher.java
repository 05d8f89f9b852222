/*
 * Reads the device's advertising identifier from the system's identifier service
 * (com.uodis.opendevice.OPENIDS_SERVICE): binds to it through OaidServiceConnection, waits up to
 * three seconds for the binder and asks it through OaidIdentifierService. fetch returns null when
 * the service is missing or does not answer. supported/initialized are set by OpenIdProvider.init.
 */
package app.transmit;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import oaid.OaidIdentifierService;
import oaid.OaidResult;
import oaid.OaidServiceConnection;

public final class OaidFetcher {
    public static boolean supported;
    public static boolean initialized;

    public static OaidResult fetch(Context context) throws Exception {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        OaidServiceConnection connection = new OaidServiceConnection();
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) return null;
        try {
            IBinder binder = connection.binderQueue.poll(3, TimeUnit.SECONDS);
            if (binder == null) return null;
            OaidIdentifierService service = new OaidIdentifierService.Stub.Proxy(binder);
            return new OaidResult(service.getOaid(), service.isTrackingLimited());
        } finally {
            context.unbindService(connection);
        }
    }
}
