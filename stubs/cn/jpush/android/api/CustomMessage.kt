// Stand-in for the JPush Android client (not served here; JPush's push server cannot be reached):
// a pass-through (custom) message as the receiver gets it.
package cn.jpush.android.api

class CustomMessage(
    @JvmField var messageId: String = "",
    @JvmField var title: String = "",
    @JvmField var message: String = "",
    @JvmField var contentType: String = "",
    /** The JSON extras the sender attached. */
    @JvmField var extra: String = ""
) {
    override fun toString(): String =
        "CustomMessage{messageId='$messageId', title='$title', message='$message', contentType='$contentType', extra='$extra'}"
}
