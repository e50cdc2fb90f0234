// Stand-in for the JPush (JCore) Android client (not served here): whether the push core may wake
// the app from other apps' pushes; kept as a setting only, as there is no push server here.
package cn.jiguang.api

import android.content.Context

object JCoreInterface {
    @Volatile
    private var wakeEnable = true

    @JvmStatic
    fun setWakeEnable(context: Context, enable: Boolean) {
        wakeEnable = enable
    }
}
