/*
 * Like LayoutDialogHelper, with separate back-key (cancelable) and outside-touch (isCancel)
 * settings.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import androidx.databinding.ViewDataBinding

/**
 * This slot is separate from LayoutDialogHelper's, so one dialog of each helper can be open at the
 * same time.
 */
object ThemedDialogHelper {
    private var dialog: Dialog? = null

    /**
     * isCancel sets outside-touch cancelling and cancelable sets back-key cancelling, e.g. false
     * and true leaves taps outside ignored while back still closes it.
     */
    fun <T : ViewDataBinding> show(activity: Activity, layoutRes: Int, isCancel: Boolean = true, cancelable: Boolean = true, onBind: (T?, Dialog?) -> Unit) {
        dismiss()
        dialog = DialogBuilder.build(activity, layoutRes, isCancel, cancelable, onBind)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
