/*
 * Holds the identifier SDK's settings per app key (secretId); get makes them on first use.
 */
package store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import id.SettingsData;

public final class SettingsRegistry {
    private static final Map<String, SettingsRegistry> REGISTRIES = new ConcurrentHashMap<>();

    public final SettingsData settings = new SettingsData();

    public static SettingsRegistry get(String secretId) {
        return REGISTRIES.computeIfAbsent(secretId == null ? "" : secretId, k -> new SettingsRegistry());
    }
}
