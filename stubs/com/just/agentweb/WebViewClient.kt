// Stand-in for AgentWeb (the library is not served here): the WebViewClient type AgentWeb takes;
// pages open inside the same WebView.
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
