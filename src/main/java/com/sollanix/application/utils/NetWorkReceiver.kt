/*
 * Shows a toast once when the network goes from connected to disconnected, not on every broadcast
 * while it stays offline.
 */
package com.sollanix.application.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.showToast
import app.util2.NetworkUtils

/**
 * 网络变化监听：网络断开时提示
 */
class NetWorkReceiver : BroadcastReceiver() {

    /**
     * Starts as true, so a first broadcast received while offline also shows the toast.
     */
    private var wasConnected = true

    override fun onReceive(context: Context, intent: Intent?) {
        val connected = NetworkUtils.isConnected(context)
        if (wasConnected && !connected) {
            "网络异常".showToast()
        }
        wasConnected = connected
    }
}
