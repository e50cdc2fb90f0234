// Stand-in for the JPush Android client (not served here; JPush's push server cannot be reached):
// a notification as the receiver gets it.
package cn.jpush.android.api

class NotificationMessage(
    @JvmField var msgId: String = "",
    @JvmField var notificationId: Int = 0,
    @JvmField var notificationTitle: String = "",
    @JvmField var notificationContent: String = "",
    /** The JSON extras the sender attached. */
    @JvmField var notificationExtras: String = ""
) {
    override fun toString(): String =
        "NotificationMessage{msgId='$msgId', notificationId=$notificationId, notificationTitle='$notificationTitle', " +
            "notificationContent='$notificationContent', notificationExtras='$notificationExtras'}"
}
