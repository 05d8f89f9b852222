package renrevel.library.midiconnector

// How the piano is attached; the ordinal goes to the native dispatcher.
enum class ConnectionType { None, Usb, Ble }
