/*
 * Implements IdProvider asynchronously, and init must run first. It stores the context and
 * callback and records in the static OaidFetcher flags whether the queried package is installed.
 * fetchId then posts task to TaskDispatcher.executor. The task reports through the callback either
 * success with the value from PlayerFlags.getId or failure with empty strings.
 */
package app.openid;

import android.content.Context;

import app.boot.Bootstrap;
import app.dispatch.TaskDispatcher;
import app.identifier.IdCallback;
import app.identifier.IdProvider;
import app.transmit.OaidFetcher;

import sdk.SdkMark;

@SdkMark(code = 532)
public class OpenIdProvider implements IdProvider {
    public Context context;
    public IdCallback callback;

    static {
        // Runs once, when the class is first initialized, before any instance exists.
        Bootstrap.load();
    }

    public OpenIdProvider() {
        this.context = null;
        this.callback = null;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void fetchId() {
        TaskDispatcher.executor.post(this.task);
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }

    @Override
    public void init(Context context, IdCallback cb) {
        this.context = context;
        this.callback = cb;
        OpenIdHelper loader = OpenIdHelper.instance;
        // Prefers the application context over the one passed in, falling back to the given
        // context, including null.
        Context ctx = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        OaidFetcher.supported = loader.isInstalled(ctx);
        // The task checks this flag first; calling fetchId before init ends in the failure
        // callback.
        OaidFetcher.initialized = true;
    }

    @Override
    public void release() {

    }

    public final Runnable task = new Runnable() {
        @Override
        public final void run() {
            try {
                if (OaidFetcher.initialized) {
                    if (OaidFetcher.supported) {
                        final IdCallback callback = OpenIdProvider.this.callback;
                        if (callback != null) {
                            callback.onResult(true, "", PlayerFlags.getId(OpenIdProvider.this.context), false);
                        }
                    } else {
                        final IdCallback callback2 = OpenIdProvider.this.callback;
                        if (callback2 != null) {
                            callback2.onResult(false, "", "", false);
                        }
                    }


                } else {
                    // Thrown only to reach the catch below, which turns it into a failure
                    // callback.
                    throw new RuntimeException("SDK Need Init First!");
                }
            } catch (Throwable notSupport) {
                final IdCallback callback = OpenIdProvider.this.callback;
                if (callback != null) {
                    callback.onResult(false, "", "", false);
                }
                notSupport.printStackTrace();
            }
        }
    };
}
