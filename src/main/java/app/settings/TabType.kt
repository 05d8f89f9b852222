/*
 * The pages the settings dialog can show.
 */
package app.settings

enum class TabType {
    SETTING_NORMAL, SETTING_WATERFALL, FEEDBACK
}
