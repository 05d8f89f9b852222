/*
 * A feedback page where the user picks one of six questions, may type text, and submits it through
 * FeedbackViewModel with the given openId and classMode. onCreateView inflates the data-bound
 * layout and hands it the view model. It then seeds the support WeChat id from AppPreferences,
 * observes submitSuccess, requests the feedback config and finally wires the click handlers. Every
 * submitSuccess emission reports true to onResult. Tapping the WeChat row copies the id to the
 * clipboard.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.drawable.LayoutRes
import app.drawable.StringRes
import app.ladder.AppPreferences
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.setDebouncedClickListener
import ladder.binding.ScrollDialogBinding
import ladder.enums.GradingState

/**
 * 反馈Fragment
 */
class FeedbackFragment() : Fragment() {
    constructor(classMode: GradingState, openId: String, onResult: ((Boolean) -> Unit)?) : this() {
        arguments = bundleOf("classMode" to classMode, "openId" to openId)
        this.onResult = onResult
    }

    val classMode: GradingState get() = requireArguments().getSerializable("classMode") as GradingState
    val openId: String get() = requireArguments().getString("openId")!!
    var onResult: ((Boolean) -> Unit)? = null
    /**
     * Assigned in onCreateView. Every click handler dereferences it, so the handlers must be bound
     * after inflation.
     */
    private lateinit var mBinding: ScrollDialogBinding
    /**
     * Constructed directly as a field, so each fragment instance owns its own view model object.
     */
    private val viewModel = FeedbackViewModel()

    /**
     * Calls onResult with true on every emission, whatever value arrives, including false or null.
     */
    private fun onSuccessChanged(success: Boolean?) {
        Log.d("TAG", "onCreateView: ")
        onResult?.invoke(true)
    }


    private fun bindClickListeners() {
        // Each of the six info rows stores its own index, 1 to 6, as the selected question.
        mBinding.infoText1?.let { textView ->
            textView.setDebouncedClickListener(onClick = {
                viewModel.selectedQuestion = 1
            })
        }

        mBinding.infoText2?.let { textView ->
            textView.setDebouncedClickListener(onClick = {
                viewModel.selectedQuestion = 2
            })
        }

        mBinding.infoText3?.let { textView ->
            textView.setDebouncedClickListener(onClick = {
                viewModel.selectedQuestion = 3
            })
        }

        mBinding.infoText4?.let { textView ->
            textView.setDebouncedClickListener(onClick = {
                viewModel.selectedQuestion = 4
            })
        }

        mBinding.infoText5?.let { textView ->
            textView.setDebouncedClickListener(onClick = {
                viewModel.selectedQuestion = 5
            })
        }

        mBinding.infoText6?.let { textView ->
            textView.setDebouncedClickListener(onClick = {
                viewModel.selectedQuestion = 6
            })
        }

        // Copies the view model's customerWx to the clipboard as plain text, then shows a
        // confirmation toast. The binding's root field is the WeChat row (id copy), not the layout
        // root.
        mBinding.root?.let { view ->
            view.setDebouncedClickListener(onClick = {
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", viewModel.customerWx.toString())
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToastWithContext(ResourceUtils.getString2(StringRes.toast_copy_wechat_id))
            })
        }
        mBinding.actionButton?.let {
            it.setDebouncedClickListener(onClick = {
                if (viewModel.selectedQuestion > 0) {
                    viewModel.submitFeedback(
                        viewModel.selectedQuestion,
                        mBinding.inputField?.text.toString(),
                        openId,
                        classMode,
                    )
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_setting_feedback_layout,
            container, false
        )
        // The layout reads the view model through its dialogState variable.
        mBinding.dialogState = viewModel
        viewModel.customerWx = AppPreferences.getWechatId()

        // Observing with viewLifecycleOwner stops the callbacks once this fragment's view is
        // destroyed.
        viewModel.submitSuccess.observe(viewLifecycleOwner) {
            onSuccessChanged(it)
        }

        viewModel.fetchFeedbackConfig()

        // Runs after mBinding is assigned above, which every listener relies on.
        bindClickListeners()

        return mBinding.getRoot()
    }

}
