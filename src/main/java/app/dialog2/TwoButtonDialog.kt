/*
 * Shows a two-button confirm dialog. The left button only dismisses it, and the right one
 * dismisses it and then runs onRightClick. The companion show() wires the callback and adds the
 * dialog under a fixed tag.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.UnlockDialogBinding
import app.util.setDebouncedClickListener

open class TwoButtonDialog : BaseFragmentDialog() {

    var binding: UnlockDialogBinding? = null

    var onRightClick: (() -> Unit)? = null

    /**
     * Overrides the base hook to false; subclasses can override it again, since the class is open.
     */
    override fun isCancelableOnTouch(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UnlockDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.btnLeft.setDebouncedClickListener {
            dismiss()
        }
        binding.btnRight.setDebouncedClickListener {
            dismiss()
            // Runs after dismiss(), so the callback sees the dialog already closing.
            onRightClick?.invoke()
        }
    }

    companion object {
        fun show(fm: FragmentManager, cb: ()->Unit) {
            TwoButtonDialog().apply {
                onRightClick = cb
            }.show(fm, "UnlockDialogV2")
        }
    }
}
