/*
 * Which sheet content screen is showing (written from its callers); BaseSheetContentScreen's
 * getContentType answers with it so the base can treat some screens apart.
 */
package app.content

enum class ScreenType {
    None,
    BaseSheetMediaScreen,
    ContentStaticNotesScreen,
    ContentDynamicNotesScreen,
    ContentFlowNotesScreen,
    ContentIntroScreen,
}
