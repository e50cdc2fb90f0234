/*
 * Shows the comment list for one answer, article or idea, picking the source by which bundle id is
 * present, and lets the user post comments to it. Each observe method asks its view model for the
 * detail when its id is set. When the detail arrives it binds the CommentView, builds the input
 * dialog that posts through the same model, and watches that model's comment result to rebind the
 * list. Pull-to-refresh and load-more go to the CommentView, and the bind callback ends both
 * states.
 */
package com.sollanix.application.ui.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.setLoginRequiredClick
import app.file.DialogHelper
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.detail.answer.AnswerDetailViewModel
import com.sollanix.application.ui.detail.article.ArticleDetailViewModel
import com.sollanix.application.ui.detail.dynamic.DynamicDetailViewModel
import com.sollanix.application.view.CommentView
import com.sollanix.application.view.dialog.InputDialogFragment
import com.sollanix.lylib.base.BaseViewModel
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CommentFragment: BaseAppVmNoBindingFragment<BaseViewModel>() {
    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    /**
     * Ends both the refresh and the load-more states, because every bind completion calls this
     * whichever gesture started the load.
     */
    fun finishRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    /**
     * Assigned only after a detail result arrives. The input click reads it only once assigned, so
     * a tap before any detail loads does nothing.
     */
    lateinit var replyWindow: InputDialogFragment

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment
    }

    override fun initData(bundle: Bundle?) {
        // Both refresh gestures only delegate to the CommentView; they settle once its bind
        // callback calls finishRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener{
            requireView().findViewById<CommentView>(R.id.comment_view_all).loadComments()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            requireView().findViewById<CommentView>(R.id.comment_view_all).loadMoreComments()
        }
        // All three observers are always registered, but a fetch starts only for ids present in
        // the arguments; with only BUNDLE_KEY_ARTICLE_ID set, only the article model is asked for
        // a detail here.
        observeArticleDetail(arguments?.getString("BUNDLE_KEY_ARTICLE_ID"), ViewModelProvider(this)[ArticleDetailViewModel::class.java])
        observeDynamicDetail(arguments?.getString("BUNDLE_KEY_DYNAMIC_ID"), ViewModelProvider(this)[DynamicDetailViewModel::class.java])
        observeAnswerDetail(arguments?.getString("BUNDLE_KEY_ANSWER_ID"), ViewModelProvider(this)[
            AnswerDetailViewModel::class.java
        ])
        val inputComment = requireView().findViewById<BLTextView>(R.id.tv_input_comment)
        inputComment.setLoginRequiredClick {
            // Guards against a tap before any detail result has created the dialog.
            if (this@CommentFragment::replyWindow.isInitialized) {
                replyWindow.showAtLocation(this)
            }
        }
    }

    fun observeAnswerDetail(id: String?, model: AnswerDetailViewModel) {
        // A null id skips the request, but the detail LiveData is still observed below.
        id?.let{
            model.getDetail(id)
        }
        val data = model.detailResult
        data.observe(viewLifecycleOwner){ answerDetailBean ->
            answerDetailBean?.let {
                // "Answer" is the entity type passed to the list; the same string is given to the
                // dialog below, so lists and posts agree on the type.
                requireView().findViewById<CommentView>(R.id.comment_view_all).bind("Answer", answerDetailBean.id, answerDetailBean.author.id, true){
                    finishRefresh()
                }
                requireView().findViewById<CommentView>(R.id.comment_view_all).setFragment(this)

                // A new dialog replaces the previous one on each detail emission. Its submit
                // callback shows a progress tip and posts through the model. The trailing lambda
                // toasts errorMessage and closes the tip; on the other path the tip is closed by
                // the commentResult observer.
                replyWindow = InputDialogFragment(this, submit = {submitData->
                    DialogHelper.showSubmitTip(requireContext(), "评论中...")
                    model.comment(submitData.entityId , submitData.entityType,
                        submitData.content,
                        submitData.replyCommentId){
                        ToastUtils.showToast(it.errorMessage)
                        DialogHelper.dismiss()
                    }
                })
                // The detail id becomes the dialog's parent id and the category is left null, the
                // same for all three kinds.
                replyWindow.setParentId(answerDetailBean.id)
                replyWindow.setCategoryId(null)
                replyWindow.setDataId("Answer")
            }

            val commentData = model.commentResult
            // Registered inside the detail observer, so it rebinds using the detail captured from
            // that emission, reloading the list after a post.
            commentData.observe(viewLifecycleOwner){
                DialogHelper.dismiss()
                // Rebinds with the same arguments as the first bind, so the list reloads for the
                // same answer and author.
                requireView().findViewById<CommentView>(R.id.comment_view_all).bind("Answer", answerDetailBean!!.id, answerDetailBean!!.author.id, true){
                    finishRefresh()
                }
                requireView().findViewById<CommentView>(R.id.comment_view_all).setFragment(this)
            }
        }
    }

    /**
     * Mirrors observeAnswerDetail with type "Article"; here the author id is nullable and is
     * forced with !!.
     */
    fun observeArticleDetail(id: String?, model: ArticleDetailViewModel) {
        id?.let {
            model.fetchArticleDetailById(id)
        }
        val data = model.articleDetail
        data.observe(viewLifecycleOwner){ articleDetailBean ->
            articleDetailBean?.let {
                // The bind callback ends the refresh spinners once the list has loaded for this
                // article.
                requireView().findViewById<CommentView>(R.id.comment_view_all).bind("Article", it.id, it.author.id!!, true){
                    finishRefresh()
                }
                requireView().findViewById<CommentView>(R.id.comment_view_all).setFragment(this)


                // Same submit flow as for answers: progress tip, post through the article model,
                // toast and close the tip in the trailing lambda.
                replyWindow = InputDialogFragment(this, submit = {submitData->
                    DialogHelper.showSubmitTip(requireContext(), "评论中...")
                    model.comment(submitData.entityId , submitData.entityType,
                        submitData.content,
                        submitData.replyCommentId){
                        ToastUtils.showToast(it.errorMessage)
                        DialogHelper.dismiss()
                    }
                })
                replyWindow.setParentId(it.id)
                replyWindow.setCategoryId(null)
                replyWindow.setDataId("Article")
            }
            val commentData = model.commentResult
            // Rebinding after a post reloads the article's comments using the detail captured from
            // the emission that registered this observer.
            commentData.observe(viewLifecycleOwner){
                DialogHelper.dismiss()
                requireView().findViewById<CommentView>(R.id.comment_view_all).bind("Article", articleDetailBean!!.id, articleDetailBean!!.author.id!!, true){
                    finishRefresh()
                }
                requireView().findViewById<CommentView>(R.id.comment_view_all).setFragment(this)
            }
        }
    }

    /**
     * Mirrors observeAnswerDetail with type "Idea"; here the author itself is nullable and is
     * forced with !!.
     */
    fun observeDynamicDetail(id: String?, model: DynamicDetailViewModel) {
        id?.let {
            model.getDetail(id)
        }
        val data = model.detailResult
        data.observe(viewLifecycleOwner){ dynamicDetailBean ->
            dynamicDetailBean?.let {
                requireView().findViewById<CommentView>(R.id.comment_view_all).bind("Idea", it.id, it.author!!.id, true){
                    finishRefresh()
                }
                requireView().findViewById<CommentView>(R.id.comment_view_all).setFragment(this)

                // Same submit flow again, posting through the dynamic detail model.
                replyWindow = InputDialogFragment(this, submit = {submitData->
                    DialogHelper.showSubmitTip(requireContext(), "评论中...")
                    model.comment(submitData.entityId , submitData.entityType,
                        submitData.content,
                        submitData.replyCommentId){
                        ToastUtils.showToast(it.errorMessage)
                        DialogHelper.dismiss()
                    }
                })
                replyWindow.setParentId(it.id)
                replyWindow.setCategoryId(null)
                replyWindow.setDataId("Idea")
            }
            val commentData = model.commentResult
            // The progress tip from submit is closed here before the idea's comments are rebound.
            commentData.observe(viewLifecycleOwner){
                DialogHelper.dismiss()
                requireView().findViewById<CommentView>(R.id.comment_view_all).bind("Idea", dynamicDetailBean!!.id, dynamicDetailBean!!.author!!.id, true){
                    finishRefresh()
                }
                requireView().findViewById<CommentView>(R.id.comment_view_all).setFragment(this)
            }
        }
    }



}
