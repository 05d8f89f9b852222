/*
 * Hands out the one shared MidiConnectorFacade, creating it on the first call. When destroy has
 * since dropped the facade's connector, it links the facade to a MidiConnectorSingleton again. On
 * that reconnect path it turns the native lights off, reapplies or clears the logger and registers
 * the surviving listeners on the new hub.
 */
package renrevel.library.midiconnector

import android.content.Context

abstract class MidiConnectorProvider {
    companion object {
        fun getInstance(context: Context): MidiConnectorFacade {
            if (MidiConnectorFacade.instance == null) {
                MidiConnectorFacade.instance = MidiConnectorFacade(context)
            } else if (MidiConnectorFacade.instance?.connector == null) {
                if (MidiConnectorSingleton.instance==null) {

                    MidiConnectorSingleton.instance = MidiConnectorSingleton(context)
                }
                MidiConnectorFacade.instance?.connector =
                    MidiConnectorSingleton.instance

                MidiConnectorFacade.instance?.connector?.let {
                    MidiConnectorSingleton.INativeMidi.instance.nativeMidiDispatcherEnableLights(
                        it.nativeDispatcher,
                        false
                    )
                }

                // Applies the logger the facade last stored, or clears the connector's log
                // callback when there is none.
                MidiConnectorFacade.instance?.logger?.let {
                    MidiConnectorFacade.instance?.connector?.setLogger(it)
                } ?: MidiConnectorFacade.instance?.connector?.clearLogCallback()

                // Listeners that were already garbage-collected leave an empty reference and are
                // skipped.
                MidiConnectorFacade.instance?.callbackRefs?.forEach { callback ->
                    callback.get()?.let { connectCallback ->
                        MidiConnectorFacade.instance?.connector?.hub?.addCallback(
                            connectCallback
                        )
                    }
                }

            }
            // Both branches leave instance set, so the non-null assertion holds.
            return MidiConnectorFacade.instance!!
        }
    }
}
