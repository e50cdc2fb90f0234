/*
 * Lets the user pick one image, shows it, and submits it in two chained steps. First the view
 * model uploads the file. The uploadResult observer then writes the returned string into the
 * argument's identity bean and asks the view model to submit that bean. The identityResult
 * observer closes the loading dialog, posts a SelfIdentityBean event and shows a success tip. The
 * picked path lives in the view model's imagePath field, which is shared by the picker and the
 * confirm button.
 */
package com.sollanix.application.ui.certificate.upload

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.util2.UriPathResolver
import com.sollanix.application.R
import com.sollanix.application.bean.SelfIdentityBean
import com.sollanix.application.bean.UserIdentityBean
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.setOnDebouncedClick
import com.sollanix.lylib.navigation.NavHostFragment
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 *    desc   :上传工作证
 */
class UploadWorkCardFragment : BaseVmNoBindingFragment<UploadWorkCardViewModel>() {
    /**
     * Taken from the "userIdentity" argument; when it is absent, an upload result triggers no
     * identity submission.
     */
    private var identityBean: UserIdentityBean? = null
    override fun getLayoutId(): Int = R.layout.fragment_upload_work_card

    override fun initData(bundle: Bundle?) {
        identityBean = arguments?.getParcelable("userIdentity")
        requireView().findViewById<ImageView>(R.id.iv_work_card).setOnDebouncedClick {
            MediaUtils.selectMedia(this, false, 1) { dataList ->
                if (dataList.isNotEmpty()) {
                    context?.let {
                        // The Uri is resolved to a file path because the confirm handler later
                        // checks it with File.exists.
                        val path = UriPathResolver.resolvePath(requireContext(), dataList[0])
                        viewModel.imagePath.set(path)
                        ImageLoader.loadUri(requireView().findViewById(R.id.iv_work_card), it, dataList[0])
                    }
                }
            }
        }
        requireView().findViewById<Button>(R.id.bt_confirm).setOnDebouncedClick {
            // An empty path is checked first, then whether the file exists, both before the
            // loading dialog opens; either failure shows a toast and returns without calling the
            // view model.
            if (viewModel.imagePath.get()!!.isEmpty()) {
                ToastUtils.showToast("请先选择图片")
                return@setOnDebouncedClick
            }
            if (!File(viewModel.imagePath.get()!!).exists()) {
                ToastUtils.showToast("文件不存在")
                return@setOnDebouncedClick
            }
            DialogHelper.showLoading(requireContext(), "提交中...")
            // Only failure is handled here; success continues through the uploadResult observer
            // below.
            viewModel.upload {
                ToastUtils.showToast("提交失败" + it.errorMessage)
                DialogHelper.dismiss()
            }
        }

        viewModel.uploadResult.observe(viewLifecycleOwner) {
            identityBean?.let { itx ->
                itx.workCardImage = it
                viewModel.doUserIdentity(
                    itx
                ) {
                    ToastUtils.showToast("提交失败" + it.errorMessage)
                    DialogHelper.dismiss()
                }
            }

        }

        viewModel.identityResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(SelfIdentityBean())
            DialogHelper.showSuccessTip(
                context!!,
                "提交成功",
                "我们将在48小时内处理您的认证申请，审核后将会第一时间通知您，请耐心等待。",
                cancelable = false
            ) {
                // A BUNDLE_KEY_TYPE of 1 pops back to renleDorSelectShareFragment; any other
                // value, including the default 0 when it is missing, pops back to mainFragment,
                // keeping the target on the stack.
                if (arguments?.getInt("BUNDLE_KEY_TYPE", 0) == 1) {
                    NavHostFragment.findNavController(this@UploadWorkCardFragment)
                        .popBackStack(R.id.renleDorSelectShareFragment, false)
                } else {
                    NavHostFragment.findNavController(this@UploadWorkCardFragment)
                        .popBackStack(R.id.mainFragment, false)
                }
            }
        }
    }

    override fun initViewModel(): UploadWorkCardViewModel {
        return ViewModelProvider(this).get(UploadWorkCardViewModel::class.java)
    }

    companion object {

    }
}
