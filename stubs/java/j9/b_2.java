// Stand-in for the platform-services SDK that GameSdk.initPlatformServices starts (its classes are
// obfuscated as j9.*; the SDK is not served). Each start step is a plain no-op here.
package j9;

import android.content.Context;

public final class b_2 {
    private b_2() {}

    public static void h(Context context) {}

    public static void d(Context context) {}

    public static void b(Context context) {}

    public static void g() {}

    public static void f() {}

    public static void c(Context context) {}

    public static void e(Context context) {}
}
