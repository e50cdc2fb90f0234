/*
 * Fills the profile header from navigation arguments once, then edits the avatar, nickname and
 * introduction through SelfInfoViewModel.modifyInfo. The answer in selfIdentityResult rewrites
 * those three fields and is posted on EventBus. The occupation tag comes back from the selection
 * page through this page's back stack saved state, and only when the arguments do not mark the
 * user as certified. The certified identity list loads at start, and each cancellation made from
 * the adapter triggers a fresh read.
 */
package com.sollanix.application.ui.mine.selfInfo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.loadImage
import app.file.MediaUtils
import app.util.ToastUtils
import app.util2.UriPathResolver
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.dialog.SelfNameInputDialogFragment
import com.sollanix.lylib.common.singleClick
import org.greenrobot.eventbus.EventBus

/**
 * 个人信息：头像、昵称、个人简介、职业标签、IP属地，以及在各机构/企业的认证身份（可取消认证）。
 * 参数由个人主页等页面传入（BUNDLE_KEY_USER_*）；头像、昵称和简介修改后由接口返回的新资料刷新。
 */
class SelfInfoFragment : BaseAppVmNoBindingFragment<SelfInfoViewModel>() {

    /**
     * Created in initData; touching it earlier throws, because it is lateinit.
     */
    private lateinit var certificatedAdapter: CertificatedAdapter

    override fun getLayoutId(): Int = R.layout.fragment_self_info

    override fun initViewModel(): SelfInfoViewModel = ViewModelProvider(this)[SelfInfoViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        val root = requireView()
        val args = arguments
        // Arguments are read only here, so later edits reach the screen only through the observers
        // below, not through the arguments.
        showAvatar(args?.getString("BUNDLE_KEY_USER_AVATAR"))
        root.findViewById<TextView>(R.id.tv_name)?.text = args?.getString("BUNDLE_KEY_USER_NAME")
        root.findViewById<TextView>(R.id.tv_introduction)?.text = args?.getString("BUNDLE_KEY_USER_INTRODUCTION")
        root.findViewById<TextView>(R.id.tv_occupation)?.text = args?.getString("BUNDLE_KEY_USER_OCCUPATION_TEXT")
        root.findViewById<TextView>(R.id.tv_ip)?.text = args?.getString("BUNDLE_KEY_USER_IP")

        //头像：选一张图片上传
        root.findViewById<ImageView>(R.id.iv_head)?.singleClick {
            // Single pick with cropping. Only the first uri is used, and if it cannot be resolved
            // to a file path nothing is uploaded.
            MediaUtils.selectMedia(this, true, 1, cropImage = true) { uris ->
                uris.firstOrNull()?.let { uri ->
                    UriPathResolver.getPath(requireContext(), uri)?.let { viewModel.modifyInfo(path = it) }
                }
            }
        }
        //昵称
        root.findViewById<View>(R.id.cl_name)?.singleClick {
            // The dialog is prefilled with the name shown now. A blank name is rejected locally,
            // so no request is sent.
            SelfNameInputDialogFragment(
                viewModel = this,
                title = "修改昵称",
                name = view?.findViewById<TextView>(R.id.tv_name)?.text?.toString(),
                hint = "请输入昵称",
                callback = { name ->
                    if (name.isBlank()) ToastUtils.showToast("昵称不能为空") else viewModel.modifyInfo(nickName = name)
                }
            ).showDialog(this)
        }
        //个人简介
        root.findViewById<TextView>(R.id.tv_introduction)?.singleClick {
            // Unlike the nickname, any text is passed on, including an empty one, so the
            // introduction can be cleared.
            SelfNameInputDialogFragment(
                viewModel = this,
                title = "个人简介",
                name = view?.findViewById<TextView>(R.id.tv_introduction)?.text?.toString(),
                hint = "请输入个人简介",
                callback = { viewModel.modifyInfo(description = it) }
            ).showDialog(this)
        }
        //职业标签只在未认证时可选：选择页带着当前标签打开，选好后把新标签写回本页
        if (args?.getBoolean("isCertification") != true) {
            root.findViewById<TextView>(R.id.tv_occupation)?.singleClick {
                getNavController().navigate(R.id.uncertifiedIdentitySelectFragment, bundleOf(
                    "BUNDLE_KEY_IDENTITY_NAME" to root.findViewById<TextView>(R.id.tv_occupation)?.text?.toString(),
                    "BUNDLE_KEY_IDENTITY_VALUE" to args?.getString("BUNDLE_KEY_USER_OCCUPATION_VALUE")
                ))
            }
            // At this point the current entry is this page's own, so a value stored under
            // BUNDLE_KEY_IDENTITY_NAME in its saved state is delivered once this view is active
            // again. Only the shown text changes; the arguments keep their old occupation value.
            getNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("BUNDLE_KEY_IDENTITY_NAME")
                ?.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.tv_occupation)?.text = it }
        }
        //去认证
        root.findViewById<View>(R.id.tv_certificate)?.singleClick {
            getNavController().navigate(R.id.certificateHomeFragment)
        }

        // canCancel lets the certified items offer cancellation, and each one is routed to
        // cancelCertification with that item.
        certificatedAdapter = CertificatedAdapter(
            requireContext(),
            canCancel = true,
            cancelCertification = { viewModel.cancelCertification(it) }
        )
        root.findViewById<RecyclerView>(R.id.rv_identity)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = certificatedAdapter
        }

        viewModel.identityListResult.observe(viewLifecycleOwner) { certificatedAdapter.replaceItems(it) }
        // A cancelled certification changes the list, so it is read again.
        viewModel.cancelResult.observe(viewLifecycleOwner) { viewModel.getIdentityList() }
        // Only the avatar, nickname and introduction come from the answer; occupation and IP keep
        // their current text.
        viewModel.selfIdentityResult.observe(viewLifecycleOwner) { bean ->
            ToastUtils.showToast("修改成功")
            showAvatar(bean.avatar)
            view?.findViewById<TextView>(R.id.tv_name)?.text = bean.nickName
            view?.findViewById<TextView>(R.id.tv_introduction)?.text = bean.description
            // The pages below (my page, Mine) are hidden under this one, not paused: they reload on it.
            EventBus.getDefault().post(bean)
        }
        // Errors from any of the view model's requests end up as a toast here.
        viewModel.errorMessageResult.observe(viewLifecycleOwner) { ToastUtils.showToast(it) }
        viewModel.getIdentityList()
    }

    /**
     * Uses view rather than requireView, so a call made after the view is gone does nothing
     * instead of throwing.
     */
    private fun showAvatar(avatar: String?) {
        view?.findViewById<ImageView>(R.id.iv_head)?.loadImage(
            requireContext(), MediaUtils.buildImageUrl(avatar), defaultResId = R.mipmap.ic_user_default_head
        )
    }
}
