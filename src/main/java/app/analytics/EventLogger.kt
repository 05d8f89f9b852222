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
}
