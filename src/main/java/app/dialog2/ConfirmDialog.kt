/*
 * A full-screen confirmation dialog that can't be cancelled by back or by an outside touch and
 * closes only through its confirm button, after which the caller's dismiss callback runs.
 */
package app.dialog2

import app.util.setDebouncedClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogAiDisconnectBinding
import app.util.GameUtil

class ConfirmDialog : BaseFragmentDialog() {

    companion object {
        fun show(fm: FragmentManager, dismiss: () -> Unit) {
            // Returns without showing when fm.R0() is true; otherwise the callback is stored on a
            // new instance, which is shown with its class's simple name as the tag.
            if (fm.isStateSaved()) return
            val dialog = ConfirmDialog().also {
                it.dismissCallback = dismiss
            }
            dialog.show(fm, ConfirmDialog::class.java.simpleName)
        }
    }

    private var binding: DialogAiDisconnectBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DialogAiDisconnectBinding.inflate(inflater, container, false).also {
            binding = it
        }
            .root
    }

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Runs for every dismissal, including the one from the confirm button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // The root consumes clicks so taps on the backdrop do nothing.
            it.root.setOnClickListener { v -> onRootClick(v) }
            it.confirmButton.setDebouncedClickListener { dismiss() }
        }
    }


    private fun onRootClick(v: View) {
        // Empty on purpose: the root only consumes the click
    }

    override fun isCancelableOnTouch(): Boolean {
        return false
    }
}
