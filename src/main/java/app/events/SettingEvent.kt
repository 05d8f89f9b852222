/*
 * Events of the settings panel and the practice choosers, read by the practice screens by key.
 */
package app.events

sealed class SettingEvent(val key: String) {
    class Change(key: String, val value: Int) : SettingEvent(key)

    class OpenCCenter(val deviceId: String?, key: String) : SettingEvent(key)
}
