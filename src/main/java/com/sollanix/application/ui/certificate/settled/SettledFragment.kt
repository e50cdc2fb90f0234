/*
 * Runs the form for applying to join an organization or a company. Arguments passed in set the
 * mode, the labels and an optional preselected id. Click handlers open the selection screens, pick
 * two images, download and share a template document, and submit through SettledViewModel. Results
 * come back through the view model's LiveData observers, while EventBus events from the
 * organization and identity selection screens write into the same view model. EventBus
 * registration in onActivityCreated is paired with unregistration in onDestroyView.
 */
package com.sollanix.application.ui.certificate.settled

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityBean
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.application.bean.SelfIdentityBean
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.navigation.NavHostFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.NavigationHelper
import kotlinx.android.synthetic.main.fragment_settled.*
import org.greenrobot.eventbus.ThreadMode
import app.util2.SharedPrefs
import app.util.ToastUtils
import app.util2.UriPathResolver as UriUtils
import java.io.File

class SettledFragment : Fragment() {

    /**
     * Assigned in onActivityCreated, so every handler that reads it must run after that call.
     */
    private lateinit var viewModel: SettledViewModel
    private var orgId: String? = null
    /**
     * Taken from the latest organization selection and compared with the stored user id to detect
     * an existing administrator.
     */
    private var ownerUserId: String? = null
    /**
     * Zero means organization mode and any other value means company mode; it picks the labels,
     * the template file, the sample image and the policy page.
     */
    private var selectType = 0

    companion object

    // 选择图片并上传，记录图片类型和对应的控件
    fun pickImage(view: ImageView, index: Int) {
        // The slot index and target view are stored before the picker opens, so that when
        // setUploadPath later receives the path, the view model knows which image it belongs to (0
        // is the license, 1 the representative ID card).
        viewModel.uploadType.set(index)
        viewModel.imageView.set(view)
        // Only one item is requested, so only the first result is read.
        MediaUtils.selectMedia(this, false, 1) {
            it[0].let { media ->
                val localPath = UriUtils.getPath(requireContext(), media)
                viewModel.setUploadPath(requireContext(), localPath)
            }
        }
    }

    /**
     * Shares the file that the download handler wrote to filesDir under the same per-mode name; if
     * that file is absent, it shows a toast and stops.
     */
    private fun shareDocument() {
        val fileName = if (selectType == 0) "授权书-机构.docx" else "授权书-企业.docx"
        val absolutePath: String = context!!.filesDir.absolutePath
        val file = File(absolutePath, fileName)
        if (!file.exists()) {
            ToastUtils.showToast("word文件不存在，无法分享")
            return
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "application/msword"
        // Assigning flags replaces any earlier flags, so the read-grant flag must be added after
        // this line or it would be lost.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //临时授权
        // The authority string must match a FileProvider declared for this app, or getUriForFile
        // throws.
        val fileUri: Uri? = FileProvider.getUriForFile(
            requireContext(),
            "com.sollanix.application.tuicore.fileprovider",
            file
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        startActivity(Intent.createChooser(shareIntent, "分享word文件"))
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SettledViewModel::class.java)
        EventBus.getDefault().register(this)

        val orgName = arguments?.getString("BUNDLE_KEY_ORG_NAME")
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        //机构名称赋值
        if (orgName != null) {
            tv_title_content.text = orgName
        }

        // When an id arrives in the arguments, it is preselected and the identity check starts at
        // once.
        orgId?.let {
            viewModel.idNumber.set(it)
            viewModel.checkIdentity()
        }

        //布局初始化
        selectType = arguments?.getInt("selectType") ?: 0
        viewModel.settleType.set(selectType)
        if (selectType == 0) { //机构
            tv_top_title.text = "机构入驻"
            tv_title_name.text = "机构名称"
            tv_title_content.hint = "请选择你想申请入驻的机构"
            tv_example_left_title.text = "医疗机构执业许可证"
        } else { //企业
            tv_top_title.text = "企业入驻"
            tv_title_name.text = "企业名称"
            tv_title_content.hint = "请选择你想申请入驻的企业"
            tv_example_left_title.text = "营业执照"
        }

        tv_example_left.singleClick {
            DialogHelper.showSubmitTip(
                context!!,
                "${tv_example_left_title.text}示例图",
                "",
                picResId = if (selectType == 0) R.mipmap.practice_license else R.mipmap.business_license
            )
        }
        // The loading dialog is not cancelable, and the downloadResult observer is the only thing
        // that dismisses it; on success that observer calls shareDocument.
        tv_example_right.singleClick {
            DialogHelper.showLoading(requireContext(), "下载中...", false)
            val fileName = if (selectType == 0) "授权书-机构.docx" else "授权书-企业.docx"
            val absolutePath: String = context!!.filesDir.absolutePath
            val file = File(absolutePath, fileName)
            // Any old copy is deleted so the new download replaces it at the path shareDocument
            // reads.
            if (file.exists()) {
                file.delete()
            }
            val templateUrl = MediaUtils.getFileUrl(
                if (selectType == 0) "20230220/3a097ea7-21e4-d150-4528-44947eeae1b2.docx"
                else "20230220/3a097ea7-6a9d-6503-654a-d388fff143c0.docx"
            )
            // 准备下载
            viewModel.downloadFile(
                requireContext(), templateUrl, context!!.filesDir.absolutePath + File.separator + fileName
            )
        }
        tv_remind_1.text = "1. 此处上传的材料仅作为入驻审核使用，不会对其它用户公开展示；\n" +
                "2. 授权书请下载模板后准确填写信息，加盖实体公章后拍照上传；\n" +
                "3. 上传图片须为清晰完整彩色的实物照片或高清彩色扫描件，同时露出图片的四个角；\n" +
                "4. 审核后，系统管理员将及时发送消息提醒，请注意查收。"


        //选择机构或企业
        tv_title_content.singleClick(action = {
            NavHostFragment.findNavController(this).navigate(R.id.orgSelectFragment, Bundle().apply {
                putInt("selectType", selectType)
            })
        })

        //服务条款
        cb.text = viewModel.buildPolicyText(selectType) {
            if (selectType == 0)
                NavigationHelper.openWebUrl(
                    this, "https://www.portal.example/studysite-register-policy.html"
                )
            else NavigationHelper.openWebUrl(
                this, "https://www.portal.example/companyAgreement.html"
            )
        }
        // Without LinkMovementMethod, the clickable span that opens the policy page would not
        // react to taps.
        cb.movementMethod = LinkMovementMethod.getInstance()

        iv_business_license.singleClick {
            pickImage(iv_business_license, 0)
        }
        iv_represent_idcard.singleClick {
            pickImage(iv_represent_idcard, 1)
        }

        bt_submit.singleClick {
            // Checks run in order and stop at the first failure: identity (only needed when
            // identityMessage is "false" and no occupation is set), the terms checkbox, the
            // selected id, then both images. The get() calls are force-unwrapped, so an empty
            // string must mean "unset".
            if (viewModel.identityMessage.value == "false" && viewModel.userIdentity.get()?.occupationLabelValue == null) {
                ToastUtils.showToast("请选择身份")
            } else if (!cb.isChecked) {
                ToastUtils.showToast("请先阅读并同意服务条款")
            } else if (viewModel.idNumber.get()!!.isEmpty()) {
                ToastUtils.showToast("请选择机构或企业")
            } else if (viewModel.businessLicensePath.get()!!.isEmpty()) {
                ToastUtils.showToast("请选择${tv_example_left_title.text}")
            } else if (viewModel.representIdCardPath.get()!!.isEmpty()) {
                ToastUtils.showToast("请选择${tv_example_right_title.text}")
            } else {
                DialogHelper.showLoading(context!!, "提交中...")
                viewModel.submit()
            }
        }
        tv_select_identity.singleClick {
            NavHostFragment.findNavController(this).navigate(R.id.identitySelectFragment, Bundle().apply {
                putInt("selectType", selectType)
            })
        }

        //提交状态监听
        viewModel.settledResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(SelfIdentityBean())
            DialogHelper.showSubmitTip(
                context!!, "提交成功",
                "我们将在48小时内处理您的入驻申请，审核后将会第一时间通知您，请耐心等待。",
                cancelable = false,
                callback = {
                    // 返回到指定页面
                    if (arguments?.getInt("BUNDLE_KEY_TYPE", 0) == 1){
                        NavHostFragment.findNavController(this@SettledFragment).popBackStack(
                            R.id.renleDorSelectShareFragment,
                            false
                        )
                    } else {
                        NavHostFragment.findNavController(this@SettledFragment).popBackStack(
                            R.id.mainFragment,
                            false
                        )
                    }
                }
            )
        }
        // The value acts as three states. "false" shows the identity picker and enables submit.
        // "true" hides the picker and enables submit. Any other text, for example a rejection
        // message, disables submit and shows that text as the tip.
        viewModel.identityMessage.observe(viewLifecycleOwner) { identityState ->
            gp_select_identity.visibility =
                if (identityState == "false") View.VISIBLE else View.GONE
            if (identityState != "true" && identityState != "false") {
                bt_submit.isEnabled = false
                tv_identity_tip.visibility = View.VISIBLE
                tv_identity_tip.text = identityState
            } else {
                bt_submit.isEnabled = true
                tv_identity_tip.visibility = View.GONE
            }
        }
        //错误监听
        viewModel.errorResult.observe(viewLifecycleOwner) {
            ToastUtils.showToast(it.errorMessage)
            DialogHelper.dismiss()
        }
        viewModel.downloadResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (it == true) {
                shareDocument()
            } else ToastUtils.showToast("下载失败")
        }
    }

    /**
     * This runs on the main thread because it touches views. If ownerUserId is null or empty, the
     * elvis branch runs; if it equals the stored user id, submit stays disabled and checkIdentity
     * is not called; otherwise the identity is checked again for the new selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orgSelectEvent(orgSelectEvent: OrgCompanyBean) {
        viewModel.idNumber.set(orgSelectEvent.id.toString())
        tv_title_content.text = orgSelectEvent.name
        ownerUserId = orgSelectEvent.ownerUserId
        //判断是否已经是管理员了，如果是管理员，就不需要再申请了
        ownerUserId?.takeIf { it.isNotEmpty() }?.let {
            val userId = SharedPrefs.getStringOrInt("userId")
            if (!userId.isNullOrEmpty() && userId == ownerUserId) {
                gp_select_identity.visibility = View.GONE
                bt_submit.isEnabled = false
                tv_identity_tip.visibility = View.VISIBLE
                tv_identity_tip.text =
                    "您已经是该${if (selectType == 0) "机构" else "企业"}管理员，无需重复申请"
            } else {
                tv_identity_tip.visibility = View.GONE
                viewModel.checkIdentity()
            }
        } ?: let {
            tv_identity_tip.visibility = View.GONE
            viewModel.checkIdentity()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The synthetic view references used in onActivityCreated resolve against this inflated
        // layout.
        return inflater.inflate(R.layout.fragment_settled, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun identitySelectEvent(identitySelectEvent: IdentityBean) {
        // Updates the identity object already held by the view model. Nothing is stored if
        // userIdentity is null.
        viewModel.userIdentity.get()?.apply {
            occupationLabelValue = identitySelectEvent.value
            other = identitySelectEvent.description
        }
        // The label prefers the free-text description and falls back to the option text when the
        // description is null or empty.
        tv_select_identity.text =
            if (identitySelectEvent.description.isNullOrEmpty()) identitySelectEvent.text else identitySelectEvent.description
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because registration happens on each view creation, unregistering here keeps the next
        // onActivityCreated from registering twice. It also stops events from touching views after
        // they are gone.
        EventBus.getDefault().unregister(this)
    }
}
