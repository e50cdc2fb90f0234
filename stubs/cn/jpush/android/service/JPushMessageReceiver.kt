// Stand-in for the JPush Android client (not served here; JPush's push server cannot be reached):
// the receiver base class; it turns the broadcasts JPushInterface sends into the callbacks below.
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage

abstract class JPushMessageReceiver : BroadcastReceiver() {

    companion object {
        /** The action the app's receiver is registered for in the manifest. */
        const val ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE"
        const val EXTRA_KIND = "cn.jpush.android.KIND"
        const val EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID"
        const val EXTRA_CONNECTED = "cn.jpush.android.CONNECTED"
        const val EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE"
        const val EXTRA_ALIAS = "cn.jpush.android.ALIAS"
        const val EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE"
        const val EXTRA_MESSAGE = "cn.jpush.android.MESSAGE"
        const val EXTRA_TITLE = "cn.jpush.android.TITLE"
        const val EXTRA_EXTRA = "cn.jpush.android.EXTRA"
        const val EXTRA_MSG_ID = "cn.jpush.android.MSG_ID"
        const val KIND_REGISTER = "register"
        const val KIND_CONNECTED = "connected"
        const val KIND_ALIAS = "alias"
        const val KIND_MESSAGE = "message"
        const val KIND_NOTIFICATION_ARRIVED = "notification_arrived"
        const val KIND_NOTIFICATION_OPENED = "notification_opened"
        const val KIND_MULTI_ACTION = "multi_action"
    }

    final override fun onReceive(context: Context, intent: Intent) {
        when (intent.getStringExtra(EXTRA_KIND)) {
            KIND_REGISTER -> onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID).orEmpty())
            KIND_CONNECTED -> onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false))
            KIND_ALIAS -> onAliasOperatorResult(
                context,
                JPushMessage(
                    intent.getIntExtra(EXTRA_SEQUENCE, 0),
                    intent.getStringExtra(EXTRA_ALIAS),
                    intent.getIntExtra(EXTRA_ERROR_CODE, 0)
                )
            )
            KIND_MESSAGE -> onMessage(
                context,
                CustomMessage(
                    messageId = intent.getStringExtra(EXTRA_MSG_ID).orEmpty(),
                    title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
                    message = intent.getStringExtra(EXTRA_MESSAGE).orEmpty(),
                    extra = intent.getStringExtra(EXTRA_EXTRA).orEmpty()
                )
            )
            KIND_NOTIFICATION_ARRIVED -> onNotifyMessageArrived(context, notificationOf(intent))
            KIND_NOTIFICATION_OPENED -> onNotifyMessageOpened(context, notificationOf(intent))
            KIND_MULTI_ACTION -> onMultiActionClicked(context, intent)
        }
    }

    /**
     * The broadcast carries no notification id, so notificationId always stays 0 in this stub.
     */
    private fun notificationOf(intent: Intent) = NotificationMessage(
        msgId = intent.getStringExtra(EXTRA_MSG_ID).orEmpty(),
        notificationTitle = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
        notificationContent = intent.getStringExtra(EXTRA_MESSAGE).orEmpty(),
        notificationExtras = intent.getStringExtra(EXTRA_EXTRA).orEmpty()
    )

    open fun onRegister(context: Context, registrationID: String) {}

    open fun onConnected(context: Context, isConnected: Boolean) {}

    open fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {}

    open fun onMessage(context: Context, customMessage: CustomMessage) {}

    open fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {}

    open fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage) {}

    open fun onMultiActionClicked(context: Context, intent: Intent) {}
}
