/*
 * The identifier SDK's cached ids per app key (SdkEntry.init stores {"1": secretId, "2": guid}).
 */
package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheMap {
    public static final Map<String, String> entries = new ConcurrentHashMap<>();
}
