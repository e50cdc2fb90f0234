/*
 * Shows the detail page of one dynamic post whose id comes from the fragment arguments, with its
 * comments, a recommendation list, sharing and an address link. initData wires the views first,
 * then requests the detail and starts observing the view model. setupViews must run before
 * loadDynamicDetail, because the recommendation failure callback uses the lateinit load-state view
 * created there. Results come back through LiveData observers in observeData, which store the
 * detail in detailBean and the binding, then call bindDynamicDetail to refresh the parts that
 * depend on the author. A RefreshDetailEvent on the EventBus reloads the same id; the subscription
 * lasts from initData until onDestroyView.
 */
package com.sollanix.application.ui.detail.dynamic

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import app.binding.listenClipChange
import app.binding.setLoginRequiredClick
import app.bean.AddressBean
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.UserChecks
import app.file.WeChatShare
import app.navigation.PageNavigator
import app.util.showToast
import app.util2.KeyboardUtils
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.ui.org.AddressInfoFragment
import loadstate.LoadService
import loadstate.LoadingHost
import com.sollanix.application.R
import com.sollanix.application.bean.DynamicDetailBean
import com.sollanix.application.bean.event.RefreshDetailEvent
import com.sollanix.application.databinding.FragmentDynamicDetailBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.detail.answer.QARecommendAdapter
import com.sollanix.application.view.CommentView
import com.sollanix.application.view.dialog.InputDialogFragment
import com.sollanix.lylib.common.copyText
import com.sollanix.lylib.common.setDebouncedClick
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicDetailFragment : BaseLoadBindingFragment<FragmentDynamicDetailBinding, DynamicDetailViewModel>() {
    companion object {
        private const val BUNDLE_KEY_DYNAMIC_ID = "BUNDLE_KEY_DYNAMIC_ID"  // 动态ID
        /**
         * When true, the comment input opens automatically the first time the detail is bound.
         */
        private const val BUNDLE_KEY_IS_COMMENT_DETAIL = "BUNDLE_KEY_IS_COMMENT_DETAIL"
    }
    /**
     * Returning false leaves the first request to initData, so loadData is reached only through
     * the refresh event.
     */
    override val isLoadOnViewCreated: Boolean
        get() = false
    override fun getLoadingTargetId(): Int = R.id.ll_dynamic_detail


    override fun getLayoutId() = R.layout.fragment_dynamic_detail
    override fun initViewModel() = obtainViewModel(DynamicDetailViewModel::class.java)

    /**
     * Written only by the detail observer and read later by the share, retry and address handlers,
     * which do nothing useful while it is null.
     */
    private var detailBean: DynamicDetailBean? = null
    private lateinit var recommendAdapter: QARecommendAdapter
    /**
     * Created in setupViews, it drives the loading, failure and success states of the
     * recommendation list only, separately from the page-level controller.
     */
    private lateinit var recommendLoadStateView: LoadService

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        setupViews()
        loadDynamicDetail()
        observeData()
        setupAddressClick()
    }

    override fun loadData() {
        loadDynamicDetail()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshDetailEvent) {
        loadData()
    }

    fun bindDynamicDetail() {
        // Called again after every follow or unfollow result, so it must be repeatable: a missing
        // detail returns quietly, and a missing author shows a toast and skips the comment setup.
        val detail = binding.dynamicDetail ?: return
        val author = detail.author
        if (author == null) {
            showToast("未找到当前内容的作者")
            return
        }
        binding.setSelected(UserChecks.isSelf(author.id))
        // When opened as a comment detail, the input dialog opens the first time the detail is bound.
        if (arguments?.getBoolean(BUNDLE_KEY_IS_COMMENT_DETAIL) == true) {
            // 评论详情
            arguments?.remove(BUNDLE_KEY_IS_COMMENT_DETAIL)
            showCommentInput(detail.id)
        }
        val tvInput = requireView().findViewById<BLTextView>(R.id.tv_input_comment)
        // 评论点击事件
        tvInput.setLoginRequiredClick {
            showCommentInput(detail.id)
        }
        val isAttention = detail.isAttention
        // 评论
        val commentView = requireView().findViewById<CommentView>(R.id.comment_view)
        commentView.visibility = View.VISIBLE
        // Binding again reloads the comment list; the same "Idea" string is passed again after a
        // comment succeeds and to the input dialog.
        commentView.bind("Idea", detail.id, author.id)
        commentView.setFragment(this)
    }

    fun setupViews() {
        listenClipChange(this)

        // 初始化推荐列表
        val rvRecommend: RecyclerView = requireView().findViewById(R.id.rv_other_recommend)
        recommendLoadStateView = LoadService(rvRecommend)
        // detailBean is read when retry is tapped, because the detail observer assigns it
        // after this runs.
        run {
            recommendLoadStateView.setOnReloadListener(object : LoadingHost{
                override fun onReload() {
                    // With no detail loaded yet, the tap is ignored and the failure view stays.
                    val id = detailBean?.id ?: return
                    recommendLoadStateView.showLoading()
                    viewModel.dynamicRecommend(id) {
                        // 重试失败
                        recommendLoadStateView.showFailure()
                    }
                }
            })
        }

        recommendLoadStateView.showLoading()
        rvRecommend.layoutManager = LinearLayoutManager(this.activity)
        recommendAdapter = QARecommendAdapter(this, mutableListOf())
        // Only the like and follow buttons are handled; clicks on any other item view fall through
        // the when and do nothing.
        recommendAdapter.itemClickListener = { position, id, data, view ->
            when (view.id) {
                R.id.tv_like -> {
                    // 点赞
                    viewModel.thumbsUpOrNot2(position, id, data)
                }

                R.id.bt_follow -> {
                    // 关注
                    viewModel.focusOnOrNot2(position, id, data)
                }
            }
        }
        rvRecommend.adapter = recommendAdapter

        // 分享点击事件
        val tvShare = requireView().findViewById<TextView>(R.id.tv_share)
        tvShare.setDebouncedClick {
            // The install check runs before the popup is built, so users without the client get
            // only a toast.
            val instance = WeChatShare.getInstance(requireContext())!!
            if (!instance.isWeChatInstalled()) {
                showToast("您还未安装微信客户端")
                return@setDebouncedClick
            }
            val popupWindow = WeChatShare.getInstance(context!!, object : WeChatShare.ShareCallback {
                override fun onSuccess() {
                    // onSuccess shares with scene 1 and onFailure with scene 0, while onCancel
                    // copies the H5 link built from the argument id instead.
                    shareDynamic(1)
                }

                override fun onCancel() {
                    // 复制动态路径到剪切板
                    val text = "${RetrofitClient.h5Url}/layout/dynamicDetail?id=${arguments?.getString(BUNDLE_KEY_DYNAMIC_ID)}"
                    copyText(requireContext(), text)
                    showToast("复制成功")
                }

                override fun onFailure() {
                    shareDynamic(0)
                }
            })!!
            popupWindow.toggleSharePopup(tvShare)
        }

        // 当键盘显示时，隐藏 ll_input
        KeyboardUtils.addKeyboardVisibilityListener(requireActivity()){ isKeyboardVisible ->
            if (isKeyboardVisible) {
                // Safe calls are used because the listener is tied to the activity and may fire
                // when this fragment has no view.
                view?.findViewById<LinearLayout>(R.id.ll_input)?.visibility = View.GONE
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_input)?.visibility = View.VISIBLE
            }
        }
    }

    fun loadDynamicDetail() {
        // Without an id nothing is requested and the loading state is never shown.
        val dynamicId = arguments?.getString(BUNDLE_KEY_DYNAMIC_ID) ?: return
        getLoadStateController()?.showLoading()
        viewModel.getData(dynamicId, {
            // For example, a code of 404 gives the "deleted" message, while 500 gives the generic
            // failure text.
            val message = if (it == 403 || it == 404) "当前动态不存在或已被删除，无法访问" else "加载失败"
            showError(message)
        }) {
            // 推荐列表加载失败
            recommendLoadStateView.showFailure()
        }
    }

    private fun shareDynamic(scene: Int) {
        val detail = detailBean
        // Despite its name this holds a pair of share text and cover path; if no detail is loaded
        // both are null, and only the URL and the fixed title are passed on. For example, empty
        // content with a null nickname yields "来自的临研易够动态".
        val thumbUrl = detail?.let {
            // 分享内容：优先使用动态内容，没有则使用作者昵称拼接的默认文案
            val shareContent = if (it.content.isNullOrEmpty()) {
                "来自${it.author?.nickName ?: ""}的临研易够动态"
            } else {
                it.content
            }
            // 分享封面：取图片中第一个 mediaType 为 1 的媒体路径
            val cover =  if (!it.images.isNullOrEmpty()) {
                val images = MediaUtils.toMediaBeans(it.images)
                if (!images.isNullOrEmpty()) {
                    images.firstOrNull { image -> image.mediaType == AppMediaType.Image }?.path
                } else {
                    null
                }
            } else null
            shareContent to cover
        }
        val instance = WeChatShare.getInstance(context!!)!!
        // H5分享路径
        val url = "${RetrofitClient.h5Url}/layout/dynamicDetail?id=${arguments?.getString(BUNDLE_KEY_DYNAMIC_ID)}"
        instance.shareWebpage(
            url,
            thumbUrl?.first, requireContext(),
            thumbUrl?.second, "分享一条临研动态", scene
        )
    }

    private fun showCommentInput(dataId: String?) {
        if (dataId == null) return
        // The loading dialog opened on submit is dismissed here on failure, and by the
        // commentResult observer on success.
        val dialogFragment = InputDialogFragment(this, submit = {
            DialogHelper.showLoading(requireContext(), "评论中...")
            viewModel.comment(it.entityId, it.entityType, it.content, it.replyCommentId, {
                showToast(it.errorMessage)
                DialogHelper.dismiss()
            })
        })
        dialogFragment.setParentId(dataId)
        dialogFragment.setCategoryId(null)
        dialogFragment.setDataId("Idea")
        dialogFragment.showAtLocation(this)
    }

    fun observeData() {
        binding.setViewState(PageNavigator(this))

        // 详情
        viewModel.detailResult.observe(viewLifecycleOwner) {
            // A disabled detail shows an error and leaves detailBean and the binding unchanged. A
            // null result passes through: the binding is cleared, bindDynamicDetail returns early
            // and the page still shows success.
            if (it != null && it.isDisabled == true) {
                showError("当前动态已被禁用，无法访问")
                return@observe
            }
            // Assigned before bindDynamicDetail, so the share, retry and address handlers see the
            // new detail.
            detailBean = it
            binding.dynamicDetail = it
            // 显示更多按钮
            requireView().findViewById<ImageView>(R.id.ibt_more).visibility = View.VISIBLE
            bindDynamicDetail()
            getLoadStateController()?.showSuccess()
        }
        // 关注作者结果
        viewModel.focusOnResult.observe(viewLifecycleOwner) {
            // Only the local flag changes; bindDynamicDetail then reruns for the updated detail.
            binding.dynamicDetail?.apply {
                this.isAttention = true
            }
            bindDynamicDetail()
        }
        // 取消关注作者结果
        viewModel.cancelFocusOnResult.observe(viewLifecycleOwner) {
            binding.dynamicDetail?.apply {
                this.isAttention = false
            }
            bindDynamicDetail()
        }
        // 评论成功
        viewModel.commentResult.observe(viewLifecycleOwner) {
            // Closes the loading dialog opened on submit, then rebinds the comment view so it
            // reloads.
            DialogHelper.dismiss()
            val commentView = requireView().findViewById<CommentView>(R.id.comment_view)
            commentView.bind("Idea", binding.dynamicDetail!!.id, binding.dynamicDetail!!.author.id)
            commentView.setFragment(this)
        }
        // 推荐
        viewModel.dynamicRecommendResult.observe(viewLifecycleOwner) {
            // A state of -1 replaces the whole list; any other value is passed to updateItem and
            // then reset to -1, so the next result starts from -1 again.
            when (val state =  viewModel.state.get()!!) {
                -1 -> {
                    recommendAdapter.replaceItems(it.toMutableList())
                }
                else -> { // 更新点赞或关注状态
                    recommendAdapter.updateItem(it.toMutableList(), state)
                    viewModel.state.set(-1)
                }
            }
            recommendAdapter.replaceItems(it.toMutableList())
            // The recommendation load state is marked successful for every emitted list, including
            // results that follow a retry.
            recommendLoadStateView.showSuccess()
        }
    }

    /**
     * 设置地址点击事件
     */
    @Suppress("DEPRECATION")
    fun setupAddressClick() {
        val llAddress = requireView().findViewById<LinearLayout>(R.id.ll_address)
        llAddress.setDebouncedClick {
            // Ignored until a detail has loaded; the map page receives the address and
            // coordinates, the author's avatar, and a default head image as placeholder.
            detailBean?.apply {
                val args = bundleOf(
                    AddressInfoFragment.BUNDLE_KEY_ADDRESS to AddressBean(address, longitude = longitude, latitude = latitude),
                    AddressInfoFragment.BUNDLE_KEY_MAP_AVATAR to author.avatar,
                    AddressInfoFragment.BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER to R.drawable.head_default
                )
                navController.navigate(R.id.addressInfoFragment, args)
            }
        }
    }
}
