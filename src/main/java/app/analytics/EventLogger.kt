/*
 * Sends analytics events to each listener from NoteEditor.listeners(), keyed by a Bounds value
 * through onEvent or by a plain string through onNamedEvent.
 */
package app.analytics

object EventLogger{

    /**
     * The parameterless variants pass a null map to listeners.
     */
    fun logEvent(event_name: Bounds) {

        for(l in NoteEditor.listeners()) {

            l.onEvent(event_name, null)
        }
    }

    fun logEventWithParams(event_name: Bounds, event_map: Map<String, String>){

        for(l in NoteEditor.listeners()) {
            l.onEvent(event_name, event_map)
        }

    }

    fun logNamedEvent(event_name: String){
        for(l in NoteEditor.listeners()) {
            l.onNamedEvent(event_name, null)
        }
    }

    fun logNamedEventWithParams(event_name: String, event_map: Map<String, String>){
        for(l in NoteEditor.listeners()) {
            l.onNamedEvent(event_name, event_map)
        }

    }

    // The names the ladder screens call these by.
    fun logEvent(event_name: String) = logNamedEvent(event_name)
    fun onEvent(event_name: String) = logNamedEvent(event_name)
    fun logPage(event_name: Bounds) = logEvent(event_name)
    fun trackPage(event_name: Bounds) = logEvent(event_name)
    fun trackPageParams(event_name: Bounds, event_map: Map<String, String>) = logEventWithParams(event_name, event_map)
    fun log(page_name: PageTracker.PageName, cc_sub_type: String = "", cc_from_page: String = "", cc_from_page_source: String = "") =
        PageTracker.notifyPageView(page_name, cc_sub_type, cc_from_page, cc_from_page_source)
}
