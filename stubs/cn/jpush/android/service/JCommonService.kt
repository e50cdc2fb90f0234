// Stand-in for the JPush Android client (not served here; JPush's push server cannot be reached):
// the service an app subclasses and declares so JPush can keep its connection; with no push server
// here it offers no binding.
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
