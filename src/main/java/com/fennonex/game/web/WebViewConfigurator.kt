/*
 * Applies a fixed set of WebView settings and installs a WebViewClient that intercepts easypiano
 * links. configure must run before loading so the client and user agent take effect. The client
 * acts on whatever AppCompatActivity ActivityUtils reports on top rather than the WebView's own
 * context, and reports payment results back through the PayResultListener passed to configure.
 * URLs no branch claims fall through to normal WebView loading.
 */
package com.fennonex.game.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.umeng.analytics.MobclickAgent

import app.util.GameUtil
import app.util.HelpNavigator
import app.util.LinkHelper
import app.util.PayUtils

object WebViewConfigurator {

    /**
     * Implemented by WebActivity, which finishes with RESULT_OK on success.
     */
    fun interface PayResultListener {
        fun onPayResult(success: Boolean)
    }

    class EventWebViewClient(
        val eventHandler: PayResultListener
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val safeUrl = url ?: return false
            val safeView = view ?: return false

            // Closes a top WebActivity before handing the full URL to LinkHelper.openInGame.
            if (safeUrl.startsWith("easypiano://open/Applets")) {
                (ActivityUtils.getTopActivity() as? AppCompatActivity)?.let { activity ->
                    if (activity is WebActivity) {
                        activity.finish()
                    }
                    LinkHelper.openInGame(activity, safeUrl)
                    return true
                }
            } else if (safeUrl.startsWith("easypiano") && safeUrl.contains(
                    "account/userinfo",
                    ignoreCase = true
                )
            ) {
                (ActivityUtils.getTopActivity() as? AppCompatActivity)?.let { activity ->
                    Log.d("TAG", "shouldOverrideUrlLoading: ")
                    if (activity is WebActivity) {
                        activity.finish()
                    }
                    LinkHelper.openInGame(activity, safeUrl)
                    return true
                }
            } else if (safeUrl.startsWith("easypiano") && safeUrl.contains("common/pay")) {
                try {
                    val uri = Uri.parse(safeUrl)
                    val params = uri.getQueryParameter("params") ?: ""
                    // Empty params still reach return true below, consuming the link without
                    // starting a payment.
                    if (params.isNotEmpty()) {
                        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity ?: return false
                        PayUtils.payByParams(activity, params, object : PayUtils.PayResultListener {
                            override fun onPayResult(success: Boolean) {
                                // Shows the toast, then forwards the result to the listener given
                                // at construction.
                                GameUtil.showToast(if (success) "支付成功" else "支付失败")
                                eventHandler.onPayResult(success)
                            }
                        })
                    }
                    return true
                } catch (e: Exception) {
                }
            } else if (safeUrl.startsWith("easypiano://website/open")) {
                // A null service URL still consumes the link, leaving the current page in place.
                LinkHelper.buildServiceUrl(LinkHelper.unwrapUrl(safeUrl))?.let { safeView.loadUrl(it) }
                return true
            } else if (safeUrl.startsWith("easypiano://mob/analysis")) {
                try {
                    val uri = Uri.parse(safeUrl)
                    val pathSegment = uri.lastPathSegment ?: ""
                    if (pathSegment.isNotEmpty() && pathSegment != "analysis") {
                        val params = hashMapOf<String, String>()
                        for (key in uri.queryParameterNames) {
                            params[key] = uri.getQueryParameter(key) ?: ""
                        }
                        safeView.context?.let { context ->
                            MobclickAgent.onEvent(context, pathSegment, params)
                        }
                    }
                } catch (e: Exception) {
                }
                // Consumed even when parsing or reporting failed.
                return true
            } else if (safeUrl.startsWith("easypiano://close")) {
                (ActivityUtils.getTopActivity() as? AppCompatActivity)?.let { activity ->
                    if (activity is WebActivity) {
                        activity.finish()
                    }
                    // Any top AppCompatActivity consumes the link, but only a WebActivity is
                    // finished.
                    return true
                }
            } else if (safeUrl.startsWith("easypiano://open/enterprise/wechat")) {
                HelpNavigator.openEnterpriseWeChat(safeView.context)
                return true
            }

            return false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView, eventHandler: PayResultListener) {
        val settings = webView.settings
        settings.blockNetworkImage = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Appends " easypiano-android/<versionName>", for example " easypiano-android/1.0.0" on
        // fallback.
        settings.userAgentString =
            settings.userAgentString + " easypiano-android/" + getAppVersionName(webView.context)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.setSupportZoom(true)
        webView.webViewClient = EventWebViewClient(eventHandler)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadsImagesAutomatically = true
        // HTTPS pages never load plain HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Returns false, so the long press is not consumed by this listener.
        webView.setOnLongClickListener { false }
    }

    /**
     * Falls back to "1.0.0" when versionName is null or the package lookup fails.
     */
    fun getAppVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: "1.0.0"
        } catch (e: PackageManager.NameNotFoundException) {
            "1.0.0"
        }
    }
}
