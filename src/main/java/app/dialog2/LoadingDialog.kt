/*
 * Shows a small, non-cancelable spinner dialog; show() adds it under a fixed tag and returns the
 * instance, so the caller can later check isShowing() or dismiss it. Setup is spread across the
 * lifecycle: onCreate picks the style, onCreateDialog makes the window transparent and blocks
 * cancel and back, onViewCreated marks the window non-focusable and starts the rotation, onStart
 * sizes it, and the show listener finally restores focus and hides system UI.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.GameDialogLoadingBinding
import app.util.AnimationHelper
import app.util.hideSystemUi
import app.util.intDpToPx
import com.fennonex.game.R

class LoadingDialog : DialogFragment() {

    /**
     * Runs once the window is visible; clearing the flag set in onViewCreated lets the window take
     * focus and key events again, and system UI is hidden after that.
     */
    private fun onDialogShown(dialog: Dialog, di: DialogInterface) {
        //锁定全屏操作
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        hideSystemUi(dialog.window)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            onDialogShown(dialog, it)
        }

        // Consumes every back-key event, both down and up, so back cannot close the spinner; all
        // other keys fall through to default handling.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    /**
     * False when the dialog has not been created yet or has already been torn down.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GameDialogLoadingBinding.inflate(LayoutInflater.from(requireActivity()), container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(intDpToPx(70).toInt(), intDpToPx(70).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        val binding = GameDialogLoadingBinding.bind(view)
        binding.loading.startAnimation(AnimationHelper.rotateAnimation)
    }

    companion object {
        fun show(fragmentManager: FragmentManager): LoadingDialog {
            return LoadingDialog().apply { show(fragmentManager, "loadingDialog") }
        }
    }
}
