/*
 * Stand-in for JPush/JiGuang's data-collection consent switch (cn.jiguang.sdk, not on Maven
 * Central): remembers the last consent given.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
