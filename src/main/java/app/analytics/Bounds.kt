/*
 * The page and event names EventLogger.logEvent takes. The screens name this one enum also
 * AnalyticsEvent, AnalyticsPage, EventPage and PageEvent.
 */
package app.analytics

enum class Bounds {
    Logout,
    PAGE_MAIN_SELECTION_COLLECTION,
    PAGE_LADDER_PRACTICE_CLICK_OPEN,
    PAGE_LADDER_PRACTICE_CLICK_START,
    PAGE_LADDER_PRACTICE_SKIP,
    PAGE_LADDER_PRACTICE_DESTROY,
    PAGE_LADDER_PRACTICE_HAND_MODE,
    PAGE_LADDER_PRACTICE_CONNECT_MODE,
    PAGE_LADDER_PRACTICE_LOOP_FRAGMENT,
    PAGE_LADDER_PRACTICE_OPERN_JIANPU_MODE,
}

typealias AnalyticsEvent = Bounds
