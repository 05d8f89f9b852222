/*
 * IdProvider that fetches the identifier through OaidFetcher on the TaskDispatcher and reports it
 * to the callback given to init. init must come before startFetch, since the fetch task reads
 * context and callback from fields. Without a callback the identifier is only stored in oaid.
 * isSupported always returns false, and cancel and release do nothing.
 */
package oaid;

import android.content.Context;
import android.text.TextUtils;

import dispatch.TaskDispatcher;
import loader.Bootstrap;
import provider.IdCallback;
import provider.IdProvider;
import sdk.SdkMark;
import app.transmit.OaidFetcher;

@SdkMark(
        code = 532
)
public class OaidProvider implements IdProvider {
    public Context context;
    public String oaid = null;
    public IdCallback callback;
    public boolean trackingLimited = false;

    static {
        Bootstrap.init();
    }

    public final Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            try {
                OaidResult result = OaidFetcher.fetch(context);
                // A null fetch result is reported as not limited with empty strings, and the
                // fields keep their earlier values.
                if (result == null) {
                    if (callback != null) {
                        callback.onResult(false, "", "", false);
                    }
                    return;
                }

                oaid = result.oaid;
                // A non-empty identifier sets trackingLimited to true before the callback runs.
                if (!TextUtils.isEmpty(oaid)) {
                    setTrackingLimited(OaidProvider.this, true);
                }

                if (callback != null) {
                    callback.onResult(trackingLimited, "", oaid, result.trackingLimited);
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // On failure the flag is cleared only when no identifier was stored, and the
                // callback gets whatever oaid holds, which starts as null.
                if (TextUtils.isEmpty(oaid)) {
                    setTrackingLimited(OaidProvider.this, false);
                }
                if (callback != null) {
                    callback.onResult(trackingLimited, "", oaid, false);
                    return;
                }
            }
        }
    };

    public OaidProvider() {
    }

    public static boolean setTrackingLimited(OaidProvider provider, boolean value) {
        provider.trackingLimited = value;
        return value;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void init(Context context, IdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void startFetch() {
        TaskDispatcher.instance.dispatch(this.fetchTask);
    }
}
