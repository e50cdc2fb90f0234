// Stand-in for the JPush Android client (not served here; JPush's push server cannot be reached):
// init hands out a registration id kept on this device and reports the registration and the
// connection, and setAlias stores the alias and reports its result, to the app's receiver, which is
// found as the manifest receiver for JPushMessageReceiver.ACTION in this package.
package cn.jpush.android.api

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.service.JPushMessageReceiver
import java.util.UUID

object JPushInterface {
    private const val TAG = "JPushInterface"
    private const val PREFS = "cn.jpush.android.prefs"
    private const val KEY_REGISTRATION_ID = "registration_id"
    private const val KEY_ALIAS = "alias"

    private var debugMode = false

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    /**
     * Creates this device's registration id on first use, then tells the receiver about the
     * registration and the (local) connection.
     */
    @JvmStatic
    fun init(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val registrationId = prefs.getString(KEY_REGISTRATION_ID, null)
            ?: UUID.randomUUID().toString().replace("-", "").take(19).also {
                prefs.edit().putString(KEY_REGISTRATION_ID, it).apply()
            }
        if (debugMode) Log.d(TAG, "init, registrationId=$registrationId")
        send(context, JPushMessageReceiver.KIND_REGISTER) { putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId) }
        send(context, JPushMessageReceiver.KIND_CONNECTED) { putExtra(JPushMessageReceiver.EXTRA_CONNECTED, true) }
    }

    /** The id given by [init], or "" before the first init. */
    @JvmStatic
    fun getRegistrationID(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "") ?: ""

    /**
     * Binds [alias] to this device. The result reaches the receiver's onAliasOperatorResult with
     * [sequence]; an empty alias fails with 6002 as an invalid alias, and a call before [init]
     * with 6022 (not registered yet).
     */
    @JvmStatic
    fun setAlias(context: Context, sequence: Int, alias: String?) {
        val errorCode = when {
            getRegistrationID(context).isEmpty() -> 6022
            alias.isNullOrEmpty() -> 6002
            else -> 0
        }
        if (errorCode == 0) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply()
        }
        send(context, JPushMessageReceiver.KIND_ALIAS) {
            putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence)
            putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias)
            putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, errorCode)
        }
    }

    private fun send(context: Context, kind: String, fill: Intent.() -> Unit) {
        val intent = Intent(JPushMessageReceiver.ACTION)
            .setPackage(context.packageName)
            .putExtra(JPushMessageReceiver.EXTRA_KIND, kind)
        intent.fill()
        context.sendBroadcast(intent)
    }
}
