/*
 * Shows a loading dialog with a title, a progress bar, percentage text and a close button. Callers
 * push progress through setProgress, which defers the view update to the view's UI thread. The
 * close listener is called from onDismiss, so it fires however the dialog goes away, not only from
 * the close button.
 */
package app.practice.speed

import app.util.setDebouncedClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.BaseFragmentDialog
import app.ui.binding.DialogPerformSingLoadingBinding
import app.util.GameUtil

class SongLoadingDialog : BaseFragmentDialog() {
    
    private var binding: DialogPerformSingLoadingBinding? = null
    private var closeListener: OnCloseListener? = null
    
    interface OnCloseListener {
        fun onClose()
    }
    
    fun setOnCloseListener(listener: OnCloseListener?) {
        closeListener = listener
    }
    
    /**
     * Calls made before onCreateView find binding null and are dropped. For example,
     * setProgress(40) later shows 40 in the bar and "40%" as text.
     */
    fun setProgress(progress: Int) {
        binding?.root?.post {
            updateProgress(progress)
        }
    }
    
    private fun updateProgress(progress: Int) {
        binding?.apply {
            progressBar.progress = progress
            progressText.text = "$progress%"
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPerformSingLoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }
    
    /**
     * The super call comes first so the dismissal completes before the listener reacts.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onClose()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding?.apply {
            // 设置标题文本
            titleText.text = "唱谱音频加载中，请稍后"
            
            // 关闭按钮点击事件
            closeButton.setDebouncedClickListener {
                dismiss()
            }
        }
    }
}
