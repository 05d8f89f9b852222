/*
 * Shows a two-button confirmation dialog for the performance screen, in four variants chosen by an
 * integer code. The launcher builds the matching subclass, attaches the caller's Boolean callback
 * and shows it only if the FragmentManager has not saved its state. Each subclass inflates the
 * shared layout through this class and then rewrites the title, texts and left-button styling.
 * Either button dismisses the dialog first, then reports false for the left button or true for the
 * right.
 */
package app.practice.speed

import app.util.setDebouncedClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dialog2.BaseFragmentDialog
import app.ui.binding.PerformConfirmDialogBinding
import app.util.GameUtil
import app.util.Logger

open class PerformConfirmDialog : BaseFragmentDialog() {

    companion object Launcher {
        // type 1 解锁所有歌曲 2 未演奏完退出 3 演奏完成 其他 解锁全部内容
        fun show(fm: FragmentManager, type:Int, cb: (Boolean) -> Unit) {

            // Any code other than 1, 2 or 3, for example 0, builds PerformUnlockAllDialog.
            val dialog = when (type) {
                // 解锁所有歌曲
                1 ->  PerformUnlockSongsDialog()
                // 未演奏完退出
                2 ->  PerformGiveUpDialog()
                // 演奏完退出
                3 ->  PerformFinishDialog()
                // 解锁全部内容
                else -> PerformUnlockAllDialog()
            }
            dialog.onResult = cb
            Logger.info("isStateSaved -> " + fm.isStateSaved)
            // When state is already saved, nothing is shown and the callback is never invoked.
            if (!fm.isStateSaved) {
                dialog.show(fm, "BasePerformConfirmDialog")
            }
        }

    }

    override fun isCancelableOnTouch(): Boolean {
        return false
    }

    /**
     * Exposed so subclasses can restyle views after super.onViewCreated; it is null until
     * onCreateView runs.
     */
    var binding: PerformConfirmDialogBinding? = null
        private set

    private var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        binding = PerformConfirmDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            btnLeft.setDebouncedClickListener {
                dismiss()
                onResult?.invoke(false)
            }
            btnRight.setDebouncedClickListener {
                dismiss()
                onResult?.invoke(true)
            }
        }
    }

}
