/*
 * Click handler that opens a full confirm dialog with the official account name and a preview of
 * its QR code. The confirm button saves that image to the gallery off the main thread. The cancel
 * button copies the account name. Both paths close the dialog themselves.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper
import app.file.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.ToastUtils

class ShowOfficialAccountAction(
    private val fragment: Fragment,
    private val officialAccount: String?,
    private val officialAccountQRCode: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        // autoDismiss is false, so each button callback must call DialogHelper.dismiss itself;
        // officialAccount must be non-null or `!!` throws.
        DialogHelper.showFullConfirm(
            fragment.requireContext(),
            "微信公众号",
            officialAccount!!,
            "保存二维码",
            "复制公众号名称",
            image = MediaUtils.getPreviewUrl(officialAccountQRCode),
            isTextCenter = true,
            showImage = true,
            autoDismiss = false,
            onConfirm = {
                DialogHelper.showLoading(fragment.requireContext(), "下载图片中...")
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // This runs on Dispatchers.IO so the save does not block the main thread.
                        // Any exception it throws goes to the catch below, which reports failure
                        // instead.
                        MediaUtils.saveImageToGallery(
                            fragment.requireContext(),
                            MediaUtils.getPreviewUrl(officialAccountQRCode)
                        )
                        // The toast and dismiss are posted back to Dispatchers.Main because they
                        // touch UI, and dismissing also closes the loading indicator.
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtils.showToast("保存图片到相册成功")
                            DialogHelper.dismiss()
                        }
                    } catch (e: Exception) {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtils.showToast("保存图片失败")
                            DialogHelper.dismiss()
                        }
                    }

                }
            },
            onCancel = {
                fragment.requireContext().copyToClipboard(officialAccount)
                DialogHelper.showTips(fragment.requireContext(), "复制成功")
                DialogHelper.dismiss()
            }
        )
    }
}
