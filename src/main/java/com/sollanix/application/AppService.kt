package com.sollanix.application

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.file.NotifyHelper
import com.sollanix.application.common.CommonViewModel

/**
 * Foreground service MainActivity starts after login while today's activity has not been reported
 * yet. It reports the user's latest active time once a day: on start, and again whenever
 * MainActivity broadcasts "com.sollanix.application" on leaving the screen while the report is
 * still due; "com.sollanix.application.stop" (already reported) ends the service.
 */
class AppService : Service() {

    /** Holds the once-a-day check and the request; it lives as long as the service. */
    private val commonViewModel by lazy { CommonViewModel() }

    private val activeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_ACTIVE -> reportActive()
                ACTION_STOP -> stopSelf()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A service started with startForegroundService must call startForeground in time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, NotifyHelper.createNotification(this))
        }
        val filter = IntentFilter().apply {
            addAction(ACTION_ACTIVE)
            addAction(ACTION_STOP)
        }
        ContextCompat.registerReceiver(this, activeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        reportActive()
        return START_NOT_STICKY
    }

    /** Sends the active time when it is still due today; after a report the service is done. */
    private fun reportActive() {
        if (!commonViewModel.isUserActive()) {
            stopSelf()
            return
        }
        commonViewModel.updateActivation({ success ->
            if (success == true) stopSelf()
        }, null)
    }

    override fun onDestroy() {
        unregisterReceiver(activeReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val NOTIFICATION_ID = 1001
        private const val ACTION_ACTIVE = "com.sollanix.application"
        private const val ACTION_STOP = "com.sollanix.application.stop"
    }
}
