package renrevel.library.midiconnector

// The connector's event listener under the name the app uses.
typealias DeviceConnectListener = MidiEventListener
