/*
 * Edits the identifier SDK's two switches (FlagEditor).
 */
package settings;

public interface SettingsEditor {
    SettingsEditor setFlagA(boolean flag);

    SettingsEditor setFlagB(boolean flag);
}
