/*
 * Shows the comment list for one entity inside a loading-state wrapper, and turns taps on comments
 * into popups, input dialogs and navigation. bind stores the entity type and id and asks the
 * shared CommonViewModel for the list. Results come back through LiveData observers that are
 * registered on attach; they fill CommentAdapter, set the count and toggle the "more" link.
 * Submits, deletes, posts to commentLiveData and RefreshDetailEvent all lead back to
 * getCommentList. The view must be attached, so that viewModel is assigned, before any submit
 * callback runs, and detach removes every observer and the EventBus registration.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import network.ApiError
import com.sollanix.application.R
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.bean.CommentResultBean
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.RefreshDetailEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.common.CommonViewModel
import com.sollanix.application.ui.detail.dynamic.CommentAdapter
import com.sollanix.application.view.dialog.InputDialogFragment
import com.sollanix.lylib.base.bean.BaseCloseEvent
import com.sollanix.lylib.common.click
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper
import app.file.UserChecks
import loadstate.LoadService
import loadstate.LoadingHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.CommentPopup
import app.popup.ComplaintPopup
import app.popup.MineMorePopup
import app.util2.SharedPrefs
import app.util.ToastUtils

@SuppressLint("AppCompatCustomView")
class CommentView : FrameLayout {
    /**
     * Called on each list result that arrives while the view is visible, even when an empty
     * load-more page is then ignored.
     */
    private var onRefreshed: (() -> Unit)? = null
    private lateinit var mTvMore: TextView
    private lateinit var mTvCount: TextView
    private lateinit var mRvComment: RecyclerView
    /**
     * Passed to the adapter through setLoggedIn, and used to show the reply target as anonymous
     * when the target is the author; bind does not set it.
     */
    var isAnonymous: Boolean? = null
    var loadingStateView: LoadService? = null
    var authorId: String? = null
    /**
     * Assigned in onAttachedToWindow, so reading it earlier, for example from a submit callback,
     * throws because it is lateinit.
     */
    lateinit var viewModel: CommonViewModel
    /**
     * The observer instances are kept so that onDetachedFromWindow can remove exactly the ones
     * added in observeViewModel.
     */
    private var commentObserver: Observer<Any>? = null
    private var errorObserver: Observer<ApiError>? = null
    private var commentListObserver: Observer<BaseListBean<CommentItem>>? = null
    private var commentResultObserver: Observer<CommentResultBean>? = null
    private var deleteCommentObserver: Observer<String>? = null
    private lateinit var commentAdapter: CommentAdapter
    private var entityId: String? = null
    private var entityType: String? = null
    private var fragment: Fragment? = null
    /**
     * When true, load-more pages are accepted, the "more" link stays hidden and every reply is
     * expanded.
     */
    var showAllComments: Boolean = false
    /**
     * Any value posted here reloads the list. It is handed to PopDeleteCallback so that a delete
     * started from a popup can trigger a refresh.
     */
    val commentLiveData = MutableLiveData<Any>()
    private fun initViews() {
        // Inflated without a parent; the LoadService wraps it, and its loadLayout is added as this
        // view's child at the end of initViews.
        val rootView = inflate(context, R.layout.comment_layout, null)
        val loadingStateView = LoadService(rootView)
        // Stays in the loading state until the first list result calls showContent.
        loadingStateView.showLoading()
        loadingStateView.setOnReloadListener(object : LoadingHost {
            override fun onReload() {
                this@CommentView.loadingStateView?.showLoading()
                loadComments()
            }
        })
        this.loadingStateView = loadingStateView
        mTvMore = rootView.findViewById(R.id.tv_more)
        mTvCount = rootView.findViewById(R.id.tv_comment_num)
        mRvComment = rootView.findViewById(R.id.rv_comment)
        val layoutManager = LinearLayoutManager(context)
        mRvComment.layoutManager = layoutManager
        // In order, the adapter callbacks open the top-level comment input, show options by
        // position, open a user's home page, show options for an item, and show the menu for a
        // comment or for one of its replies.
        commentAdapter = CommentAdapter(
            context, mutableListOf(),
            {
                // Does nothing if setFragment was never called.
                fragment?.let {
                    val inputDialog = InputDialogFragment(it,
                        submit = CommentSubmitCallback(it, this)
                    )
                    inputDialog.parentId = entityId
                    // A null categoryId means a top-level comment, whereas the reply path in
                    // showCommentOptions passes the target's categoryId.
                    inputDialog.categoryId = null
                    inputDialog.dataId = entityType
                    inputDialog.showAtLocation(it)
                }
            }, {
                showCommentOptions(commentAdapter.items[it])
            }
            ,
            { userId ->
                val navController = findNavController()
                val bundle = Bundle().apply {
                    putString("BUNDLE_KEY_USER_ID", userId)
                }
                navController.navigate(R.id.userHomePageFragment, bundle)
            }
            , ::showCommentOptions
            , {
                showCommentMenu(commentAdapter.items[it])
            }, { position, replyPosition ->
                showCommentMenu(commentAdapter.items[position], replyPosition)
            }
        )//实例化一个CommentAdapter对象
        mTvMore.click {
            val finalBundle = bundleOf()
            // The bundle key depends on the entity type. For example, "Article" stores the id
            // under BUNDLE_KEY_ARTICLE_ID, and every other type apart from "Idea", including
            // "Answer", uses the answer key.
            when (entityType) {
                "Idea" -> finalBundle.putString("BUNDLE_KEY_DYNAMIC_ID", entityId)
                "Article" -> finalBundle.putString("BUNDLE_KEY_ARTICLE_ID", entityId)
                else -> finalBundle.putString("BUNDLE_KEY_ANSWER_ID", entityId)
            }
            findNavController().navigate(R.id.commentFragment, finalBundle)
        }
        mRvComment.adapter = commentAdapter
        addView(this.loadingStateView?.loadLayout)
    }

    /**
     * When index is null the top-level comment is used; otherwise the reply at that index is used,
     * so index 2 picks the third reply. Your own comment opens a copy/delete popup, anyone else's
     * opens a complaint popup, and nothing is shown when the chosen item's id is null.
     */
    private fun showCommentMenu(element: CommentItem, index: Int? = null) {
        var bean: CommentItem? = null
        bean = if (index == null) {
            element
        } else {
            element.replies!![index]
        }
        var popupWindow: PopupWindow? = null
        bean?.let {
            bean.id?.let { id ->
                popupWindow = if (UserChecks.instance.isCurrentUser(it.creatorId)) {
                    MineMorePopup(context, {
                        copyToClipboard(context, bean.text)
                        DialogHelper.showTips(context)
                    }, {
                        // The delete result arrives through deleteCommentResult, and the observer
                        // for it reloads the list.
                        viewModel.delComment(id)
                    })
                } else {
                    // 举报类型由所属内容类型决定
                    val complaintType = when (entityType) {
                        "Idea" -> "IdeaComment"
                        "Article" -> "ArticleComment"
                        "Answer" -> "AnswerComment"
                        else -> ""
                    }
                    ComplaintPopup(
                        this,
                        complaintType,
                        it.text,
                        id,
                        it.creatorId,
                        {
                            copyToClipboard(context, bean.text)
                            DialogHelper.showTips(context)
                        }
                    )
                }

                // rootView here is View.getRootView of this view, and the popup is anchored at its
                // bottom.
                popupWindow?.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
            }

        }
    }

    /**
     * The three list loaders do nothing while entityId is null. They rely on entityType being
     * non-null whenever entityId is set, which bind ensures by setting both together.
     */
    private fun getCommentList() {
        entityId?.let { viewModel.getCommentList(it, entityType!!) }
    }

    /**
     * Passes true to request the next page; loadComments passes false to reload from the start.
     */
    fun loadMoreComments() {
        entityId?.let { viewModel.getCommentList(it, entityType!!, true) }
    }

    fun loadComments() {
        entityId?.let { viewModel.getCommentList(it, entityType!!, false) }
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        // Takes the CommonViewModel from the nearest ViewModelStoreOwner, so it is shared with the
        // other users of that owner; if there is no owner, a fresh instance is created.
        viewModel = findViewTreeViewModelStoreOwner()?.let {
            (ViewModelProvider(it).get(CommonViewModel::class.java)) ?: (CommonViewModel())
        } ?: run {
            CommonViewModel()
        }
        // Must run after viewModel is assigned, because the observers read its LiveData.
        observeViewModel()
    }

    /**
     * Undoes everything done in onAttachedToWindow, so a view that is re-attached does not end up
     * with duplicate subscribers or observers.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        commentObserver?.let { commentLiveData.removeObserver(it) }
        errorObserver?.let { viewModel.errorResult.removeObserver(it) }
        commentListObserver?.let { viewModel.commentListResult.removeObserver(it) }
        commentResultObserver?.let { viewModel.commentResult.removeObserver(it) }
        deleteCommentObserver?.let { viewModel.deleteCommentResult.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun bind(
        entityType: String,
        entityId: String,
        authorId: String,
        isAnonymous: Boolean? = null,
        onRefreshed: (() -> Unit)? = null
    ) {
        this.entityType = entityType
        this.entityId = entityId
        this.authorId = authorId
        // True only when the argument is exactly true; both null and false give false.
        showAllComments = isAnonymous == true
        this.onRefreshed = onRefreshed
        // The loading state is shown until the commentListResult observer calls showContent.
        loadingStateView?.showLoading()
        getCommentList()
    }

    /**
     * 监听刷新详情页的消息
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread and reloads the list on each RefreshDetailEvent received while the
     * view is attached.
     */
    fun refresh(event: RefreshDetailEvent) {
        getCommentList()
    }

    /**
     * A null comment is ignored. Otherwise a CommentPopup is built with copy, complaint, delete
     * and reply actions, and the content type is mapped from entityType in the same way as in
     * showCommentMenu.
     */
    private fun showCommentOptions(comment: CommentItem?) {
        comment?.let {
            val contentType = when (entityType) {
                "Idea" -> "IdeaComment"
                "Article" -> "ArticleComment"
                "Answer" -> "AnswerComment"
                else -> ""
            }
            val isCurrentUser = UserChecks.instance.isCurrentUser(it.creatorId)
            CommentPopup(
                this,
                isCurrentUser,
                it.id,
                it.author?.nickName,
                {
                    copyToClipboard(context, comment.text)
                    DialogHelper.showTips(context)
                }, ComplaintCallback(it,contentType)
                , PopDeleteCallback(it,contentType,this),
                { categoryId, otherUserName ->
                    fragment?.let { fragment ->
                        val inputDialogFragment =
                            InputDialogFragment(
                                fragment,
                                replyTarget = if (isAnonymous == true && categoryId == authorId) "匿名用户" else otherUserName,
                                submit = ReplySubmitCallback(fragment, this)
                            )
                        // parentId carries the entity id, categoryId carries the reply target
                        // chosen in the popup, and dataId carries the entity type.
                        inputDialogFragment.let {
                            it.parentId = entityId
                            it.categoryId = categoryId
                            it.dataId = entityType
                            it.showAtLocation(fragment)
                        }
                    }
                }
            ).showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        }

    }

    /** 观察ViewModel中的LiveData */
    private fun observeViewModel() {
        // If no lifecycle owner is found at attach time, nothing is observed.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            commentLiveData.observe(lifecycleOwner, Observer<Any> {
                getCommentList()
            }.also { commentObserver = it })
            viewModel.errorResult.observe(lifecycleOwner, Observer<ApiError> {
                ToastUtils.showToast(it.errorMessage)
                // Error codes 401 and 423 end the session: stored credentials are cleared, close
                // and tab events are posted, and navigation returns to the login screen.
                if (it.errorCode == 401
                    || it.errorCode == 423
                ) {
                    SharedPrefs.instance.apply {
                        getStringOrInt("userId")?.let {
                            // The unbind event is posted only when a non-empty userId was stored.
                            if (it.isNotEmpty())
                                EventBus.getDefault().post(UnbindJpushEvent())
                        }
                        removeKey("token")
                        removeKey("userId")
                        removeKey("userInfo")
                        EventBus.getDefault().post(BaseCloseEvent())
                        // 登录界面
                        EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                        // Pops back to mainFragment, which stays on the stack, before opening
                        // login, so that login sits directly above main.
                        findNavController().popBackStack(R.id.mainFragment, false)
                        findNavController().navigate(R.id.loginFragment)
                    }

                }
            }.also { errorObserver = it })
            viewModel.commentListResult.observe(lifecycleOwner, Observer { pagedResult: BaseListBean<CommentItem> ->
                loadingStateView?.showContent()
                // Without showAllComments, load-more pages are dropped, so only the first page is
                // ever shown.
                if (!showAllComments && pagedResult.isLoadMore == true) return@Observer
                // A hidden view ignores results, and onRefreshed is not called.
                if (visibility == VISIBLE) {
                    onRefreshed?.invoke()
                    // An empty load-more page leaves the adapter and the count as they were.
                    if (pagedResult.isLoadMore == true && pagedResult.items.isNullOrEmpty()) return@Observer
                    //评论数量
                    mTvCount.text = "评论 ${pagedResult.totalCount}"
                    commentAdapter.setLoggedIn(isAnonymous)
                    commentAdapter.setCurrentUserId(authorId)
                    commentAdapter.refreshItems(pagedResult.items.toMutableList(), pagedResult.isLoadMore)
                    // The "more" link shows only when the page has more than 5 items and not all
                    // comments are shown; for example, 6 items makes it visible and 5 items hides
                    // it.
                    if (pagedResult.items.size <= 5 || showAllComments) {
                        mTvMore.visibility = GONE
                    } else {
                        mTvMore.visibility = VISIBLE
                    }
                    if (showAllComments) commentAdapter.expandAll()
                    // Re-measures the view, because the list and the link's visibility may have
                    // changed its height.
                    requestLayout()
                }
            }.also { commentListObserver = it })
            // A successful submit closes the loading dialog opened by the submit callback, then
            // reloads the list.
            viewModel.commentResult.observe(lifecycleOwner, Observer<CommentResultBean> {
                DialogHelper.dismiss()
                getCommentList()
            }.also { commentResultObserver = it })
            viewModel.deleteCommentResult.observe(lifecycleOwner, Observer<String> {
                getCommentList()
            }.also { deleteCommentObserver = it })

        }
    }

}
