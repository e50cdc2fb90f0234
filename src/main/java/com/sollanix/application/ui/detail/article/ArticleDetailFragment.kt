/*
 * Shows one article's detail screen. The id argument goes to the view model, and its LiveData
 * results fill the header, the rich-text body, the like and collect controls, the comments and a
 * recommendation list. initData runs loadArticleId, setupViews and observeViewModel in that order.
 * loadData only repeats the id load, and it serves retries and EventBus refreshes. The
 * articleDetail field holds the latest result and is read by the click handlers, sharing and
 * comment input, which do nothing or fall back to fixed text until it is set.
 */
package com.sollanix.application.ui.detail.article

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleDetailBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OtherBaseRecommend
import com.sollanix.application.bean.event.RefreshCreationEvent
import com.sollanix.application.bean.event.RefreshDetailEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.FragmentArticleDetailBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.detail.answer.QARecommendAdapter
import com.sollanix.application.view.dialog.InputDialogFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.click
import com.sollanix.lylib.common.copyToClipboard
import app.api.RetrofitClient
import app.binding.listenClipChange
import app.binding.setLoginRequiredClick
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.TrialStatusUtils
import app.file.UserChecks
import app.file.WeChatShare
import app.navigation.PageNavigator
import app.popup.ComplaintPopup
import app.popup.MoreActionPopup
import app.binding.loadImage
import app.util.showToast
import app.util2.DateUtils
import app.util2.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleDetailFragment :
    BaseLoadBindingFragment<FragmentArticleDetailBinding, ArticleDetailViewModel>() {

    /**
     * Null until the first articleDetail result arrives, then replaced on every reload.
     */
    private var articleDetail: ArticleDetailBean? = null
    /**
     * Created in setupViews, which initData runs before observeViewModel, so the recommendation
     * observer always finds it initialised.
     */
    private lateinit var recommendAdapter: QARecommendAdapter

    override fun getLayoutId() = R.layout.fragment_article_detail

    override fun initData(savedInstanceState: Bundle?) {
        loadArticleId()
        setupViews()
        observeViewModel()
    }

    override fun getLoadingTargetId() = R.id.ll_article_detail

    override fun loadData() {
        loadArticleId()
    }

    /**
     * False, and initData starts the first load itself through loadArticleId.
     */
    override val isLoadOnViewCreated = false

    /**
     * Without the id argument no request is made. The error callback shows the not-found or
     * deleted message for codes 403 and 404, and the general failure text for any other code.
     */
    fun loadArticleId() {
        arguments?.getString("BUNDLE_KEY_ARTICLE_ID")?.let {
            viewModel.loadData(it) { code ->
                val message = if (code == 403 || code == 404) {
                    "当前文章不存在或已被删除，无法访问"
                } else {
                    "加载失败"
                }
                showError(message)
            }
        }
    }

    fun setupViews() {
        listenClipChange()
        binding.richEditor.setInputEnabled(false)
        // Clicks are ignored until an article has loaded. The creator gets the edit and delete
        // popup, and any other user gets the complaint popup.
        binding.imageView.click {
            articleDetail?.let { article ->
                if (UserChecks.isCurrentUser(article.creatorId)) {
                    // Delete asks for confirmation, shows a progress tip and then calls
                    // delArticleById. The tip is dismissed by the deleteResult observer.
                    MoreActionPopup(context!!, onDelete = { _ ->
                        DialogHelper.showDeleteConfirm(context = context!!, title = "",
                            message = "删除后,文章将无法找回,确认删除吗?", onConfirm = { _ ->
                                DialogHelper.showSubmitTip(requireContext(), "删除中...")
                                viewModel.delArticleById(article.id)
                            })
                    }) {
                        // The edit path reopens the publish screen with the same article id, the
                        // creator flag set to true, SourceType 0 and the organization id, which is
                        // null when the article has no organization.
                        val bundle = Bundle()
                        bundle.putString("BUNDLE_KEY_ARTICLE_ID", article.id)
                        bundle.putBoolean("BUNDLE_KEY_IS_CREATOR", true)
                        bundle.putInt("SourceType", 0)
                        bundle.putString("BUNDLE_ORG_ID", article.organization?.id)
                        findNavController().navigate(R.id.articlePublishFragment, bundle)
                    }.showAtLocation(binding.imageView.rootView, Gravity.BOTTOM, 0, 0)
                }else{
                    ComplaintPopup(anchorView = view!!,
                        complaintType = "Article",
                        complaintContent = article.title,
                        entityId = article.id,
                        entityAuthorId = article.creatorId).showAtLocation(binding.imageView.rootView, Gravity.BOTTOM, 0, 0)
                }
            }
        }
        // The list starts empty, and the articleRecommendResult observer replaces its items.
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.rvOtherGreat.layoutManager = linearLayoutManager
        recommendAdapter = QARecommendAdapter(
            this,
            ArrayList()
        )
        binding.rvOtherGreat.adapter = recommendAdapter

        binding.tvFollow.setLoginRequiredClick {
            showCommentInput()
        }
        binding.tvShare.click {
            // Installation is checked first. Without WeChat only a toast appears and no share
            // popup opens.
            val shareHelper = WeChatShare.getInstance(requireContext())!!
            if (!shareHelper.isWeChatInstalled()) {
                showToast("您还未安装微信客户端")
                return@click
            }
            // The callback turns the outcome into shareArticle's flag: 1 on success and 0 on
            // cancel. On failure it copies the H5 link built the same way as in shareArticle.
            WeChatShare.getInstance(
                context!!,
                object : WeChatShare.ShareCallback {
                    override fun onSuccess() {
                        shareArticle(1)
                    }

                    override fun onCancel() {
                        shareArticle(0)
                    }

                    override fun onFailure() {
                        this@ArticleDetailFragment.requireContext().copyToClipboard("${RetrofitClient.getH5Url()}/layout/articleDetail?id=${arguments?.getString("BUNDLE_KEY_ARTICLE_ID")}")
                        showToast("复制成功")
                    }
                }
            )!!.toggleSharePopup(binding.tvShare)

        }
        // Hides the scrolling content while the keyboard is shown and restores it when the
        // keyboard closes.
        KeyboardUtils.addKeyboardVisibilityListener(requireActivity()) { visibility ->
            binding.rootscroll.visibility = if (visibility) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }
    }

    /**
     * The success flag goes to shareWebpage unchanged. The title falls back to a fixed word. The
     * description prefers plainContent over content, or uses fixed text when no article is loaded.
     * The thumbnail may be null.
     */
    private fun shareArticle(success: Int) {
        val helper = WeChatShare.getInstance(context!!)!!
        val url =
            "${RetrofitClient.getH5Url()}/layout/articleDetail?id=${arguments?.getString("BUNDLE_KEY_ARTICLE_ID")}"
        val title = articleDetail?.title ?: "文章"
        val thumbImg = articleDetail?.coverImage
        val description = if (articleDetail == null) {
            "分享一条临研文章"
        }else{
            articleDetail!!.plainContent ?: articleDetail!!.content
        }
        helper.shareWebpage(url, title, requireContext(), thumbImg, description, success)
    }

    fun observeViewModel() {
        // Registered here and unregistered in onDestroyView, so onRefresh and refresh only run
        // while the view exists.
        EventBus.getDefault().register(this)
        binding.extra = PageNavigator(this)
        // Each result replaces the field and makes the more button visible before bindArticle,
        // which may hide it again, and then binds the comments.
        viewModel.articleDetail.observe(viewLifecycleOwner) { data ->
            articleDetail = data
            binding.articleDetail = articleDetail
            binding.imageView.visibility = View.VISIBLE
            bindArticle()
            showComments()
        }

        // After a comment is posted, the progress tip from showCommentInput is dismissed. The
        // comment view is then rebound with the same owner rule as showComments: the author id for
        // creator type 0, otherwise the organization id.
        viewModel.commentResult.observe(viewLifecycleOwner) { result ->
            DialogHelper.dismiss()
            binding.commentView
                .bind(
                    "Article", articleDetail!!.id,
                    (if (articleDetail!!.articleCreatorType == 0) articleDetail!!.author.id else
                        articleDetail!!.organization?.id)!!
                )
            binding.commentView.setFragment(this)
        }
        // Dismisses the delete tip and stores a flag in the previous back stack entry's
        // savedStateHandle for that screen to read. It then shows success, posts creation and home
        // refresh events and pops this screen.
        viewModel.deleteResult.observe(viewLifecycleOwner){
            DialogHelper.dismiss()
            navController.apply {
                previousBackStackEntry?.savedStateHandle?.set("KEY_CONTROLLER_ARTICLE_EDIT_RESULT", true)
                DialogHelper.showSuccess(this@ArticleDetailFragment.context!!, "删除成功")
                EventBus.getDefault().post(RefreshCreationEvent())
                EventBus.getDefault().post(RefreshHomeEvent())
                popBackStack()
            }
        }
        // Each recommended article is wrapped with its creationTime and fixed flags. A null result
        // leaves the current list as it is.
        viewModel.articleRecommendResult.observe(viewLifecycleOwner){articleRecommend ->
            articleRecommend?.let { list ->
                recommendAdapter.replaceItems(list.map {
                    OtherBaseRecommend(it.creationTime, it, 0, false, false, null)
                }.toList())
            }
        }
    }

    /**
     * Returns at once if no article is loaded. For creator type 0, author data is used, and for
     * any other type, organization data is used.
     */
    private fun bindArticle() {
        articleDetail?.let {
            // The more button shows only for creator type 0 articles that are not disabled.
            binding.imageView.visibility =
                if (it.articleCreatorType == 0 && articleDetail?.isDisabled != true) View.VISIBLE else View.GONE
            if (articleDetail?.isDisabled == true) {
                showError("当前文章已被禁用，无法访问")
                // This returns before any content is bound, so getLoadStateController().showSuccess is
                // never reached for a disabled article.
                return
            }
            // A header tap opens the user home for type 0, the organization home for type 1 and
            // the company page for any other type. The user id is always passed. When there is an
            // organization, its id goes under BUNDLE_ORG_ID for type 1 and under BUNDLE_COMPANY_ID
            // otherwise.
            binding.tliInfo.root.click{ _ ->
                navController.navigate(
                    when(it.articleCreatorType){
                        0 -> R.id.userHomePageFragment
                        1 -> R.id.orgDetailHomeFragment
                        else -> R.id.companyDetailFragment
                    },Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID",articleDetail?.author?.id)
                        articleDetail?.organization?.let { organization ->
                            putString(
                                if(it.articleCreatorType == 1)
                                    "BUNDLE_ORG_ID"
                                else "BUNDLE_COMPANY_ID",
                                organization.id)
                        }
                    }
                )
            }
            // The placeholder follows the creator type: the user head for 0, the company logo for
            // 2 and the organization logo for any other value.
            loadImage(
                binding.tliInfo.avatarImage, context = requireContext(), url =
                MediaUtils.getImageUrl(
                    if (it.articleCreatorType == 0) articleDetail?.author?.avatar else articleDetail?.organization?.logo
                ),
                placeholder = if (it.articleCreatorType == 0) { R.mipmap.ic_user_default_head } else if(it.articleCreatorType == 2){R.mipmap.ic_default_company_logo } else { R.mipmap.ic_default_org_logo },
            )
            binding.tvArticleTitle.text = it.title
            // For type 0, the name falls back from nickName to name to an empty string. Other
            // types use the organization name, and the entity id becomes "-1" when there is no
            // organization.
            binding.tliInfo.nickNameView.bind(
                entityId = if (it.articleCreatorType == 0) it.author.id else it.organization?.id
                ?: "-1",
                remark = if (it.articleCreatorType == 0) it.author.remarkOrNickName
                    ?: "" else it.organization?.name ?: "",
                name = if (it.articleCreatorType == 0) it.author.nickName
                    ?: (it.author.name ?: "") else it.organization?.name ?: "",
            )

            // The settled icon is set only for types 1 and 2 whose organization is approved.
            TrialStatusUtils.setSettledIcon(
                binding.tliInfo.nickNameView,
                if (it.articleCreatorType == 1 || it.articleCreatorType == 2){
                    it.organization?.isApproved == true
                }else false
            )

            // The icon choice depends only on certificationType. The icon and the certification
            // text are visible only for certificated type 0 authors.
            binding.tliInfo.identityView.setBackgroundResource(
                if (articleDetail?.author?.certificationType == "Studysite") {
                    R.mipmap.ic_identity_org
                } else {
                    R.mipmap.ic_identity_company
                }
            )
            binding.tliInfo.identityView.visibility =
                if (it.articleCreatorType == 0 && articleDetail?.author?.isCertificated == true) View.VISIBLE else View.GONE
            binding.tliInfo.companyText.visibility =
                if (it.articleCreatorType == 0 && articleDetail?.author?.isCertificated == true) View.VISIBLE else View.GONE
            binding.tliInfo.companyText.text = articleDetail?.author?.latestCertificationInfo

            binding.richEditor.visibility = View.VISIBLE
            // Input stays disabled from setupViews. Image taps open the gallery at the tapped
            // index with the editor's image list.
            binding.richEditor.setHtmlWithInput(it.content, false)
            binding.richEditor.setImageClickLookAllListener { index, imageView, list ->
                showPhotoPreview(index, list)
            }
            // Shows the formatted publish time, or null when the article has none.
            binding.tvTopic.text =
                it.publishTime?.let { publishTime ->
                    DateUtils.formatSmartDate(publishTime)
                }

            // Takes the first topic's name, or an empty string for an empty list. If topics is
            // null, the previous content stays. INVISIBLE keeps the layout space when there is no
            // topic.
            articleDetail?.topics?.let {
                binding.vQuestionTopic.content = if (it.isNotEmpty()) it[0].name else ""
            }
            binding.vQuestionTopic.visibility =
                if (binding.vQuestionTopic.content.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            // Like state and count are seeded from the bean, and toggling requires login.
            binding.tvLike.updateLikeState(
                "Article",
                it.id, it.isThumbsUp, it.thumbsUpCount
            )

            // Passes the first topic, or null when the list is empty or missing.
            binding.vQuestionTopic.click {
                findNavController().navigate(
                    R.id.topicContentFragment,
                    Bundle().apply {
                        putParcelable(
                            "BUNDLE_KEY_TOPIC_TYPE",
                            articleDetail?.topics?.let {
                                if (it.isNotEmpty()) {
                                    it[0]
                                } else {
                                    null
                                }
                            }
                        )
                    }
                )
            }
            binding.tvLike.setLoginRequiredClick {
                binding.tvLike.toggleLike()
            }

            // The collect control receives the whole article serialised by Gson together with the
            // current collection flag.
            binding.tvCollect.bind(
                "Article", it.id, "",
                it.creatorId,
                Gson().toJson(it), it.isCollection
            )
            binding.tvCollect.setLoginRequiredClick {
                binding.tvCollect.submit()
            }
            // This runs on every bind, so the flag is cleared after its first use and later reloads
            // leave the comment input closed.
            if (arguments?.getBoolean("BUNDLE_KEY_IS_COMMENT_DETAIL") == true) {
                arguments?.putBoolean("BUNDLE_KEY_IS_COMMENT_DETAIL", false)
                showCommentInput()
            }
            // Reached only for articles that are not disabled.
            getLoadStateController()?.showSuccess()
        }
    }

    /**
     * Does nothing before an article is loaded. Submit shows a progress tip and sends the comment.
     * The error callback toasts errorMessage and dismisses the tip, and on success the
     * commentResult observer dismisses it.
     */
    private fun showCommentInput() {
        articleDetail?.id?.let { parentId ->
            val inputDialog = InputDialogFragment(this,
                submit = {
                    DialogHelper.showSubmitTip(this.requireContext(),"评论中...")
                    viewModel.comment(it.entityId, it.entityType, it.content, it.replyCommentId) { msg ->
                        showToast(msg.errorMessage)
                        DialogHelper.dismiss()
                    }
                }).apply {
                this.setParentId(parentId)
                this.setCategoryId(null)
                this.setDataId("Article")
            }
            inputDialog.showAtLocation(this)
        }
    }


    private fun showComments() {
        binding.commentView.visibility = View.VISIBLE
        articleDetail?.let {
            binding.commentView
                .bind(
                    "Article", it.id,
                    (if (it.articleCreatorType == 0) it.author.id else
                        it.organization?.id)!!
                )
            binding.commentView.setFragment(this)
        }
    }

    /**
     * With one image the gallery always opens at 0. With more images it opens at the tapped index.
     * Photo taps go to ImagePreviewCallback with the same list.
     */
    private fun showPhotoPreview(position: Int, list: List<String>) {
        val photos = list.map {
            MediaBean(path = it)
        }.toMutableList()
        PhotoGalleryPopWindow(
            this.requireContext(),
            position = if (list.size > 1) position else 0,
            photos = photos, onPhotoClick = ImagePreviewCallback(this, photos)
        ).showAtLocation(
            binding.rlInfo,
            Gravity.BOTTOM,
            0,
            0
        )
    }

    override fun onDestroyView() {
        // Releases the rich editor and ends the EventBus subscription before the base class tears
        // down the view.
        binding.richEditor.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The view model is scoped to this fragment, so it is shared by every reload within it.
     */
    override fun initViewModel(): ArticleDetailViewModel {
        return ViewModelProvider(this)[ArticleDetailViewModel::class.java]
    }

    /**
     * Any posted ArticleItem reloads the article on the main thread, and so does
     * RefreshDetailEvent below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refresh: ArticleItem) {
        loadData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshDetailEvent) {
        loadData()
    }
}
