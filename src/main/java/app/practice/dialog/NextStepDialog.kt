/*
 * Shows a centered dialog with next and cancel buttons and reports the choice to NextStepCallback
 * as a Boolean. onCreateDialog makes the dialog non-cancelable, ignores outside taps and consumes
 * back-key presses. onCreateView binds the layout and gives each button a handler that calls dismiss()
 * and then reports the result. setCallBack has to be called before any tap, since callback is
 * lateinit.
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
import ladder.binding.ImageTitleDialogBindingBase
import androidx.databinding.DataBindingUtil

class NextStepDialog : DialogFragment() {
    interface NextStepCallback {
        fun onResult(result: Boolean)
    }

    private lateinit var callback: NextStepCallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            window?.attributes?.windowAnimations = StyleRes.AppTheme_Dialog_Corner
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The key listener consumes only back-key down events. Together with the cancel
            // settings, this keeps back presses from closing the dialog.
            setOnKeyListener(::isBackKey)
        }
        return dialog
    }

    fun setCallBack(callBack: NextStepCallback) {
        callback = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.dialog_unskilled_next_step,
            container,
            false
        )
        // True for next, false for cancel. dismiss() runs before the callback in both handlers.
        ViewUtil.throttleClick(binding.btnNextTitle) {
            dismiss()
            callback.onResult(true)
        }
        ViewUtil.throttleClick(binding.btnCancelTitle) {
            dismiss()
            callback.onResult(false)
        }
        return binding.root
    }
    /**
     * Set in onCreateView before the handlers that read it are attached.
     */
    lateinit var binding: ImageTitleDialogBindingBase

    companion object {
        /**
         * True only for a back-key down. A null event or any other key returns false and goes on
         * to normal handling.
         */
        fun isBackKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            return i == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN
        }
    }
}
