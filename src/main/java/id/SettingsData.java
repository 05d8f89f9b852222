/*
 * The identifier SDK's two switches for one app key.
 */
package id;

public class SettingsData implements SettingsStore {
    public boolean flagA;
    public boolean flagB;
}
