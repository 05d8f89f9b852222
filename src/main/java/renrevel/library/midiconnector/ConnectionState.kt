/*
 * A device's connection state, which GattCallback sets to Connected or Disconnected.
 */
package renrevel.library.midiconnector

enum class ConnectionState { Disconnected, Connecting, Connected }
