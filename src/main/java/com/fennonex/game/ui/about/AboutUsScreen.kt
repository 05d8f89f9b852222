/*
 * Runs the About screen: the back button and title both navigate back, the app's version name is
 * shown with a "V" prefix, and a line with two clickable agreement titles is bound to a text view.
 * The agreement text is built once per screen instance on first use and reused after that. Each
 * title's span opens a URL through GameSdk.eventListener.
 */
package com.fennonex.game.ui.about

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import game.ui.base.BaseScreen
import app.ui.binding.ScreenAboutUsBinding
import app.network.ApiService
import app.quamedex.GameSdk
import app.util.GameUtil
import app.util.setDebouncedClickListener
import app.util.UserPrefs

class AboutUsScreen : BaseScreen<ScreenAboutUsBinding>() {

    override fun createBinding(inflater: LayoutInflater): ScreenAboutUsBinding {
        return ScreenAboutUsBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            vBtnBack.setDebouncedClickListener { navigateBack() }
            title1.setDebouncedClickListener { navigateBack() }

            // When the screen has no activity, or the package reports no version name, the label
            // falls back to just "V".
            val version = if (activity != null) {
                requireActivity().packageManager.getPackageInfo(requireContext().packageName, 0)?.versionName ?: ""
            } else ""
            vTxt2.text = "V$version"

            bindAgreementText(vTxt4)
        }
    }

    /**
     * Built lazily, so the spans are only created when bindAgreementText first reads this. The
     * context for opening a link is looked up when the link is clicked, not when the text is
     * built.
     */
    val agreementText: CharSequence by lazy {
        SpannableStringBuilder().apply {
            append("")
            append(SpannableString("《服务条款》").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        UserPrefs.issFirstAuthBlePermission
                        // The landscape parameter is appended to the URL from
                        // ApiService.termsUrl() before it is opened; if GameSdk.eventListener is
                        // null, the click does nothing.
                        val url = ApiService.URLS.protocolUrl + "&landscape=1"
                        GameSdk.eventListener?.openWebPage(requireContext(), url, "", "")
                    }

                    // Skips ClickableSpan's default styling, which would apply the link colour and
                    // an underline. Each title keeps the surrounding text colour and is drawn in
                    // fake bold instead.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                    }
                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            append("和")
            // Same span setup as the terms title: the span covers the whole bracketed title, from
            // 0 to its length, and opens ApiService.privacyUrl() with the landscape parameter.
            append(SpannableString("《隐私协议》").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url = ApiService.URLS.privacyUrl + "&landscape=1"
                        GameSdk.eventListener?.openWebPage(requireContext(), url, "", "")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                    }
                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            append("")
        }
    }

    /**
     * LinkMovementMethod is what passes taps on to the ClickableSpans. The transparent highlight
     * colour hides the tint the text view would otherwise draw over a pressed link.
     */
    fun bindAgreementText(view: TextView) {
        view.text = agreementText
        view.highlightColor = Color.TRANSPARENT
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
