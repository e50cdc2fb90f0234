/*
 * Click handler that copies a fixed site link to the clipboard through the library helper, shows a
 * success toast and then calls DialogHelper.dismissDialog(). The clicked view is unused.
 */
package app.file

import android.content.Context
import android.view.View
import app.util.ToastUtils
import com.sollanix.lylib.common.copyToClipboard
import kotlin.jvm.functions.Function1

class CopyLinkClickHandler(
    val context: Context
) : Function1<View, Unit> {
    override fun invoke(unit: View) {
        // 复制链接到剪贴板
        copyToClipboard(context, "https://www.app.example")
        ToastUtils.showToast("复制成功")
        DialogHelper.dismissDialog()
    }
}
