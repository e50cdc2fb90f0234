/*
 * Handles the push SDK's callbacks for custom messages, notification arrival and opening,
 * notification buttons, connection and registration. Most callbacks parse the JSON extras into a
 * JpushReceiverBean whose payload type is fixed per callback by a Gson TypeToken, then post the
 * result on the default EventBus so that subscribers for that payload type react. Shared state
 * includes the companion msgString, a per-user fans-changed flag in SharedPrefs, and
 * AppState.isLoggedIn, which lets only one sticky bind event through.
 */
package com.sollanix.main.jpush

import android.content.Context
import android.content.Intent
import app.binding.AppState
import app.util.CommonUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.reflect.TypeToken
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.JpushReceiverBean
import com.sollanix.application.bean.TabSettingBean
import com.sollanix.application.bean.UserDisableBean
import com.sollanix.application.bean.event.FansChangedEvent
import com.sollanix.application.bean.event.JpushBindEvent
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.main.MainActivity
import org.greenrobot.eventbus.EventBus

class JPushReceiver : JPushMessageReceiver() {
    companion object {
        const val TAG = "JPushReceiver"
        /**
         * Holds the raw extras of the latest arrived notification that was not an account-disable
         * notice; it is empty until one arrives and is shared across receiver instances.
         */
        var msgString = ""
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
        val sequence = jPushMessage.sequence
        val errorCode =  jPushMessage.errorCode
        // Error code 6022 makes the receiver call setAlias again with the stored userId and the
        // same sequence; every other result is only logged.
        if (errorCode == 6022) {
            val userIdStr = SharedPrefs.getStringOrInt("userId")
            JPushInterface.setAlias(context, sequence, userIdStr)
        }
        val alias = jPushMessage.alias
        CommonUtils.logWarning("Alias:$alias", TAG)
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        CommonUtils.logWarning(customMessage.toString(), TAG)

        // 解析数据
        val receiverBeanType: TypeToken<JpushReceiverBean<TabSettingBean>> =
            object : TypeToken<JpushReceiverBean<TabSettingBean>>() {}

        // A null parse result skips all handling of the message.
        val receiverBean: JpushReceiverBean<TabSettingBean>? =
            JsonUtils.fromJson(customMessage.extra, receiverBeanType.type)
        receiverBean?.let { receiver ->
            if (receiver.businessType == "Attention") {
                val userId = SharedPrefs.getStringOrInt("userId")
                userId?.let { id ->
                    SharedPrefs.putBoolean2("${id}_SP_FANS_CHANGED", true)
                    EventBus.getDefault().post(FansChangedEvent())
                }

            } else {
                // 扩展参数
                EventBus.getDefault().post(receiver.businessData)
            }
        }

    }

    override fun onNotifyMessageArrived(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        super.onNotifyMessageArrived(context, notificationMessage)
        val extraJson = notificationMessage.notificationExtras
        CommonUtils.logWarning("收到推送：" + notificationMessage.notificationExtras, TAG)

        // 解析数据
        val userDisableType: TypeToken<JpushReceiverBean<UserDisableBean>> =
            object : TypeToken<JpushReceiverBean<UserDisableBean>>() {}
        val userDisableBean: JpushReceiverBean<UserDisableBean>? =
            JsonUtils.fromJson(extraJson, userDisableType.type)
        // A null bean fails this comparison and goes to the else branch, so extras that cannot be
        // parsed still trigger an admin-message refresh and are stored in msgString.
        if (userDisableBean?.businessType == "IdentityUserDisabled") {
            // The unbind event is posted before the disable payload.
            EventBus.getDefault().post(UnbindJpushEvent())
            EventBus.getDefault().post(userDisableBean.businessData)

        } else {
            EventBus.getDefault().post(RefreshAdminMessageEvent())
            val notificationExtras = notificationMessage.notificationExtras
            JPushReceiver.msgString = notificationExtras
        }
    }

    override fun onNotifyMessageOpened(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        val extraJson = notificationMessage.notificationExtras
        CommonUtils.logWarning("" + notificationMessage.notificationExtras + "onNotifyMessageOpened", TAG)
        val activityTypeToken: TypeToken<JpushReceiverBean<ActivityBean>> =
            object : TypeToken<JpushReceiverBean<ActivityBean>>() {}
        val jPushBean: JpushReceiverBean<ActivityBean>? =
            JsonUtils.fromJson(extraJson, activityTypeToken.type)
        jPushBean?.let {
            val eventId = it.businessData.eventId
            // Taps on notifications whose payload lacks an eventId are only logged.
            if (!eventId.isNullOrEmpty()) {
                EventBus.getDefault().post(it.businessData)
            }
        }
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        CommonUtils.logWarning("[onMultiActionClicked] 用户点击了通知栏按钮", TAG)
        // The button payload is read from this SDK extras key; a missing key gives null and ends
        // the method.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        if (nActionExtra == null) {
            CommonUtils.logInfo("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null", TAG)
            return
        }
        // Any non-null action payload opens MainActivity; its value is not read. The receiver's
        // context is no activity, so the activity starts in a new task.
        val onMultiActionClickIntent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(onMultiActionClickIntent)
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        // The flag is checked whatever isConnected says, so only the first connection while logged
        // out posts JpushBindEvent. It is sticky, so a subscriber that registers later still gets
        // it.
        if (!AppState.isLoggedIn) {
            EventBus.getDefault().postSticky(JpushBindEvent())
            AppState.isLoggedIn = true
        }
        CommonUtils.logWarning("RegistrationID=${JPushInterface.getRegistrationID(context)}", TAG)
    }

    override fun onRegister(context: Context, registrationID: String) {
        super.onRegister(context, registrationID)
        CommonUtils.logWarning("onRegister：$registrationID", TAG)
    }
}
