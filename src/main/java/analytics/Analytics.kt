/*
 * The names the game and ladder screens import app.analytics' page/event enum and event
 * dispatcher by (import analytics.Bounds, analytics.AnalyticsTracker ...).
 */
package analytics

import app.analytics.EventDispatcher

typealias Bounds = app.analytics.Bounds
typealias AnalyticsEvent = app.analytics.Bounds
typealias AnalyticsPage = app.analytics.Bounds
typealias EventPage = app.analytics.Bounds
typealias PageEvent = app.analytics.Bounds

object AnalyticsTracker {
    fun track(event: app.analytics.Bounds, map: Map<String, String>?) = EventDispatcher.trackEvent(event.name, map)
}
