/*
 * The connection shown by the Bluetooth/USB setting page: 0, 1 or 2 picks which of its three
 * options is marked connected.
 */
package app.dialog

import androidx.databinding.BaseObservable

class BluetoothState : BaseObservable() {
    var state = 0
        set(value) { field = value; notifyChange() }
}
