/*
 * Lets an organization bind users to its unbound researchers in bulk through an Excel template:
 * share a guide link over WeChat, download the template, then pick and upload the filled-in file.
 * The arguments give the organization id, its name and the unbound count. With a zero count only
 * the empty view is shown. With no id, no click handlers or observers are set up. Download and
 * upload each open a loading dialog that the matching LiveData observer closes. Both file pickers
 * return through onActivityResult, which turns the Uri into a path and calls uploadExcel.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLButton
import droidninja.filepicker.FilePickerBuilder
import app.file.DialogHelper
import app.file.WeChatShare
import app.util.ToastUtils
import app.api.RetrofitClient
import app.util2.RomUtils
import app.util2.UriPathResolver
import org.greenrobot.eventbus.EventBus

class MultiBindFragment : BaseAppVmNoBindingFragment<ResearcherManageViewModel>() {

    /**
     * Request code for the system content picker; onActivityResult only checks for 234, so this
     * code falls into its else branch.
     */
    private val pickRequestCode = 0x111
    /**
     * Saved here so that onActivityResult, which runs later, can pass it to uploadExcel.
     */
    private var orgId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_multi_bind
    }

    override fun initData(savedInstanceState: Bundle?) {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        val orgName = arguments?.getString("BUNDLE_KEY_ORG_NAME")
        val unbindCount = arguments?.getInt("BUNDLE_KEY_RESEARCHER_UNBIND_COUNT", 0)
        // A null count, for example when there are no arguments, also takes this branch, so the
        // text then reads "null".
        if (unbindCount == null || unbindCount != 0) {
            requireView().findViewById<TextView>(R.id.tv_statics).text =
                "本机构共 ${unbindCount} 名研究者未入驻，您可为他们批量绑定用户。"
            // Without an id none of the actions below is wired, and the buttons do nothing.
            if (orgId != null) {
                // 分享
                val tv_invite = requireView().findViewById<TextView>(R.id.tv_invite)
                tv_invite.onClick {
                    val wechatShare = WeChatShare.create(context!!)!!
                    if (!wechatShare.isWeChatInstalled()) {
                        ToastUtils.showToast("您还未安装微信客户端")
                    } else {
                        // A second instance is created with a callback: success calls
                        // shareGuidePage(1), failure calls shareGuidePage(0), and cancel copies
                        // the guide link instead.
                        val share = WeChatShare.create(context!!, ShareCallback(this))!!
                        val share_invite = requireView().findViewById<TextView>(R.id.tv_invite)
                        share.toggleSharePopup(share_invite)
                    }
                }

                // 下载模板
                val tv_download = requireView().findViewById<BLButton>(R.id.tv_download)
                tv_download.onClick {
                    // This dialog stays open until downloadPath emits and DownloadResultHandler
                    // closes it.
                    DialogHelper.showLoading(requireContext(), "下载中")
                    viewModel.downloadExcel(requireContext(), orgId!!, orgName)
                }

                // 上传模板
                val tv_upload = requireView().findViewById<BLButton>(R.id.tv_upload)
                tv_upload.onClick {
                    // On Harmony the system picker is used and no all-files permission is checked.
                    // Elsewhere FilePickerBuilder accepts xls and xlsx, and its result arrives in
                    // onActivityResult.
                    if (!RomUtils.isHarmonyOs()) {
                        // When access is missing, the settings screen opens and the tap is
                        // dropped, so the user has to tap again after granting it.
                        if (!checkAllFilesAccess()) return@onClick
                        FilePickerBuilder.instance
                            .setMaxCount(1)
                            .enableSelectAll(true)
                            .enableDocSupport(false)
                            .setActivityTitle("选择文件")
                            .addFileSupport("EXCEL", arrayOf("xls", "xlsx"), R.mipmap.icon_excel)
                            .pickFile(this);

                    } else {
                        openFilePicker()
                    }
                }

                // 监听下载模板结果
                viewModel.downloadPath.observe(viewLifecycleOwner) { DownloadResultHandler(it) }

                // 批量绑定
                viewModel.uploadExcelResult.observe(viewLifecycleOwner) { value ->
                    DialogHelper.dismiss()
                    // The value is expected to be non-null. On success the IM count refresh is
                    // posted before the dialog and the researcher list refresh after it.
                    if (value!!.isSuccess) {
                        EventBus.getDefault().post(RefreshIMCountEvent())
                        DialogHelper.showUploadResult(requireContext(), "本次为${value.successCount}名研究者成功绑定用户，您可在研究者列表中查看具体绑定情况", true)
                        EventBus.getDefault().post(RefreshResearcherEvent())
                    } else {
                        DialogHelper.showUploadResult(requireContext(), value.message, false)
                    }
                }
            }
        } else {
            // A count of exactly zero shows the empty view and hides the steps, and no actions are
            // wired.
            requireView().findViewById<View>(R.id.v_empty).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_step).visibility = View.GONE
        }
    }

    override fun initViewModel(): ResearcherManageViewModel {
        return ViewModelProvider(this).get(ResearcherManageViewModel::class.java)
    }

    private fun checkAllFilesAccess(): Boolean {
        // Below Android 11 the method returns true without checking. On 11 and up it returns false
        // and opens the settings screen until external storage manager access is granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
                return false
            }
        }
        return true
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Only .xlsx is offered here, while the FilePickerBuilder path also accepts .xls.
        intent.type =
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" // For .xlsx files
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            // If no app can handle ACTION_GET_CONTENT, the exception is caught and a toast asks
            // the user to install a file manager.
            startActivityForResult(intent, pickRequestCode)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            ToastUtils.showToast("请安装文件管理器")
        }
    }

    private fun shareGuidePage(value: Int) {
        val wechatShare = WeChatShare.create(context!!)!!
        // The share link is the H5 base URL followed by /layout/guidePage, the same link that
        // onCancel copies.
        val url = "${RetrofitClient.getH5Url()}/layout/guidePage"
        // The value from ShareCallback is passed through unchanged as the last argument.
        wechatShare.shareWebpage(url, "示例应用", context!!, null, "示例服务，随时送达", value)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data are ignored, and no loading dialog is opened
        // for them.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The 234 branch reads a list of Uris from the SELECTED_DOCS extra. Every other
            // request code reads the single Uri in data.data.
            if (requestCode == 234) {
                val selectedPics =
                    data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                if (selectedPics != null) {
                    // Only the first Uri is used, which matches setMaxCount(1). If the Uri cannot
                    // be resolved to a path, nothing is uploaded.
                    val file = UriPathResolver.getPath(requireContext(), selectedPics[0])
                    if (file != null) {
                        DialogHelper.showLoading(requireContext(), "上传中")
                        // orgId is non-null here because the pickers are only wired when orgId !=
                        // null.
                        viewModel.uploadExcel(orgId!!, file)
                    }
                }
            } else {
                val uri = data.data
                if (uri != null) {
                    val file = UriPathResolver.getPath(requireContext(), uri)
                    if (file != null) {
                        DialogHelper.showLoading(requireContext(), "上传中")
                        viewModel.uploadExcel(orgId!!, file)
                    }
                }
            }
        }
    }

    /**
     * Holds a strong reference to the fragment, so its callbacks call requireContext and
     * shareGuidePage on that fragment.
     */
    class ShareCallback(private val fragment: MultiBindFragment) :
        WeChatShare.ShareCallback {

        override fun onSuccess() {
            fragment.shareGuidePage(1)
        }

        override fun onCancel() {
            // On cancel the guide link is copied to the clipboard instead of being shared.
            fragment.requireContext().copyToClipboard("${RetrofitClient.getH5Url()}/layout/guidePage")
            ToastUtils.showToast("复制成功")
        }

        override fun onFailure() {
            fragment.shareGuidePage(0)
        }
    }
}
