/*
 * Turns an IM message into the text shown in conversation lists and new-message alerts: detail
 * maps the element type to a label, summary flattens and shortens that label, and getContent
 * returns the summary.
 */
package app.im

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 会话列表、消息提醒里显示的消息内容
 */
object MessageFormatter {

    /**
     * 消息的完整文字描述：文本消息为文字，其他类型为 [图片]、[视频]、[名片]
     */
    fun detail(message: V2TIMMessage?): String {
        // A null message yields an empty string, and so does any element type not matched below.
        message ?: return ""
        return when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem?.text.orEmpty()
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
            // Every custom element is shown as a business card, whatever its payload.
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> "[名片]"
            else -> ""
        }
    }

    /**
     * 单行摘要：换行替换为空格，过长时截断
     */
    fun summary(message: V2TIMMessage?): String {
        val text = detail(message).replace('\n', ' ')
        // Example: a 60-character text keeps its first 50 characters plus an ellipsis, 51 in all;
        // a text of exactly 50 stays unchanged.
        return if (text.length > SUMMARY_LENGTH) text.take(SUMMARY_LENGTH) + "…" else text
    }

    /**
     * 新消息提醒的内容，同 [summary]
     */
    fun getContent(message: V2TIMMessage?): String = summary(message)

    private const val SUMMARY_LENGTH = 50
}
