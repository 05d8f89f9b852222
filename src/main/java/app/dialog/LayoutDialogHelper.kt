/*
 * Shows one data-bound layout as a dialog at a time; the caller fills the binding and closes it
 * through dismiss().
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.drawable.StyleRes

/**
 * Only one dialog is held here, so a second show() closes the first before opening its own.
 */
object LayoutDialogHelper {
    private var dialog: Dialog? = null

    /**
     * isCancel is passed for both the back-key and outside-touch settings, so here the two always
     * match.
     */
    fun <T : ViewDataBinding> show(activity: Activity, layoutRes: Int, isCancel: Boolean = true, onBind: (T?, Dialog?) -> Unit) {
        dismiss()
        dialog = DialogBuilder.build(activity, layoutRes, isCancel, isCancel, onBind)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}

internal object DialogBuilder {
    fun <T : ViewDataBinding> build(activity: Activity, layoutRes: Int, isCancel: Boolean, cancelable: Boolean, onBind: (T?, Dialog?) -> Unit): Dialog {
        // The layout is inflated with no parent. When the binding comes back null, the dialog
        // shows with no content view and onBind receives null.
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(activity), layoutRes, null, false)
        val dialog = AppCompatDialog(activity, StyleRes.AppTheme_Dialog_Corner)
        binding?.root?.let { dialog.setContentView(it) }
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(isCancel)
        // onBind runs before show(), so the caller fills the binding before the dialog is drawn.
        onBind(binding, dialog)
        dialog.show()
        return dialog
    }
}
