/*
 * Shows a fixed-size dialog that cannot be cancelled, whose icon and description depend on an
 * integer status, with a single button that closes it. The companion show stores the status in
 * arguments and the callback directly on the instance. onActivityCreated reads the status back and
 * fills the binding created in onCreateView. A key listener swallows the back key, and the
 * callback runs from onDismiss, so the caller hears about every close. The window is non-focusable
 * from view creation until the show listener clears the flag and hides system UI.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.JoinTaskDialogBinding
import app.util.dpToPx
import app.util.hideSystemUi
import app.util.setDebouncedClickListener
import com.fennonex.game.R

class TaskJoinDialog : DialogFragment() {

    companion object {
        fun show (fragmentManager: FragmentManager, status: Int, callback: () -> Unit) {
            val dialog = TaskJoinDialog()
            dialog.arguments =
                bundleOf(
                    "EXTRA_STATUS" to status
                )
            // The callback is held only in this field, not in arguments, so a recreated instance
            // has none and onDismiss then does nothing.
            dialog.dismissCallback = callback
            dialog.show(fragmentManager, "TaskJoinDialog")
        }

        private fun onDialogShowFlags(dialog: Dialog, di: DialogInterface?) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            hideSystemUi(dialog.window)
        }

        /**
         * Returning true for back on both key down and key up keeps the key from reaching the
         * dialog's default handling.
         */
        private fun isBackKey(
            di: DialogInterface,
            keyCode: Int,
            event: KeyEvent?,
        ): Boolean {
            // Consumes the back key; other keys are passed on.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private var binding: JoinTaskDialogBinding? = null
    private var status: Int = 0
    private var dismissCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener { onDialogShowFlags(dialog, it) }
        dialog.setOnKeyListener { dialog, keyCode, event ->
            isBackKey(dialog, keyCode, event)
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is already set when updateStatusText fills it.
        // A missing argument falls back to status 0.
        status = arguments?.getInt("EXTRA_STATUS") ?: 0
        updateStatusText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the window size is set in onStart as 310 by 243 dp
        // converted to pixels.
        val b = JoinTaskDialogBinding.inflate(LayoutInflater.from(requireActivity()))
        b.btn.setDebouncedClickListener {
            dismiss()
        }
        binding = b
        return b.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(310.dpToPx().toInt(), 243.dpToPx().toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }

    private fun updateStatusText() {
        binding?.let { b ->
            var desc = "报名课程加入学员社群，\n即可提交作业获得老师点评指导哦！"
            // Status 0 keeps the default text with the no-join icon. Status 1 swaps in the
            // non-member text. Any other value, including negatives, shows the member icon and
            // text.
            when (status) {
                0 -> {
                    b.icon.setImageResource(R.drawable.game_ic_task_dialog_no_join)
                }
                1 -> {
                    b.icon.setImageResource(R.drawable.game_ic_task_dialog_no_vip)
                    desc = "你当前是非会员用户，开通课程会员后，即可加入学员社区获得老师点评！"
                }
                else -> {
                    b.icon.setImageResource(R.drawable.game_ic_task_dialog_vip)
                    desc = "尊敬的会员用户，加入学习社区提交 作业，获得老师点评指导哦！"
                }
            }
            b.desc.setText(desc)
        }
    }
}
