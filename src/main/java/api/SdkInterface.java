/*
 * What the identifier SDK offers the app (SdkEntry): start it, edit its settings, switch its log,
 * read its version.
 */
package api;

import android.content.Context;

import settings.SettingsEditor;

public interface SdkInterface {
    void init(Context context, String secretId, String guid, ReplyCallback callback);

    SettingsEditor getSettings();

    SdkInterface setLogEnabled(boolean state);

    String getSdkVersion();
}
