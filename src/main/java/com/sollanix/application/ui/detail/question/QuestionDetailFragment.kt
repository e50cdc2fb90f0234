/*
 * Shows one question with its paged answer list, and handles WeChat sharing, navigation to answer
 * publishing and switching between the hot and new tabs. initData registers for EventBus, wires
 * the views, requests the question using the id from the arguments, and then observes the view
 * model. Each question result builds the answer section before it requests answers, and each
 * answer result fills the adapter and settles the refresh layout. The fields questionId,
 * questionDetail and isAccepted are written as data arrives and read later by the click and
 * refresh handlers.
 */
package com.sollanix.application.ui.detail.question

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import app.api.RetrofitClient
import app.binding.listenClipChange
import app.binding.setLoginRequiredClick
import app.file.MediaUtils
import app.file.WeChatShare
import app.navigation.PageNavigator
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.QuestionDetailBean
import com.sollanix.application.bean.event.RefreshDetailEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.FragmentQuestionDetailBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.publish.answer.AnswerPublishFragment
import com.sollanix.lylib.common.clickNoRepeat
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.navigation.NavHostFragment
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionDetailFragment : BaseLoadBindingFragment<FragmentQuestionDetailBinding, QuestionDetailViewModel>() {
    /**
     * Created only in setupAnswerSection, which runs again on every question result, so each
     * reload replaces the adapter with an empty one.
     */
    private lateinit var answerAdapter: QuestionDetailAnswerAdapter
    /**
     * Set from the arguments in loadQuestionArguments; the refresh and load-more handlers assert
     * it is non-null.
     */
    private var questionId: String? = null
    private var questionDetail: QuestionDetailBean? = null
    /**
     * Copied from hasAcceptedAnswer and used to force the answer adapter's expanded flag on.
     */
    private var isAccepted: Boolean = false


    /**
     * The description is the question content, or a fixed fallback when the content is null or
     * empty; it is null when no question has loaded yet. The thumbnail is the path of the first
     * image-type media in images. shareType is passed through unchanged as the share scene.
     */
    private fun shareQuestion(shareType: Int) {
        val title = questionDetail?.let { it.content?.takeIf { content -> content.isNotEmpty() } ?: "分享一条临研问题" }
        var imgUrl: String? = null
        questionDetail?.images?.takeIf { it.isNotEmpty() }?.apply {
            imgUrl = MediaUtils.helper.toMediaBeans(questionDetail?.images)?.firstOrNull { it.mediaType == AppMediaType.Image }?.path
        }

        // The link uses the id from the arguments, not the questionId field, so it can be built
        // before the detail has loaded.
        WeChatShare.create(context!!)!!.shareWebpage(
            url = "${RetrofitClient.instance.getH5Url()}/layout/questionDetail?id=${arguments?.getString("BUNDLE_KEY_QUESTION_ID")}",
            title = questionDetail?.title ?: "问题",
            context = requireContext(),
            thumbUrl = imgUrl,
            description = title,
            scene = shareType,
        )
    }


    private fun setupViews() {
        listenClipChange(this)
        requireView().findViewById<BLButton>(R.id.bt_go_answer).setLoginRequiredClick{
            // The result observer is attached to the current back stack entry before navigating,
            // so a true value set by the publish screen reloads this question's answers when the
            // user comes back.
            val controller = NavHostFragment.findNavController(this@QuestionDetailFragment)
            // 监听结果返回
            controller.currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Boolean>("KEY_CONTROLLER_ANSWER_RESULT")
                ?.observe(viewLifecycleOwner) { result ->
                    if (result) {
                        // 结果为 true 时刷新回答列表
                        questionId?.let {
                            viewModel.getAnswerList(it)
                        }
                    }
                }
            // 跳转前准备参数
            controller.navigate(
                R.id.action_questionDetailFragment_to_answerPublishFragment,
                Bundle().apply {
                    putString(AnswerPublishFragment.BUNDLE_KEY_QUESTION_ID, questionId)
                }
            )
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // A pull-to-refresh reloads from the start, and a load-more (below) asks for the next
            // page.
            viewModel.getAnswerList(questionId!!, isLoadMore = false)
        }
        // 设置加载更多监听
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            viewModel.getAnswerList(questionId!!, isLoadMore = true)
        }
        requireView().findViewById<TextView>(R.id.tv_share).clickNoRepeat {
            //分享
            if (!WeChatShare.create(requireContext())!!.isWeChatInstalled()) {
                ToastUtils.showToast("您还未安装微信客户端")
                return@clickNoRepeat
            }
            //分享
            WeChatShare.create(
                context!!, object : WeChatShare.ShareCallback {
                    override fun onSuccess() {
                        shareQuestion(1)
                    }

                    override fun onCancel() {
                        // A cancel copies the same H5 link that shareQuestion sends, so the user
                        // can still paste it.
                        requireContext().copyToClipboard(
                            "${RetrofitClient.instance.getH5Url()}/layout/questionDetail?id=${arguments?.getString("BUNDLE_KEY_QUESTION_ID")}"
                        )
                        ToastUtils.showToast("复制成功")
                    }

                    override fun onFailure() {
                        shareQuestion(0)
                    }
                })!!.toggleSharePopup(requireView().findViewById(R.id.tv_share))
        }
        KeyboardUtils.addKeyboardVisibilityListener(requireActivity()) {
            // Hides the input bar while the keyboard is visible and shows it again when the
            // keyboard closes.
            view?.findViewById<LinearLayout>(R.id.ll_input)?.apply {
                if (it) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Order matters: the EventBus subscription and view listeners exist before the first
        // request, and the observers are attached right after it.
        EventBus.getDefault().register(this)
        setupViews()
        loadQuestionArguments()
        observeViewModel()
    }

    private fun loadQuestionArguments() {
        // Without an id in the arguments nothing loads. On failure, 403 and 404 show a not-found
        // message and any other code shows a generic failure.
        arguments?.getString("BUNDLE_KEY_QUESTION_ID")?.let { id ->
            questionId = id
            viewModel.getQuestionDetail(id) { httpCode ->
                val message = when(httpCode){
                    403, 404 -> "当前问答不存在或已被删除，无法访问"
                    else -> "加载失败"
                }
                showError(message)
            }
        }
    }

    /**
     * 切换标签样式
     */
    private fun updateTabStyles(isHotSelected: Boolean) {
        // 设置热门按钮样式
        requireView().findViewById<BLTextView>(R.id.tv_hot).background =
            DrawableCreator.Builder()
                .setCornersRadius(CommonUtils.dpToPx(context!!, 9f))
                .apply {
                    if (isHotSelected) {
                        setSolidColor(Color.parseColor("#FFFFFF"))
                    } else {
                        setSolidColor(Color.TRANSPARENT)
                    }
                }
                .build()
        requireView().findViewById<BLTextView>(R.id.tv_hot).setTextColor(
            Color.parseColor(if (isHotSelected) "#292929" else "#999999")
        )
        // 设置其他按钮样式
        requireView().findViewById<BLTextView>(R.id.tv_new).background =
            DrawableCreator.Builder()
                .setCornersRadius(CommonUtils.dpToPx(context!!, 9f))
                .apply {
                    if (isHotSelected) {
                        setSolidColor(Color.TRANSPARENT)
                    } else {
                        setSolidColor(Color.parseColor("#FFFFFF"))
                    }
                }
                .build()
        requireView().findViewById<BLTextView>(R.id.tv_new).setTextColor(
            Color.parseColor(if (!isHotSelected) "#292929" else "#999999")
        )
        // 重新请求列表
        questionId?.apply {
            // The new tab sets onlyMine to true and the hot tab sets it to false, then page one is
            // requested again. The tab colours change even when questionId is still null, but the
            // list is only requested when it is set.
            viewModel.onlyMine = !isHotSelected
            viewModel.getAnswerList(this@apply)
        }
    }

    override val isLoadOnViewCreated: Boolean get() {
        // The first load comes from initData, not from view creation.
        return false
    }

    override fun getLoadingTargetId(): Int? {
        // The loading and error states cover this container.
        return R.id.ll_question_detail
    }

    override fun loadData() {
        // This fetches the question again; its observer then rebuilds the answer section and
        // reloads the answers.
        loadQuestionArguments()
    }

    override fun onDestroyView() {
        // Pairs with the register in initData, which runs once for each created view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Both refresh events reload the question on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(message: RefreshHomeEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(message: RefreshDetailEvent) {
        loadData()
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_question_detail
    }

    override fun initViewModel(): QuestionDetailViewModel {
        return obtainViewModel(QuestionDetailViewModel::class.java)
    }


    private fun observeViewModel() {

        // The binding's presenter and callback receive navigators tied to this fragment.
        binding.presenter = PageNavigator(this)
        binding.callback = ContentNavigator(this)

        viewModel.getQuestionDetailResult().observe(viewLifecycleOwner) { data ->

            if(data?.isDisabled == true){
                // A disabled question shows an error and stops, leaving questionDetail and the
                // list unchanged.
                showError("当前问题已被禁用，无法访问")
                return@observe
            }

            questionDetail = data
            requireView().findViewById<ImageView>(R.id.ibt_more).visibility = View.VISIBLE
            // 设置回答区域
            setupAnswerSection()
            viewModel.getAnswerList(data!!.id)
            isAccepted = data.hasAcceptedAnswer ==true
            // The adapter receives the question author's id as currentUserId.
            answerAdapter.currentUserId = data.author?.id
            answerAdapter.questionId = data.id
            binding.setDetail(data)
            // 加载完成，显示内容
            getLoadStateController()?.showContent()
        }

        viewModel.answerListResult.observe(viewLifecycleOwner) { listBean ->
            if (!listBean.items.isNullOrEmpty()) {
                // Only non-empty results update expanded: it is true when the first answer is
                // accepted or the question reports an accepted answer.
                answerAdapter.expanded = listBean.items.first().isAccepted || isAccepted
            }
            answerAdapter.updateAnswers(listBean.items.toMutableList(), listBean.isLoadMore)
            // 关闭刷新状态
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

            // 判断是否没有更多数据
            if (listBean.isLoadMore == true) {
                // Pages hold 20 items, so a load-more page that returns, say, 13 items marks the
                // end. Refresh results never set the end state.
                if (listBean.items.size < 20) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
            }
            requireView().findViewById<TextView>(R.id.tv_answer_num).setText("回答 ${listBean.totalCount}")
            // The hot/new tab row is hidden when the total count is 0.
            requireView().findViewById<BLLinearLayout>(R.id.ll_type).visibility = if(listBean.totalCount==0)View.GONE else View.VISIBLE
        }
        // A second result channel under the key "Answer": any string value reloads the answer
        // list.
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<String>("Answer")
            ?.observe(viewLifecycleOwner) { result ->
                viewModel.getAnswerList(questionId!!)
            }
    }

    /**
     * 设置回答区域
     */
    private fun setupAnswerSection() {
        // These listeners are set again on every question result; each assignment replaces the
        // previous one.
        requireView().findViewById<BLTextView>(R.id.tv_hot).clickNoRepeat {
            updateTabStyles(true)
        }
        // 点击切换到最新
        requireView().findViewById<BLTextView>(R.id.tv_new).clickNoRepeat {
            updateTabStyles(false)
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        // 设置布局管理器
        requireView().findViewById<RecyclerView>(R.id.rv_answer).layoutManager = linearLayoutManager
        // 设置适配器
        answerAdapter = QuestionDetailAnswerAdapter(this, ArrayList(), questionDetail?.title, {
            // The adapter's callback overwrites the count with the number of answers it currently
            // holds, replacing the server totalCount shown by the answer observer.
            requireView().findViewById<TextView>(R.id.tv_answer_num).setText("回答 ${answerAdapter.answers.size}")
        })
        answerAdapter.itemClickListener = FocusLikeClickListener(answerAdapter)
        requireView().findViewById<RecyclerView>(R.id.rv_answer).adapter = answerAdapter
        // The click listener reads answerAdapter.viewModel when a click happens, so assigning it
        // after the listener is enough.
        answerAdapter.viewModel = viewModel
    }

    /**
     * Routes an answer item's click by view id: the like view toggles the thumbs-up, the follow
     * button toggles following, and any other view is ignored. The position, id and item pass
     * through to the view model unchanged.
     */
    class FocusLikeClickListener(val answerAdapter: QuestionDetailAnswerAdapter): (Int, String, IFocusLikeData, View) -> Unit{
        override fun invoke(position:Int, id: String, item: IFocusLikeData, view: View) {
            if(view.id == R.id.tv_like){
                answerAdapter.viewModel?.thumbsUpOrNot2(position, id, item)
            }else if(view.id == R.id.bt_follow){
                answerAdapter.viewModel?.focusOnOrNot2(position, id, item)
            }
        }
    }
}
