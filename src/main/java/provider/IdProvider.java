/*
 * A source of the device's advertising identifier (OaidProvider): init, then startFetch answers
 * the callback once.
 */
package provider;

import android.content.Context;

public interface IdProvider {
    void init(Context context, IdCallback callback);

    boolean isSupported();

    void startFetch();

    void cancel();

    void release();
}
