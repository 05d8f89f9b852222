/*
 * Immutable value record of a device's version, model and serial.
 */
package renrevel.library.midiconnector

data class CustomizedDevice(val version: Int, val model: Int, val serial: String)
