/*
 * The identifier SDK's host for one app key (secretId): SdkEntry starts it with init and hands its
 * events on through the listener it sets.
 */
package host;

import android.content.Context;

public class SdkHost implements SdkHostApi {
    public final String secretId;
    private EventListener listener;
    private Context context;

    public SdkHost(String secretId) {
        this.secretId = secretId;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public EventListener getEventListener() {
        return listener;
    }
}
