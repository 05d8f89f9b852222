/*
 * The host app's cache handler (SdkConfig.cacheHandler), kept here for the SDK once it is set.
 */
package app.paging

interface MidiDeviceListener

object MidiScanner {
    private var handler: MidiDeviceListener? = null

    fun setCacheHandler(handler: MidiDeviceListener) {
        this.handler = handler
    }
}
