/*
 * Forwards an event name and optional string map to every listener from
 * MidiDeviceListener.listeners().
 */
package app.analytics

object EventDispatcher{

    fun trackEvent(event_name: String, map: Map<String, String>?) {
        for(l in MidiDeviceListener.listeners()) {
            l.onEvent(event_name, map)
        }
    }

}
