/*
 * Error dialog offered when performance loading fails, with close and retry buttons. The launcher
 * stores the retry block on the instance before showing it. Close only dismisses, while retry
 * dismisses first and then runs the block.
 */
package app.practice.speed

import app.util.setDebouncedClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dialog2.BaseFragmentDialog
import app.ui.binding.PerformSingErrorDialogBinding
import app.util.GameUtil

/**
 * 引用场景：演奏加载失败
 */
class PerformLoadingDialog: BaseFragmentDialog() {

    companion object Launcher {
        fun show(fm: FragmentManager, block: () -> Unit) {
            val dialog = PerformLoadingDialog()
            dialog.onRetry = block
            dialog.show(fm, "PerformSingLoadDialog")
        }
    }

    private var binding: PerformSingErrorDialogBinding? = null
    private var onRetry: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        binding = PerformSingErrorDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Closing never calls onRetry, so the caller gets no signal for this choice.
            btnClose.setDebouncedClickListener {
                dismiss()
            }
            // Dismissing before invoking means the block runs with this dialog already on its way
            // out.
            btnRetry.setDebouncedClickListener {
                dismiss()
                onRetry?.invoke()
            }
        }
    }
}
