/*
 * Drives a phone-number one-tap login SDK as a process-wide singleton. init creates the helper
 * once with tokenListener and starts an environment check. The codes delivered to that listener
 * switch `enabled` on or off and, on success, deliver the token. startLogin does nothing unless
 * `enabled` is set; when it is, it styles the auth page on the UI thread, requests a token and
 * stores the caller's LoginCallback. finishLogin, cancelLogin and switchAccount each close the
 * page, notify that callback and clear it, and UI clicks are routed to them through onUiClick. The
 * order of calls is therefore init, then a result that enables login, then startLogin.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.Gravity
import android.view.View
import app.network.ApiService
import com.fennonex.game.R
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.umeng.analytics.MobclickAgent

object OneTapLogin {
    /**
     * Null until init runs, so every call before that is a no-op.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Set only by tokenListener: true after code 600024, false after 600013 or a failure.
     */
    private var enabled = false
    /**
     * Holds one pending caller. It is cleared after any notification, so the same caller is never
     * told twice.
     */
    private var callback: LoginCallback? = null

    /**
     * Passed to accelerateLoginPage; its results are only logged.
     */
    private val preLoginListener = object : PreLoginResultListener {
        override fun onTokenFailed(vendor: String?, ret: String?) {
            Logger.debug("onTokenFailed preLogin: ${vendor}, ${ret}")
        }

        override fun onTokenSuccess(result: String?) {
            Logger.debug("onTokenSuccess preLogin: ${result}")
        }
    }

    private val tokenListener = object : TokenResultListener {
        // A failure disables one-tap login and reports onCancel to any pending caller.
        override fun onTokenFailed(ret: String?) {
            Logger.error("一键登录，onTokenFailed ${ret}")
            enabled = false
            authHelper?.hideLoginLoading()
            cancelLogin()
        }

        override fun onTokenSuccess(ret: String?) {
            try {
                Logger.debug("onTokenSuccess")
                authHelper?.hideLoginLoading()

                // The code string is parsed to an int, and a missing or non-numeric code becomes
                // 0, which matches no branch. Any exception while handling the result is
                // swallowed.
                val code = TokenRet.fromJson(ret ?: "")
                code?.let {
                    when (code.code?.toIntOrNull() ?: 0) {
                        600000 -> {
                            finishLogin(code.token)
                        }
                        600024 -> {
                            authHelper?.accelerateLoginPage(3000, preLoginListener)
                            enabled = true
                        }
                        600013 -> {
                            enabled = false
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Returns true only when `enabled` is set. When context is not an Activity, the page styling
     * is skipped but the token is still requested with a 3000 timeout.
     */
    fun startLogin(context: Context, callback: LoginCallback): Boolean {
        Logger.debug("login: ${enabled}")
        if (enabled) {
            (context as? Activity)?.apply {
                runOnUiThread {
                    applyUiOnActivity(this)
                }
            }
            authHelper?.getLoginToken(context, 3000)
            this.callback = callback
            return true
        }
        return enabled
    }

    /**
     * Closes the auth page and sends onCancel. With no pending callback, only the page is closed.
     */
    fun cancelLogin() {
        authHelper?.quitLoginPage()
        callback?.onCancel()
        callback = null
    }

    /**
     * Sends the SDK token to the pending caller and clears it.
     */
    private fun finishLogin(token: String) {
        authHelper?.quitLoginPage()
        callback?.onSuccess(token)
        callback = null
    }

    /**
     * Closes the page and tells the caller to use another login method.
     */
    fun switchAccount() {
        authHelper?.quitLoginPage()
        callback?.onSwitchAccount()
        callback = null
    }

    private fun applyUiOnActivity(activity: Activity) {
        setupLoginPageUi(DeviceInfo.isLargeScreen(activity))
    }

    /**
     * Earlier registered configs are removed first, so repeated startLogin calls replace the
     * layout rather than stacking it.
     */
    private fun setupLoginPageUi(isLargeDevice: Boolean) {
        authHelper?.apply {
            removeAuthRegisterXmlConfig()
            removeAuthRegisterViewConfig()

            this.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_game_one_tap, OneTapViewDelegate()).build())


            // 大屏设备整体上移
            var upWardY = if (isLargeDevice) 95 else 0
            // Every bottom offset adds upWardY, which is 95 on large screens. The number field
            // goes from 235 to 330, the switch text from 199 to 294, the button from 112 to 207
            // and the privacy text from 75 to 170, so their vertical order is kept.
            setAuthUIConfig(AuthUIConfig.Builder()
                .setStatusBarHidden(true)
                .setLightColor(true)

                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                .setNavHidden(true)

                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setWebNavReturnImgPath("vector_close_dark")
                .setWebNavTextColor(Color.BLACK)
                .setWebNavTextSize(20)


                // logo 相关
                // 不需要logo
                .setLogoHidden(true)
                .setSloganHidden(true)


                // 显示的手机号栏相关配置
                .setNumberSize(40)
                .setNumberColor(Color.WHITE)
                .setNumFieldOffsetY_B(235+upWardY)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL) //左右居中


                // 登录按钮
                .setLogBtnText("登录")
                .setLogBtnTextSize(17)
                .setLogBtnWidth(260)
                .setLogBtnHeight(60)
                .setLogBtnOffsetY_B(112+upWardY) //距屏幕底部多高
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL) //左右居中
                .setLogBtnBackgroundDrawable(GameUtil.getDrawableOf(R.drawable.game_shape_one_tap_login))

                // 加载中相关配置
                // 加载圆圈资源名
                .setLoadingImgPath("game_ic_loading_progress")


                // 切换方式控件的文本
                .setSwitchAccText("更换手机号登录")
                .setSwitchAccTextColor(Color.parseColor("#99FFFFFF"))
                .setSwitchAccTextSize(16)
                .setSwitchOffsetY_B(199+upWardY)


                // 协议部分控件
                .setCheckboxHidden(false)
                .setCheckBoxWidth(16)
                .setCheckBoxHeight(16)
                // 未勾选协议栏的样式
                .setUncheckedImgPath("game_vector_login_protocol_default")
                // 勾选协议栏的样式
                .setCheckedImgPath("game_vector_login_protocol_sel")

                // 协议开头文案
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne("《用户协议》", ApiService.URLS.protocolUrl)
                .setAppPrivacyTwo("《隐私政策》", ApiService.URLS.privacyUrl)
                // 协议结尾文案
                .setPrivacyEnd("条款")
                // 协议关键字部分颜色
                .setAppPrivacyColor(Color.parseColor("#99FFFFFF"), Color.parseColor("#99FFFFFF"))
                // 协议字体大小
                .setPrivacyTextSize(13)
                // 协议文本内容的对齐方式
                .setProtocolGravity(Gravity.CENTER)
                // 运营商协议名称的前后缀
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // toast
                .setLogBtnToastHidden(true)

                // 协议的居左间距和居右间距
                .setPrivacyMargin(120)
                // 协议视图总体水平方式
                .setProtocolLayoutGravity(Gravity.CENTER_HORIZONTAL)
                // 协议视图距离底部的偏移量(upWardY是为了适应大屏，大屏协议文本被挡住的问题)
                .setPrivacyOffsetY_B(75 + upWardY)

                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                .create())

            //  用户点击授权页控件监听回调
            setUIClickListener { code, context, jsonS ->
                onUiClick(code, context, jsonS)
            }
        }
    }

    /**
     * Only three codes are acted on. 700000 switches account and 700001 cancels. 700002 logs an
     * analytics event and shows a toast when the payload text contains "false". Other codes are
     * only logged.
     */
    private fun onUiClick(code: String?, context: Context?, s2: String?) {
        Logger.debug("setUIClickListener -> s: $code, s2: $s2")
        when (code) {
            "700000" -> {
                switchAccount()
            }
            "700001" -> {
                cancelLogin()
            }
            "700002" -> {
                MobclickAgent.onEvent(context, "onLoginPageAutoLogin")
                if (s2!!.contains("false")) {
                    GameUtil.showToast("请同意服务条款")
                    return
                }
            }
        }
    }

    /**
     * Runs only while authHelper is null, so later calls keep the first helper and listener. The
     * environment check reports through tokenListener, which decides `enabled`.
     */
    fun init(context: Context) {
        if (authHelper == null) {
            var mlsSDK = PhoneNumberAuthHelper.getInstance(context, tokenListener)

            mlsSDK.setAuthSDKInfo("AUTH_SDK_INFO_PLACEHOLDER")
            mlsSDK.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)

            authHelper = mlsSDK
        }
    }


    /**
     * Receives the outcome of startLogin through finishLogin, cancelLogin or switchAccount.
     */
    interface LoginCallback {
        fun onSuccess(token: String)
        fun onCancel()
        fun onSwitchAccount()
    }

    /**
     * Attached to the custom layout; onViewCreated is empty, so no handlers are added to that
     * layout here.
     */
    class OneTapViewDelegate : AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View?) {
        }
    }
}
