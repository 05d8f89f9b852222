/*
 * Runs a phone-number login screen where two text watchers keep the phoneValid and codeValid flags
 * current, and those flags drive the login button's appearance. A consent checkbox sets agreed,
 * which gates both the send-code and login clicks through requireAgreement. Sending a code posts
 * false to codeSent and asks userViewModel for a code. Observers on codeSent and countdown then
 * update the spinner and the send button label. A successful login resets the view models and
 * navigates home, and the screen registers itself with GameLauncher as key-down listener on view
 * creation and clears it on teardown.
 */
package com.fennonex.game.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.network.ApiService
import app.quamedex.GameSdk
import app.util.AnimationHelper
import app.util.EventHelper
import app.util.GameUtil
import app.util.LinkHelper
import app.util.Logger
import app.util.UserPrefs
import app.util.hide
import app.util.setDebouncedClickListener
import app.util.show2
import app.ui.binding.LoginBinding
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import com.umeng.analytics.MobclickAgent
import game.ui.base.BaseScreen

class LoginScreen : BaseScreen<LoginBinding>(),
    GameLauncher.Companion.OnKeyDownListener {
    override fun createBinding(inflater: LayoutInflater) = LoginBinding.inflate(inflater)

    /**
     * Toggled only by the protocol icon and starts false, so every new instance requires the user
     * to tick consent before sending a code or logging in.
     */
    private var agreed = false
    /**
     * Set in the text watchers. Login requires both this and codeValid, both for the enabled look
     * and inside the click handler.
     */
    private var phoneValid = false
    private var codeValid = false

    /**
     * Built once per instance on first access. Each clickable span covers its whole bracketed
     * title, from 0 to its length, so tapping anywhere on a title opens the matching page, and
     * requireContext ties clicks to an attached screen.
     */
    val agreementText: CharSequence by lazy {
        SpannableStringBuilder().apply {
            append("我已阅读并同意")
            append(SpannableString("《服务条款》").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        GameSdk.eventListener?.openWebPage(
                            requireContext(),
                            ApiService.URLS.protocolUrl, "", ""
                        )
                    }

                    // Overrides default link drawing, so the titles render white and bold with no
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        ds.color = Color.WHITE
                    }
                }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            append("和")
            append(SpannableString("《隐私协议》").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        GameSdk.eventListener?.openWebPage(
                            requireContext(),
                            ApiService.URLS.privacyUrl, "", ""
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        ds.color = Color.WHITE
                    }
                }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            append("条款")
        }
    }

    /**
     * Nothing is queued when agreed is false: a toast is shown and the user must click again after
     * ticking consent.
     */
    private fun requireAgreement(action: () -> Unit) {
        if (agreed) action() else GameUtil.showToast("请先勾选同意")
    }

    /**
     * When home is not the recorded current destination, the id is recorded before navigating.
     * Otherwise the screen pops back instead of pushing a second home destination.
     */
    private fun navigateHome() {
        val homeInStack = runCatching { navController.getBackStackEntry(R.id.homeScreen) }.isSuccess
        if (!homeInStack) {
            navigateTo(R.id.homeScreen)
        } else {
            navigateBack()
        }
    }

    /**
     * Notifies a login change only when an account is stored, falling back to "0" if its
     * serviceUid is null. It then refreshes user data, clears course and play state (posting null
     * to playState and playResult), opens the in-game link, and only afterwards navigates home.
     */
    private fun completeLogin() {
        UserPrefs.userAccount?.let {
            EventHelper.notifyLoginStateChange(it.serviceUid ?: "0")
        }
        userViewModel.refreshUserInfo()
        userViewModel.loadConfig()
        courseViewModel.reset()
        playViewModel.favoriteResult.postValue(null)
        playViewModel.loadSongHome()
        playViewModel.scoreResult.postValue(null)
        LinkHelper.openInGame(context, "easypiano://coupon/check")
        navigateHome()
    }

    /**
     * LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
     * highlight hides the tap flash.
     */
    private fun setupLinks(view: TextView) {
        view.apply {
            text = agreementText
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Changes only the look, not the enabled state, so the click handler must recheck the flags.
     * For example, 11 phone characters with a 3-character code still shows the disabled look.
     */
    private fun refreshLoginButtonState() {
        binding?.phoneLoginBtn?.apply {
            val isEnable = codeValid and phoneValid
            setBackgroundResource(if (isEnable) R.drawable.game_shape_login_enable else R.drawable.game_shape_login_disable)
            setTextColor(if (isEnable) Color.WHITE else Color.parseColor("#99FFFFFF"))
        }
    }

    private fun refreshProtocolIconState() {
        binding?.ivProtocol?.apply {
            setImageResource(
                if (agreed) R.drawable.game_vector_login_protocol_sel else R.drawable.game_vector_login_protocol_default
            )
        }
    }

    /**
     * The listener is cleared both here and in onDestroy so it does not outlive either the view or
     * the fragment.
     */
    override fun onDestroyView() {
        GameLauncher.apply {
            clearKeyDownListener()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        GameLauncher.apply {
            clearKeyDownListener()
        }
        super.onDestroy()
    }

    override fun onKeyDown2() {

    }

    /**
     * Always consumes the back press by returning true, so leaving this screen always goes through
     * navigateHome.
     */
    override fun handleBeforeBackPress(isBack: Boolean): Boolean {
        navigateHome()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshProtocolIconState()
        GameLauncher.apply {
            setKeyDownListener(this@LoginScreen)
        }
        binding?.apply {
            setupLinks(tvProtocol)
            vImgLogo.setImageDrawable(GameUtil.getDrawableOf(R.drawable.game_ic_login_icon))
            vImgLogo.show2()
            ivProtocol.setDebouncedClickListener {
                agreed = !agreed
                refreshProtocolIconState()
            }
            phonePhoneEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Validity is length-only: exactly 11 characters, with no digit check. The send
                // button background changes only when the flag flips, e.g. typing a 12th character
                // turns it from enabled to disabled.
                override fun afterTextChanged(s: Editable?) {
                    val phone = s?.toString() ?: ""
                    val state = phoneValid
                    phoneValid = phone.length == 11
                    if (state != phoneValid) {
                        phoneSendBtn.setBackgroundResource(
                            if (phoneValid) R.drawable.game_shape_login_send_enable else R.drawable.game_shape_login_send_disable
                        )
                    }
                    refreshLoginButtonState()
                }
            })

            phoneCodeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val code = s?.toString() ?: ""
                    // Any code longer than 3 characters counts, so "1234" is valid and "123" is
                    // not.
                    codeValid = code.length > 3
                    refreshLoginButtonState()
                }
            })

            phoneSendBtn.setDebouncedClickListener {
                requireAgreement {
                    // -1 means no countdown is running, so a new request is refused during an
                    // active countdown. Posting false first makes the codeSent observer show the
                    // spinner until the view model reports the code as sent.
                    val isEnabled = userViewModel.countdown.value == -1
                    if (phoneValid && isEnabled) {
                        val phone = phonePhoneEdit.text.toString().trim()
                        Logger.debug("手机号获取验证码： phone: $phone")
                        userViewModel.codeSent.postValue(false)
                        userViewModel.requestLoginCode(phone)
                    }
                }
            }

            phoneLoginBtn.setDebouncedClickListener {
                requireAgreement {
                    // The flags are rechecked because the button stays clickable while showing the
                    // disabled look, and the trimmed values are checked because whitespace counts
                    // toward the length checks.
                    if (!phoneValid || !codeValid) return@requireAgreement
                    val phone = phonePhoneEdit.text.toString().trim()
                    val code = phoneCodeEdit.text.toString().trim()
                    if (phone.isEmpty() || code.isEmpty()) return@requireAgreement
                    MobclickAgent.onEvent(context, "onLoginPageMobileLogin")
                    showLoadingDialog()
                    // The loading dialog is dismissed whatever the outcome, and only a successful
                    // result moves on to completeLogin.
                    userViewModel.loginWithCode(phone, code) { success ->
                        dismissLoadingDialog()
                        if (success) completeLogin()
                    }
                }
            }

            userViewModel.codeSent.observe(viewLifecycleOwner) { sent ->
                if (fragmentManager == null) return@observe
                // A true value stops the rotation and hides the image, while false shows it and
                // starts the rotate animation.
                if (sent == true) {
                    loadingImage?.clearAnimation()
                    loadingImage?.hide()
                } else {
                    loadingImage?.show2()
                    loadingImage?.startAnimation(AnimationHelper.getRotateAnimation())
                }
            }

            userViewModel.countdown.observe(viewLifecycleOwner) { countdown ->
                updateCountdown(countdown)
            }
        }
    }

    // -1 means no countdown is running
    private fun LoginBinding.updateCountdown(countdown: Int?) {
        // The default label is shown when no countdown is running or the value exceeds 60,
        // otherwise the remaining seconds are shown, e.g. 42 gives the label ending in "42s".
        val isEnabled = countdown == -1 || countdown!! > 60
        phoneSendBtn.text = if (isEnabled) "发送验证码" else "重新获取${countdown}s"
    }
}
