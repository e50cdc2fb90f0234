// Stand-in for AgentWeb (the library is not served here): the chrome client AgentWeb hands to its
// WebView; it moves AgentWeb's progress bar, so subclasses overriding onProgressChanged call super.
package com.just.agentweb

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

open class WebChromeClient : android.webkit.WebChromeClient() {

    internal var indicator: ProgressBar? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        indicator?.let {
            it.progress = newProgress
            it.visibility = if (newProgress in 0..99) View.VISIBLE else View.GONE
        }
    }
}
