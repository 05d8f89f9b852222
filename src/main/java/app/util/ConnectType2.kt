/*
 * How the piano reaches the app: touch keys on screen, the microphone, Bluetooth MIDI, USB MIDI
 * or nothing yet. UserPrefs.userConnectsType stores the constant's name.
 */
package app.util

enum class ConnectType2 {
    TouchScreen, Microphone, Bluetooth, Usb, NoneConnected
}

/** The same connect types under the name some dialogs use. */
typealias ConnectType = ConnectType2
