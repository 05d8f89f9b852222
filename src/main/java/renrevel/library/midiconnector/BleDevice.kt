/*
 * Pairs a device address and name with a mutable connection state, Disconnected by default.
 */
package renrevel.library.midiconnector

data class BleDevice(val address: String, val name: String, var state: ConnectionState = ConnectionState.Disconnected)
