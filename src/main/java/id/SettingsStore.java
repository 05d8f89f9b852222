/*
 * The identifier SDK's settings of one app key (SettingsData).
 */
package id;

public interface SettingsStore {
}
