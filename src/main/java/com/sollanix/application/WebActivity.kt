package com.sollanix.application

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the web page whose address comes under "BUNDLE_KEY_URL" (user agreement, privacy policy,
 * rule pages). The title under "bundle_key_web_title" is shown when given, else the page's own
 * title. Back steps through the page history before closing the screen.
 */
class WebActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is just the WebView, so it is built here instead of from a layout.
        webView = WebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links inside the page stay in this screen.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (intent.getStringExtra("bundle_key_web_title").isNullOrEmpty()) {
                        this@WebActivity.title = title
                    }
                }
            }
        }
        setContentView(webView)

        intent.getStringExtra("bundle_key_web_title")?.takeIf { it.isNotEmpty() }?.let { title = it }
        intent.getStringExtra("BUNDLE_KEY_URL")?.let { webView.loadUrl(it) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
