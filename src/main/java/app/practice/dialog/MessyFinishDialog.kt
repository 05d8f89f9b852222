/*
 * Shows a centered dialog with next and cancel buttons and reports the choice to
 * MessyFinishCallback as a Boolean. onCreateDialog turns off cancel and outside-touch dismissal
 * and consumes back-key presses, so back and outside taps leave the dialog open. Each button calls
 * dismiss() and then the callback: true for next, false for cancel. setCallBack must run before either
 * button is tapped, because callback is lateinit and reading it unset throws
 * UninitializedPropertyAccessException.
 */
package app.practice.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.drawable.LayoutRes
import app.drawable.StyleRes
import app.ladder.ui.ViewUtil
import ladder.binding.DialogBaseBinding
import androidx.databinding.DataBindingUtil

class MessyFinishDialog : DialogFragment() {
    interface MessyFinishCallback {
        fun onResult(result: Boolean)
    }

    private lateinit var callback: MessyFinishCallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            window?.attributes?.windowAnimations = StyleRes.AppTheme_Dialog_Corner
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // isBackKey returns true for a back-key down event, which marks it consumed. Other
            // keys, and the back-key up, return false and get normal handling.
            setOnKeyListener(::isBackKey)
        }
        return dialog
    }

    fun setCallBack(callBack: MessyFinishCallback) {
        callback = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.dialog_unskilled_messy_all_finish,
            container,
            false
        )
        // Next reports true and cancel reports false. Both call dismiss() before the callback.
        ViewUtil.throttleClick(binding.cancelButton) {
            dismiss()
            callback.onResult(true)
        }
        binding.confirmButton.apply {
            ViewUtil.throttleClick(this) {
                dismiss()
                callback.onResult(false)
            }
        }
        return binding.root
    }
    /**
     * Assigned in onCreateView before the click handlers that read it are attached.
     */
    lateinit var binding: DialogBaseBinding

    companion object {
        /**
         * Used through a function reference as the dialog's key listener. A null event yields
         * false because the safe call compares null with ACTION_DOWN.
         */
        fun isBackKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            return i == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN
        }
    }
}
