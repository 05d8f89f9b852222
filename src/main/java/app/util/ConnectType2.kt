/*
 * How the piano reaches the app: the microphone, touch keys on screen, Bluetooth MIDI, USB MIDI
 * or nothing yet. UserPrefs.userConnectsType stores the constant's name; PlayModeDialogManager
 * sends the ordinal, which GameConnectTypeDialog reads as 0 microphone, 1 touch, 2 BLE, 3 USB.
 */
package app.util

enum class ConnectType2 {
    Microphone, TouchScreen, Bluetooth, Usb, NoneConnected
}

/** The same connect types under the name some dialogs use. */
typealias ConnectType = ConnectType2
