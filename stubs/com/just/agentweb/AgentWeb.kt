// Stand-in for AgentWeb (the library is not served here): a WebView with a top progress bar put into
// a parent view, plus helpers for its settings, JavaScript calls both ways and its lifecycle.
package com.just.agentweb

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

class AgentWeb private constructor(builder: AgentBuilder) {

    val webCreator: WebCreator
    val agentWebSettings: IAgentWebSettings
    val jsAccessEntrace: JsAccessEntrace
    val jsInterfaceHolder: JsInterfaceHolder
    val webLifeCycle: WebLifeCycle

    init {
        val context = builder.fragment.requireContext()
        val webView = WebView(context)
        val frame = FrameLayout(context)
        frame.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val chromeClient = builder.webChromeClient ?: WebChromeClient()
        if (builder.useDefaultIndicator) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
            val height = (2 * context.resources.displayMetrics.density + 0.5f).toInt()
            frame.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            chromeClient.indicator = bar
        }
        webView.webChromeClient = chromeClient
        webView.webViewClient = builder.webViewClient ?: WebViewClient()
        builder.parent?.addView(
            frame,
            builder.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webCreator = WebCreator(webView)
        agentWebSettings = IAgentWebSettings(webView.settings)
        jsAccessEntrace = JsAccessEntrace(webView)
        jsInterfaceHolder = JsInterfaceHolder(webView)
        webLifeCycle = WebLifeCycle(webView)
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    fun back(): Boolean {
        val webView = webCreator.webView
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): AgentBuilder = AgentBuilder(fragment)
    }

    class AgentBuilder internal constructor(internal val fragment: Fragment) {
        internal var parent: ViewGroup? = null
        internal var layoutParams: ViewGroup.LayoutParams? = null
        internal var useDefaultIndicator = false
        internal var webChromeClient: WebChromeClient? = null
        internal var webViewClient: WebViewClient? = null

        /** The view the web page goes into, with its layout params there. */
        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams): AgentBuilder = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        /** A thin progress bar over the top of the page while it loads. */
        fun useDefaultIndicator(): AgentBuilder = apply { useDefaultIndicator = true }

        fun setWebChromeClient(webChromeClient: WebChromeClient): AgentBuilder = apply { this.webChromeClient = webChromeClient }

        fun setWebViewClient(webViewClient: WebViewClient): AgentBuilder = apply { this.webViewClient = webViewClient }

        fun createAgentWeb(): PreAgentWeb = PreAgentWeb(AgentWeb(this))
    }

    /** A created AgentWeb before its first page; [go] loads it. */
    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        private var ready = false

        /** Turns on JavaScript and DOM storage, as web pages here expect. */
        @SuppressLint("SetJavaScriptEnabled")
        fun ready(): PreAgentWeb = apply {
            if (!ready) {
                agentWeb.agentWebSettings.webSettings.javaScriptEnabled = true
                agentWeb.agentWebSettings.webSettings.domStorageEnabled = true
                ready = true
            }
        }

        fun go(url: String?): AgentWeb {
            ready()
            if (!url.isNullOrEmpty()) agentWeb.webCreator.webView.loadUrl(url)
            return agentWeb
        }
    }

    class WebCreator internal constructor(val webView: WebView)

    class IAgentWebSettings internal constructor(val webSettings: WebSettings)

    /** Calls page functions from the app. */
    class JsAccessEntrace internal constructor(private val webView: WebView) {
        /** Runs `method('param1', 'param2', ...)` in the page; null params are passed as null. */
        fun quickCallJs(method: String, vararg params: String?) {
            val args = params.joinToString(",") { param ->
                if (param == null) "null"
                else "'" + param.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'"
            }
            webView.evaluateJavascript("$method($args)", null)
        }
    }

    /** Exposes app objects to page scripts. */
    class JsInterfaceHolder internal constructor(private val webView: WebView) {
        @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
        fun addJavaObject(name: String, obj: Any): JsInterfaceHolder = apply {
            webView.addJavascriptInterface(obj, name)
        }
    }

    /** Forwards the host's lifecycle to the WebView. */
    class WebLifeCycle internal constructor(private val webView: WebView) {
        fun onResume() {
            webView.onResume()
            webView.resumeTimers()
        }

        fun onPause() {
            webView.onPause()
            webView.pauseTimers()
        }

        /** Takes the WebView out of its parent and frees it. */
        fun onDestroy() {
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }
}
