/*
 * The options chosen on the piano settings page: the piano-tips mode and the notation mode
 * (0, 1 or 2 each).
 */
package app.settings

import androidx.databinding.BaseObservable

class SettingItem : BaseObservable() {
    var tipsPianoMode = 0
        set(value) { field = value; notifyChange() }
    var opernMode = 0
        set(value) { field = value; notifyChange() }
}
