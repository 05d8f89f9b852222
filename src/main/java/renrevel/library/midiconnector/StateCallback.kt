/*
 * Passes only the Bluetooth-off transition on to the controller; turning Bluetooth on reports
 * nothing.
 */
package renrevel.library.midiconnector

import blecentral.ConnectionStateListener

// Bluetooth turned off: scanning has stopped.
internal class StateCallback(private val controller: BleDeviceController) : ConnectionStateListener.StateListener {
    override fun onStateChanged(enabled: Boolean) {
        if (!enabled) controller.notifyListener(false)
    }
}
