/*
 * Hosts a WebView screen that loads a URL taken either from a VIEW intent's data URI or from a
 * "url" extra, and adapts layout, orientation and back behaviour to flags in that URL. onCreate
 * picks the layout and orientation, wires the toolbar, installs the JS bridge and
 * WebViewConfigurator settings, then hands the intent to handleIntent, which onNewIntent reuses.
 * handleIntent sets pageType and interceptAppBack, which later steer toolbar navigation and back
 * presses, and most page loads go through loadResolvedUrl, which drops the load when
 * LinkHelper.buildServiceUrl yields null. The activity is also the PayResultListener, so a
 * successful payment closes it with RESULT_OK.
 */
package com.fennonex.game.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.fennonex.game.R

import app.bridge.JsBridge
import app.util.GameUtil
import app.util.LinkHelper

open class WebActivity : AppCompatActivity(), WebViewConfigurator.PayResultListener {
    lateinit var webView: WebView
    var toolbar: Toolbar? = null
    /**
     * Overwritten in onCreate from the requireWeChatPayResultRefresh extra, which falls back to
     * true when absent.
     */
    var refreshOnWeChatPay: Boolean? = true

    private var titleView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var closeButton: ImageView? = null
    /**
     * Set by handleIntent to "course_packet", "ANDROID_GUIDE" or the vtype query value; it decides
     * whether toolbar navigation steps back in history and which title is shown.
     */
    private var pageType: String? = null
    /**
     * When true, back and toolbar navigation call the page's nativeCloseAction() instead of
     * closing the activity, so the page decides what happens.
     */
    private var interceptAppBack: Boolean = false

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        refreshOnWeChatPay = intent.getBooleanExtra("requireWeChatPayResultRefresh", true)

        val uri = intent.data
        // The URI query parameter wins over the extra: any present value turns into true only if
        // it equals "true" ignoring case, and the extra is read only when the parameter is absent.
        var isTranslucentStatus =
            uri?.getQueryParameter("translucentStatusBar")?.toBoolean()
                ?: intent.getBooleanExtra("translucentStatusBar", false)
        val landscape = isLandscapeRequested()
        val orientation = if (landscape) {
            // Landscape forces the translucent layout, so a landscape page never gets the title
            // view or progress bar.
            isTranslucentStatus = true
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        requestedOrientation = orientation
        if (isTranslucentStatus) {
            // In this layout titleView and progressBar stay null, so later title and progress
            // updates do nothing through their safe calls.
            setContentView(R.layout.activity_web_translucent_status)
            webView = findViewById(R.id.webView)
        } else {
            setContentView(R.layout.activity_web)
            webView = findViewById(R.id.webView)
            titleView = findViewById(R.id.actionbar_title)
            progressBar = findViewById(R.id.progress)
        }
        closeButton = findViewById(R.id.vBtnClose)

        toolbar = findViewById(R.id.toolbar)
        toolbar?.setOnTouchListener { _, event -> webView.dispatchTouchEvent(event) }
        toolbar?.setNavigationOnClickListener {
            // Only course_packet and ANDROID_GUIDE pages step back in history from the toolbar;
            // other pages fall through to the close logic even when history exists.
            if (TextUtils.isEmpty(pageType).not()) {
                if (webView.canGoBack()) {
                    if (pageType == "course_packet" || pageType == "ANDROID_GUIDE") {
                        webView.goBack()
                        return@setNavigationOnClickListener
                    }
                }
            }
            if (interceptAppBack) {
                // Closing is handed to the page script; the activity stays open until the page
                // acts.
                webView.loadUrl("javascript:nativeCloseAction()")
                return@setNavigationOnClickListener
            }
            supportFinishAfterTransition()
        }
        val keepScreen =
            uri?.getQueryParameter("keepScreenOn")?.toBoolean()
                ?: intent.getBooleanExtra("keepScreenOn", false)
        if (keepScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // JavaScript调用native的接口
        webView.addJavascriptInterface(JsBridge(), "android")

        // Open so subclasses can swap the configuration; the default installs EventWebViewClient
        // with this activity as the payment listener.
        setupWebView(webView)

        webView.requestFocus()

        closeButton?.setOnClickListener { this.finish() }

        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Reaching 100 is treated as page loaded; subclasses react through
                // onPageLoadFinished.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                    onPageLoadFinished()
                } else {
                    progressBar?.visibility = View.VISIBLE
                    progressBar?.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                // course_packet pages always get the fixed title; other pages take the document
                // title only if it is not blank, so an empty title keeps the previous text.
                if (!TextUtils.isEmpty(pageType) && pageType == "course_packet") {
                    titleView?.text = "精选合集"
                } else if (!isTranslucentStatus && title.isBlank().not()) {
                    titleView?.text = title
                }
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // The alert is confirmed at once and true is returned, so no dialog appears and
                // the page script continues as if OK was tapped.
                result?.confirm()
                return true
            }

            /**
             * 注册一个方法，当前Activity关闭时执行
             */
            override fun onCloseWindow(window: WebView) {
                //调用finish()之后会执行onDestroy销毁webview
                supportFinishAfterTransition()
            }
        }
        webView.webChromeClient = webChromeClient
        // Runs last so the chrome client, JS interface and settings are in place before the first
        // load.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        invokeWebViewMethod("onResume")
    }

    override fun onPause() {
        super.onPause()
        invokeWebViewMethod("onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The parent is read before destroy() so the view can still be detached afterwards;
            // any exception is only printed so teardown never aborts activity destruction.
            val parent = webView.parent
            webView.removeJavascriptInterface("android")
            webView.removeAllViews()
            webView.clearHistory()
            webView.destroy()
            (parent as? ViewGroup)?.removeView(webView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPayResult(success: Boolean) {
        // A failed payment leaves the activity open; success returns RESULT_OK to a caller that
        // used startActivityForResult, as start does with requireResult=1.
        if (success) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent reads see the new intent; the layout and orientation
        // picked in onCreate are kept and only the content reloads.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        // Unlike the toolbar, system back walks history for every page type before considering
        // interceptAppBack.
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (interceptAppBack) {
            webView.loadUrl("javascript:nativeCloseAction()")
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()

        // Reapplied on every start so the system bars are hidden again after returning to the
        // screen.
        GameUtil.hideSystemUi(window)
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on webView; a missing
     * method or failing call is only printed.
     */
    fun invokeWebViewMethod(name: String) {
        try {
            val method = WebView::class.java.getMethod(name)
            method.invoke(webView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun handleIntent(intent: Intent) {
        val action = intent.action
        val uri = intent.data

        val isIntentACTION_VIEW = Intent.ACTION_VIEW == action
        if (isIntentACTION_VIEW) {
            if (uri != null) {
                when (uri.scheme) {
                    "http",
                    "https" -> loadResolvedUrl(uri.toString())
                    "ccpiano" -> {
                        val url = uri.getQueryParameter("url") ?: ""
                        if (!TextUtils.isEmpty(url)) {
                            var queryString = ""
                            for (obj in uri.queryParameterNames) {
                                if (!TextUtils.equals(obj, "url")) {
                                    val value = uri.getQueryParameter(obj) ?: ""
                                    queryString += "&$obj=$value"
                                }
                            }
                            loadResolvedUrl(url, queryString)
                        } else {
                            loadResolvedUrl(uri.toString())
                        }
                    }
                    else -> Unit
                }
            }
            // Each VIEW intent resets both flags, pageType to "" when vtype is missing and
            // interceptAppBack to false unless the value is exactly "1".
            pageType = uri?.getQueryParameter("vtype") ?: ""
            interceptAppBack = uri?.getQueryParameter("interceptAppBack") == "1"
            return
        }

        val url = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(url).not()) {
            // Splits on every "vtype", so splits[1] is the text between the first and second
            // occurrence; "...?vtype=course_packet" gives "=course_packet" and matches.
            val splits = url.split("vtype")
            if (splits.size >= 2 && splits[1].contains("course_packet")) {
                pageType = "course_packet"
            }
            if (url.startsWith("https") && url.contains("support.qq.com/product")) {
                if (!TextUtils.isEmpty(intent.getStringExtra("postData"))) {
                    pageType = "ANDROID_GUIDE"
                    val postData = intent.getStringExtra("postData") ?: ""
                    // The body is sent as UTF-8 bytes of postData, skipping buildServiceUrl and
                    // the gift and interceptAppBack checks below.
                    webView.postUrl(url, postData.toByteArray())
                    return
                }
            }
        }
        // Any "gift" substring swaps the navigation icon for the close button.
        if (url.contains("gift")) {
            toolbar?.navigationIcon = null
            closeButton?.visibility = View.VISIBLE
        }
        // This path only ever sets the flag, so a value left by an earlier intent carries over.
        if (url.contains("interceptAppBack=1")) {
            interceptAppBack = true
        }

        loadResolvedUrl(url)
    }

    /**
     * Read in onCreate before handleIntent; a VIEW intent without data gives false, and the
     * substring match also accepts values like "landscape=10".
     */
    fun isLandscapeRequested(): Boolean {
        val action = intent.action
        val uri = intent.data

        val requestUrl = if (Intent.ACTION_VIEW == action) {
            if (uri == null) {
                return false
            }
            uri.toString()
        } else {
            intent.getStringExtra("url") ?: ""
        }
        return requestUrl.contains("landscape=1")
    }

    open fun setupWebView(webView: WebView) {
        WebViewConfigurator.configure(webView, this)
    }

    fun loadResolvedUrl(
        rawUrl: String,
        requestUrl: String? = null,
    ) {
        val fullUrl = when {
            requestUrl.isNullOrEmpty() -> rawUrl
            rawUrl.contains("?") -> rawUrl + requestUrl
            else -> rawUrl + "?" + requestUrl.removePrefix("&")
        }
        val safeUrl = LinkHelper.buildServiceUrl(fullUrl)
        // A null result from buildServiceUrl loads nothing and reports nothing.
        safeUrl?.let(webView::loadUrl)
    }

    /**
     * Hook called whenever progress reaches 100; the default does nothing.
     */
    open fun onPageLoadFinished() = Unit

    companion object {

        fun start(context: Context, url: String) {
            Intent(context, WebActivity::class.java).apply {
                putExtra("url", url)
                // Request code 999 only applies when the context is an Activity; other contexts
                // always use a plain start and never receive the result.
                if (url.contains("requireResult=1") && context is Activity) {
                    context.startActivityForResult(this, 999)
                } else {
                    context.startActivity(this)
                }
            }
        }
    }
}
