/*
 * Shows one answer with its question, comments and a list of recommendations. The answer id comes
 * from the arguments and is passed to the view model, and the view is built when `detailResult`
 * emits. That observer binds the answer, the question block and the comment view, then asks for
 * recommendations. Clicks on accept, like, follow, comment and share call view model methods, and
 * their results return through the LiveData observed in `observeData`. Refresh events and the
 * load-state retry go through `loadData`, so every reload runs the detail observer again;
 * `observeData` and `onDestroyView` must pair once per view.
 */
package com.sollanix.application.ui.detail.answer

import com.sollanix.application.bean.OtherBaseRecommend
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.RetrofitClient
import app.binding.listenClipChange
import app.binding.setLoginRequiredClick
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.WeChatShare
import app.navigation.PageNavigator
import app.util.ToastUtils
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerDetailBean
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.event.RefreshDetailEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.FragmentAnswerDetailBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.publish.answer.AnswerPublishFragment
import com.sollanix.application.view.CommentView
import com.sollanix.application.view.dialog.InputDialogFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.navigation.NavHostFragment
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnswerDetailFragment : BaseLoadBindingFragment<FragmentAnswerDetailBinding, AnswerDetailViewModel>(){

    /**
     * Read from the arguments again on every load; if the argument is missing it stays null and
     * nothing is requested.
     */
    private var answerId: String? = null
    /**
     * Last bean that passed the disabled check, read by `shareAnswer` and `bindQuestion`; after an
     * acceptance `binding.answerDetail` holds a copy and this field keeps the older bean.
     */
    private var answerDetail: AnswerDetailBean? = null
    private lateinit var recommendAdapter: QARecommendAdapter
    /**
     * Shared by the expand button and the question text click; `bindQuestion` applies it again on
     * each reload, so the expanded state survives a refresh.
     */
    private var isExpanded = false
    /**
     * Kept so `onDestroyView` can remove the same listener from the decor view.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun initViewModel(): AnswerDetailViewModel  =
        obtainViewModel(AnswerDetailViewModel::class.java)

    override fun getLayoutId() = R.layout.fragment_answer_detail

    /**
     * `loadAnswer` starts the request before `observeData` attaches observers; a LiveData observer
     * added later still receives the latest value, so the first result is not lost.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        loadAnswer()
        observeData()
        setupClickListeners()
    }


    override val isLoadOnViewCreated = false

    override fun getLoadingTargetId(): Int = R.id.ll_answer_detail

    /**
     * Reloads by reading the arguments again; both EventBus subscribers end here.
     */
    override fun loadData() {
        loadAnswer()
    }

    private fun setupClickListeners() {
        listenClipChange(this)
        binding.questionArea.expandView.singleClick {
            isExpanded = !isExpanded
            binding.enabled = isExpanded
            binding.questionArea.expandView.text = (if (isExpanded) "收起" else "展开") + "问题描述"
        }
        /**
         * 查看全部回答
         */
        binding.questionArea.answerCountView.singleClick {
            // `binding.answerDetail` is null until the first detail arrives, so before that the
            // click does nothing.
            binding.answerDetail?.let {
                val questionId = it.questionId
                NavHostFragment.findNavController(this).navigate(
                    R.id.questionDetailFragment, Bundle().apply {
                        putString("BUNDLE_KEY_QUESTION_ID", questionId)
                    }

                )
            }
        }

        /**
         * 我也答一个
         */
        binding.questionArea.answerButton.setLoginRequiredClick {
            binding.answerDetail?.let { answer ->
                val questionId = answer.questionId
                val controller = NavHostFragment.findNavController(this)
                // The observer is attached to this fragment's own back stack entry before
                // navigating; when `KEY_CONTROLLER_ANSWER_RESULT` is set to true there, the
                // recommendations for the current answer are fetched again.
                controller.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
                    "KEY_CONTROLLER_ANSWER_RESULT"
                )?.observe(viewLifecycleOwner) {
                    if (it && answerId != null) {
                        viewModel.qaRecommend(answerId!!)
                    }
                }
                controller.navigate(R.id.answerPublishFragment, Bundle().apply {
                    putString(AnswerPublishFragment.BUNDLE_KEY_QUESTION_ID, questionId)
                })
            }
        }
        // Acceptance needs a confirm dialog; its result comes back through `acceptResult`.
        binding.contentArea.actionButton.setLoginRequiredClick {
            binding.answerDetail?.let { answer ->
                DialogHelper.showConfirm(
                    context = context!!,
                    title = "是否将该回答采纳为最佳答案？",
                    content = "采纳后，该回答将优先展示，一个问题只能采纳一个回答哦。",
                    onConfirm = {
                        viewModel.acceptAnswerById(answer.id)
                    }
                )
            }
        }
        binding.contentArea.authorArea.root.singleClick {
            // Anonymous answers do not open the author's page.
            if (binding.answerDetail?.isAnonymous == true) return@singleClick
            findNavController().navigate(R.id.userHomePageFragment, Bundle().apply {
                putString("BUNDLE_KEY_USER_ID", binding.answerDetail?.creatorId)
            })
        }
        binding.rvOtherGreatAnswers.layoutManager = LinearLayoutManager(activity)
        recommendAdapter = QARecommendAdapter(this, arrayListOf())
        // Dispatch is by the id of the clicked child view; clicks on any other view are ignored.
        recommendAdapter.itemClickListener = { position, id, v, view ->
            if (view.id == R.id.tv_like) {
                viewModel.thumbsUpOrNot2(position, id, v)
            } else if (view.id == R.id.bt_follow) {
                viewModel.focusOnOrNot2(position, id, v)
            }
        }
        binding.rvOtherGreatAnswers.adapter = recommendAdapter

        binding.tvShare.singleClick {
            // This instance is only used for the install check; the popup uses a second instance
            // that has callbacks.
            val wxShare = WeChatShare.create(requireContext())!!

            if (!wxShare.isWeChatInstalled()) {
                ToastUtils.showToast("您还未安装微信客户端")
                return@singleClick
            }
            // 获取 WeChatShare 实例
            val wxShareWithCallback =
                WeChatShare.create(context!!, object : WeChatShare.ShareCallback {
                    override fun onSuccess() {
                        shareAnswer(1)
                    }

                    override fun onCancel() {
                        // The link uses the question id, or an empty value before loading, plus
                        // the raw answer-id argument; for question "q1" and answer "a9" it becomes
                        // h5Url + "/layout/answerDetail?id=q1&answerId=a9".
                        requireContext().copyToClipboard("${RetrofitClient.instance.h5Url}/layout/answerDetail?id=${binding.answerDetail?.questionId ?: ""}&answerId=${arguments?.getString("BUNDLE_KEY_ANSWER_ID")}")
                        ToastUtils.showToast("复制成功")
                    }

                    override fun onFailure() {
                        shareAnswer(0)
                    }
                })!!
            wxShareWithCallback.toggleSharePopup(binding.tvShare)
        }

        // The comment input bar is hidden while the soft keyboard is open and shown again once it
        // closes. The listener is removed with the view.
        keyboardListener = KeyboardUtils.addKeyboardVisibilityListener(requireActivity()) { isOpen ->
            if (isOpen) {
                binding.root.findViewById<LinearLayout>(R.id.ll_input)?.visibility = View.GONE
            } else {
                binding.root.findViewById<LinearLayout>(R.id.ll_input)?.visibility = View.VISIBLE
            }
        }
    }

    private fun loadAnswer() {
        answerId = arguments?.getString("BUNDLE_KEY_ANSWER_ID")
        answerId?.let {
            // The loading state appears only when an id exists; the error callback gets a code,
            // where 403 and 404 map to the "not found or deleted" message and anything else to a
            // generic failure.
            getLoadStateController()?.showLoading()
            viewModel.getDetail(it) {
                showError(
                    when (it) {
                        403, 404 -> "当前回答不存在或已被删除，无法访问"
                        else -> "加载失败"
                    }
                )
            }
        }
    }

    /**
     * A description and thumbnail are set only when the answer has images, with empty content
     * replaced by a default line; text-only answers are shared with both as null.
     */
    private fun shareAnswer(i: Int) {
        var desc: String? = null
        var imagePath: String? = null
        answerDetail?.let {
            val images = it.images
            if (!images.isNullOrEmpty()) {
                desc = if (!it.content.isNullOrEmpty()) it.content else "分享一条精彩回答"
                // The thumbnail is the first media entry of image type; if none is found, the
                // thumbnail stays null.
                imagePath = MediaUtils.helper.toMediaBeans(images)?.firstOrNull {
                    it.mediaType == AppMediaType.Image
                }?.path
            }
        }
        // 开启微信分享
        WeChatShare.create(context!!)!!
            .shareWebpage(
                webpageUrl = "${RetrofitClient.instance.h5Url}/layout/answerDetail?id=${binding.answerDetail?.questionId ?: ""}&answerId=${arguments?.getString("BUNDLE_KEY_ANSWER_ID")}",
                title = answerDetail?.question?.title ?: "回答",
                context = requireContext(),
                thumbPath = imagePath, description = desc,
                scene = i
            )
    }

    private fun observeData() {
        // EventBus throws if the same subscriber registers twice, so this must run once for each
        // `onDestroyView`.
        EventBus.getDefault().register(this)
        binding.extra = PageNavigator(this)
        viewModel.detailResult.observe(viewLifecycleOwner) { bean ->
            if (bean?.isDisabled == true) {
                showError("当前回答已被禁用，无法访问")
                return@observe
            }
            // Recommendations are requested on every emission, including reloads after refresh
            // events.
            viewModel.qaRecommend(bean.id)
            answerDetail = bean
            binding.answerDetail = bean
            getLoadStateController()?.showSuccess()
            binding.root.findViewById<ImageView>(R.id.ibt_more).visibility = View.VISIBLE
            bindQuestion()
            binding.root.findViewById<CommentView>(R.id.comment_view).apply {
                bind(entityType = "Answer", entityId = bean.id, authorId = bean.author.id)
                setFragment(this@AnswerDetailFragment)
                isAnonymous = bean.isAnonymous
            }

            // The click listener is set again on each emission so it captures the newest bean id.
            binding.root.findViewById<BLTextView>(R.id.tv_input_comment).setLoginRequiredClick {
                this.openCommentInput(parentId = bean.id)
            }
            arguments?.let {
                // This runs on every detail emission, so the flag is cleared after its first use
                // and later reloads from a refresh event or retry leave the comment input closed.
                if (it.getBoolean("BUNDLE_KEY_IS_COMMENT_DETAIL")) {
                    it.putBoolean("BUNDLE_KEY_IS_COMMENT_DETAIL", false)
                    //点开评论框
                    openCommentInput(parentId = bean.id)
                }
            }
        }
        // Runs after a successful comment: it dismisses the loading dialog opened in
        // `openCommentInput` and binds the comment view again with the current answer's ids.
        viewModel.commentResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            binding.root.findViewById<CommentView>(R.id.comment_view).apply {
                bind(
                    entityType = "Answer",
                    entityId = binding.answerDetail!!.id,
                    authorId = binding.answerDetail!!.author.id
                )
                setFragment(this@AnswerDetailFragment)
            }
        }
        viewModel.acceptResult.observe(viewLifecycleOwner) {
            //已采纳
            binding.root.findViewById<BLButton>(R.id.bt_adopt).visibility = View.GONE
            // Only the binding gets the accepted copy; the `answerDetail` field keeps the earlier
            // bean.
            binding.answerDetail =
                viewModel.detailResult.value!!.copy(isAccepted = true)
            // This fragment also subscribes to `RefreshHomeEvent`, so posting it reloads this page
            // as well.
            EventBus.getDefault().post(RefreshHomeEvent())
        }
        // Other answers are listed first, then recommended questions; the header text is set by
        // the last non-null group, and if both are null the adapter is given an empty list.
        viewModel.qaRecommendResult.observe(viewLifecycleOwner) {
            val temp = ArrayList<Any>()
            if (it.otherAnswers != null) {
                temp.addAll(it.otherAnswers)
                binding.root.findViewById<TextView>(R.id.tv_other_great_answers).text =
                    "更多精彩回答"
            }
            if (it.recommendQuestions != null) {
                temp.addAll(it.recommendQuestions)
                binding.root.findViewById<TextView>(R.id.tv_other_great_answers).text =
                    "推荐问题"
            }
            recommendAdapter.replaceItems(temp as List<OtherBaseRecommend<*>>)
        }
    }

    /**
     * The dialog callback shows a loading dialog before sending; an error dismisses it and shows a
     * toast, while success is handled in the `commentResult` observer.
     */
    private fun openCommentInput(parentId: String?) {
        val dialog = InputDialogFragment(
            fragment = this@AnswerDetailFragment
        ) {
            DialogHelper.showLoading(requireContext(),"评论中...")
            viewModel.comment(
                entityId = it.entityId,
                entityType = it.entityType,
                content = it.content,
                repliedCommentId = it.replyCommentId
            ) { error ->
                DialogHelper.dismiss()
                ToastUtils.showToast(error.errorMessage)
            }
        }
        // The parent id is the answer id, so a new comment attaches to the answer itself.
        dialog.setParentId(parentId)
        dialog.setCategoryId(null)
        dialog.setDataId("Answer")
        dialog.showAtLocation(this)
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in `observeData`, so a new view can
        // register again.
        EventBus.getDefault().unregister(this)
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }

    /**
     * Both events trigger a full reload through `loadData`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refresh: RefreshHomeEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshDetailEvent) {
        loadData()
    }

    /**
     * Collapses the description to three lines and decides after layout whether the expand button
     * is needed.
     */
    private fun bindQuestion() {
        binding.enabled = isExpanded
        val question = answerDetail?.question
        binding.root.findViewById<TextView>(R.id.tv_question_des).apply {
            maxLines = 3
            text = question?.content
            val mediaList = MediaUtils.helper.toMediaBeans(question?.images)
            // `lineCount` is only valid after layout, hence the post; for example, 2 lines with 4
            // images shows the button, and 3 lines with 2 images hides it.
            post {
                // 文字不超过 3 行且图片不超过 3 张时隐藏展开按钮
                binding.root.findViewById<BLTextView>(R.id.tv_expand).visibility =
                    if (lineCount <= 3 && (mediaList == null || mediaList.isEmpty() || mediaList.size <= 3))
                        View.GONE
                    else
                        View.VISIBLE
                requestFocus()

            }
            // Tapping the text can only expand it; collapsing is left to the expand button.
            singleClick {
                if (!isExpanded) {
                    isExpanded = !isExpanded
                    binding.enabled = isExpanded
                    binding.questionArea.expandView.text = (if (isExpanded) "收起" else "展开") + "问题描述"
                }
            }
        }
    }
}
