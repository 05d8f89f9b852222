// Stand-in for the platform-services SDK's identifier part (obfuscated as j9.a_2): s starts it and
// does nothing here; h asks for the device token, which this stand-in cannot give, so the callback
// hears an error.
package j9;

import android.content.Context;

public final class a_2 {
    private a_2() {}

    public static void s(Context context) {}

    public static void h(Context context, c_2 callback) {
        if (callback != null) callback.b(new Exception("no platform token service"));
    }
}
