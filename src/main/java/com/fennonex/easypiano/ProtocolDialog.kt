/*
 * Shows a full-screen agreement dialog that the user cannot close without choosing agree or
 * disagree. show creates the fragment and stores the success callback, onCreate sets the style,
 * and onCreateDialog sets up the window and blocks back presses and outside taps. onViewCreated
 * fills in the text with two clickable links and wires up both buttons. Agreeing dismisses the
 * dialog and runs the callback. Disagreeing passes false to JCollectionAuth.setAuth and ends the
 * process. The window is made non-focusable in onViewCreated and focusable again once shown.
 */
package com.fennonex.easypiano

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.DeviceInfo
import app.util.GameUtil
import cn.jiguang.api.utils.JCollectionAuth
import com.fennonex.easypiano.notation.R
import com.fennonex.game.web.WebActivity
import kotlin.system.exitProcess

class ProtocolDialog : DialogFragment() {

    companion object {
        /**
         * The callback is assigned before show is called, so it is already in place by the time
         * either button can be tapped.
         */
        fun show(fragmentManager: FragmentManager, success: () -> Unit) {
            val dialog = ProtocolDialog();
            dialog.successCallback = success
            dialog.show(fragmentManager, "ProtocolDialog")
        }
    }

    /**
     * Read only by the agree button. A dialog the framework recreated has none and runs its
     * StartActivity's agreed instead; one shown without either just dismisses.
     */
    private var successCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        // Together with setCanceledOnTouchOutside(false), this stops the dialog from closing on a
        // back press or a tap outside, so only the buttons can dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Clears the FLAG_NOT_FOCUSABLE that onViewCreated adds, so the window takes focus and key
        // events only after it is shown.
        dialog.setOnShowListener { clearNotFocusable(dialog) }
        dialog.setOnKeyListener(BackKeyListener())
        dialog.window?.apply {
            // These flags hide the status and navigation bars, and IMMERSIVE_STICKY makes bars
            // swiped into view hide again by themselves.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        return dialog
    }

    // Consumes the back key so the dialog cannot be closed without a choice.
    class BackKeyListener : DialogInterface.OnKeyListener {
        /**
         * Returns true for both the down and the up event of a back press, so default handling
         * never sees either one. A null event or any other key returns false.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }
    }

    private fun clearNotFocusable(dialog: Dialog) {
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it runs before onCreateDialog builds the dialog, which is
        // why it is called here.
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    /**
     * Joins the plain blocks and the two link strings in a fixed order. Each link's span covers
     * its whole text and stays attached when appended. A link click calls requireContext, so it
     * needs the fragment to still be attached.
     */
    fun buildAgreementText(): SpannableStringBuilder {
        val block1 =
            "感谢您使用简谱学钢琴！\n我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读"
        val link1 = SpannableString("《简谱学钢琴服务协议》")
        link1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    requireContext(),
                    "https://legal.example/?urlparam=cginfo/userinfo/TeachProtocolByJp"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // The links are shown in a fixed colour with no underline instead of the default
                // link style.
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#FF9345")
            }

        }, 0, link1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val block3 = "与"

        val link2 = SpannableString("《简谱学钢琴隐私政策》")
        link2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    requireContext(),
                    "https://legal.example/?urlparam=cginfo/userinfo/TeachPrivacyByJp"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#FF9345")
            }

        }, 0, link2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val block4 = "内的所有条款，尤其是：\n"
        val block5 = """1、在仅浏览时，为了保障服务所需，我们会申请系统权限手机设备信息、日志信息，用于信息推送和安全风控，并申请存储权限，用户下载图片视频及缓存文件。
"""
        val block6 = """2、为了在使用过程中方便您通过蓝牙连接您的设备，进行midi识别，我们可能会使用到您的位置信息以便连接蓝牙
"""
        val block7 = """3、GPS、摄像头、麦克风、相册等敏感权限均不会默认开启，只有经过明示授权后才会为实现功能或服务时使用，您均可以拒绝且不会影响您继续使用。
"""
        val block8 = """4、为保障正常功能及服务所需，我们的产品中集成了极光推送SDK和友盟+SDK，将会读取并检测您的设备中“当前运行应用进程列表”和“已安装包名列表”信息，以保证相关SDK的正常使用
"""

        val block9 = """5、为保障正常功能及服务所需，我们的产品中集成了腾讯Bugly SDK、极光推送SDK和友盟+SDK会在您的设备处于静默状态下或在后端运行时，读取并收集您设备中的“IMEI”信息，以保证相关SDK的正常使用。
"""

        val sb = SpannableStringBuilder()
        sb.append(block1).append(link1).append(block3).append(link2).append(block4)
            .append(block5)
            .append(block6)
            .append(block7)
            .append(block8)
            .append(block9)
        return sb
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.game_dialog_protocol, container, false);
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a link page calls GameUtil.hideSystemUi on the
        // dialog window again.
        GameUtil.hideSystemUi(dialog?.window)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // Added before the dialog is shown and cleared by the show listener set in
            // onCreateDialog.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        val dialogContainer = view.findViewById<View>(R.id.bg)
        if (DeviceInfo.isLargeScreen(dialogContainer.context)) {
            // On large screens the container gets a fixed 454dp width and 60dp top and bottom
            // margins. The casts require the container's layout params to be MarginLayoutParams.
            dialogContainer.layoutParams.width = GameUtil.intDpToPx(454).toInt()
            (dialogContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                GameUtil.intDpToPx(60).toInt()
            (dialogContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                GameUtil.intDpToPx(60).toInt()
        }

        view.findViewById<TextView>(com.mobile.auth.R.id.content).let {
            it.text = buildAgreementText()
            it.highlightColor = Color.TRANSPARENT
            // A ClickableSpan only receives taps when a LinkMovementMethod is set. The transparent
            // highlight hides the pressed background on a link.
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        view.findViewById<View>(R.id.disagree_btn).setOnClickListener {
            // Dismisses the dialog, passes false to JCollectionAuth.setAuth, and then kills the
            // process by its own pid, with exitProcess as a last step.
            dismiss()
            JCollectionAuth.setAuth(it.context.applicationContext, false)
            android.os.Process.killProcess(android.os.Process.myPid());
            exitProcess(0);
        }
        view.findViewById<View>(R.id.agree_btn).setOnClickListener {
            // Dismisses before the callback runs, so the callback starts with the dialog already
            // closing.
            dismiss()
            (successCallback ?: (activity as? StartActivity)?.agreed)?.invoke();
        }
    }


}
