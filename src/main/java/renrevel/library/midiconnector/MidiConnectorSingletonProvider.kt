/*
 * Creates the shared MidiConnectorSingleton on the first call and returns the stored instance
 * afterwards, without changing its refCount.
 */
package renrevel.library.midiconnector

import android.content.Context

abstract class MidiConnectorSingletonProvider {
    companion object
    {
        fun getSingleton(context: Context):  MidiConnectorSingleton?
        {
            if (MidiConnectorSingleton.instance == null) {
                MidiConnectorSingleton.instance = MidiConnectorSingleton(context)
            }
            return MidiConnectorSingleton.instance;
        }
    }

}
