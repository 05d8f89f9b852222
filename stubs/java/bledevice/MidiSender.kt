/* Stand-in for the BLE-MIDI library's sender handle: the device a message came from. */
package bledevice

class MidiSender(val deviceAddress: String)
