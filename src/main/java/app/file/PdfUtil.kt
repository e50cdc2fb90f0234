/*
 * Opens the privacy policy or user agreement screen, chosen by an exact title match; any other
 * title does nothing.
 */
package app.file

import android.app.Activity

/**
 * 打开协议文档页面
 */
object PdfUtil {

    /**
     * 按标题打开对应的协议页面："用户隐私政策" 或 "用户协议"，其他标题不处理
     */
    fun openPdfWebActivity(context: Activity, title: String) {
        when (title) {
            "用户隐私政策" -> OpenPrivacyPolicyAction(context).openPrivacyPolicy()
            "用户协议" -> OpenUserAgreementAction(context).openUserAgreement()
        }
    }
}
