/*
 * Shows a list of comment notifications. Each row shows the sender, the comment text, a preview of
 * the item that was commented on, a like toggle and a reply entry. The fragment hooks into its
 * base class's lifecycle: it builds the adapter, observes the view model's message list, and
 * attaches the adapter to the RecyclerView. It also asks the view model for "Comment" messages and
 * marks those events read. The nested adapter reads per-row flags from a "||"-separated content
 * string and parses the JSON source data. From these it chooses the preview and the click targets,
 * and it blocks liking and replying on disabled or deleted items.
 */
package com.sollanix.application.ui.mine.message.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.util.ToastUtils
import app.util.loadUrlWithAuth
import app.util2.DateUtils
import app.util2.JsonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.CommentMsgBean
import com.sollanix.application.bean.LinkParseBean
import com.sollanix.application.bean.MessageBean
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.bean.event.RefreshMsgCountViewEvent
import com.sollanix.application.common.CommonViewModel
import com.sollanix.application.ui.mine.message.MsgRemindBaseFragment
import com.sollanix.application.view.LikeView
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.application.view.dialog.InputDialogFragment
import com.sollanix.lylib.common.setOnSingleClickListener
import org.greenrobot.eventbus.EventBus

class CommentRemindFragment : MsgRemindBaseFragment() {

    /**
     * Set in initObservers, so initObservers must run before loadInitialData or the first
     * messageResult emission touches it; otherwise the lateinit access throws.
     */
    private lateinit var adapter: CommentMsgAdapter

    override fun initObservers() {
        // The row adapter starts with an empty list, so until the first result arrives it shows
        // the single empty-placeholder row.
        adapter = CommentMsgAdapter(this, arrayListOf()) {

        }
    }

    override fun loadData() {
        loadMessages()
        // Marks the "Comment" events as read and, in the callback it passes, posts
        // RefreshAdminMessageEvent so other listeners can refresh.
        viewModel.readEventMsg("Comment") {
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }
    }

    override fun initAdapter() {
        // Each emission replaces the adapter's whole list, stops the refresh indicator and
        // switches the state view to content, even when the list is empty.
        viewModel.messageResult.observe(viewLifecycleOwner) {
            adapter.setData(it as MutableList<MessageBean>)
            finishRefreshing()

            loadingStateView?.showContent()
        }
        // Posts a zero count on every emission, whatever value resultState carries.
        viewModel.resultState.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(RefreshMsgCountViewEvent(0))
        }
        // The first fetch starts only after both observers are registered.
        loadData()
    }

    override fun loadInitialData() {
        // Attaches the layout manager and the adapter to the list view, which requires the
        // fragment's view to exist (requireView throws otherwise).
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(com.sollanix.application.R.id.rv_msg_remind).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(com.sollanix.application.R.id.rv_msg_remind).adapter = adapter
    }

    override fun loadMessages(isLoadMore: Boolean) {
        // Without a user id nothing is requested and the refresh state is left as it is.
        val userId = userId ?: return
        // Requests messages of type "Comment". In the callback, refreshing is finished, and the
        // loading view is shown only for a first page, not for a load-more.
        viewModel.getMessageList(userId, "Comment", null, isLoadMore){
            finishRefreshing()
            if (!isLoadMore) {
                loadingStateView?.showLoading()
            }
        }
    }

    override fun getTitleText(): String {
        return "评论"
    }

    class CommentMsgAdapter(
        val fragment: Fragment,
        private var list: List<MessageBean>,
        private val onDetail: (Int) -> Unit
    ) : RecyclerView.Adapter<CommentMsgAdapter.MyViewHolder>() {

        private var data: MutableList<MessageBean> = arrayListOf()
        /**
         * Placeholder icon and text bound into the empty layout when data has no rows.
         */
        private var emptyIcon: Int = R.mipmap.icon_empty_follow
        private var emptyText: String =
            "暂无内容"

        init {
            // Copies the constructor list into data; later updates arrive through setData instead.
            data.addAll(list)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            // View type 0 inflates the empty layout and any other value inflates the comment row;
            // MyViewHolder looks up ids from both, so views missing from the inflated layout are
            // null.
            val layout = if (viewType == 0)
                R.layout.base_empty
            else
                R.layout.item_comment_remind
            val view =
                LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            // An empty list still reports one row, so the placeholder can be drawn.
            return if (data.isNullOrEmpty()) 1 else data.size
        }

        override fun getItemViewType(position: Int): Int {
            // The type depends only on whether data is empty, so either every position is the
            // placeholder or none is.
            return if (data.isEmpty()) 0 else 1
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            if (getItemViewType(position) == 0) {
                holder.emptyImage?.setBackgroundResource(emptyIcon)
                holder.emptyText?.text = emptyText
            }else {
                val item = data[position] ?: return
                // The content string carries flags between "||" separators, and the field count
                // decides which flags exist. Example: "x||1||0||0||1" has 5 parts, giving liked,
                // not disabled, not deleted, anonymous. "x||0||1||0" has 4 parts, giving only not
                // liked and disabled, with deleted read from the last part. With 3 or fewer parts,
                // every flag stays false.
                val contentSplits = item.content.split("||")
                var likeState = false
                var isDisable = false
                var isDeleted = false
                var isAnonymous = false
                if (contentSplits.count() > 4) {
                    likeState = contentSplits[1] == "1"
                    isDisable = contentSplits[2] == "1"
                    isDeleted = contentSplits[3] == "1"
                    isAnonymous = contentSplits[contentSplits.count() - 1] == "1"
                } else if (contentSplits.count() > 3) {
                    likeState = contentSplits[1] == "1"
                    isDisable = contentSplits[2] == "1"
                    isDeleted = contentSplits[contentSplits.count() - 1] == "1"
                }
                // Anonymous senders show the fixed anonymous label for both names. Otherwise the
                // remark is shown when present, falling back to the nickname.
                holder.nickNameView.bind(
                    item.senderId,
                    if (isAnonymous) {
                        "匿名用户"
                    } else {
                        item.remarkOrNickName ?: item.senderNickName
                    },
                    if (isAnonymous) "匿名用户" else item.senderNickName,
                    isAnonymous
                )
                if (isAnonymous) {
                    holder.headView.setImageResource(R.mipmap.ic_anonymous_head)
                } else {
                    holder.headView.loadUrlWithAuth(
                        holder.itemView.context,
                        MediaUtils.helper.buildMediaUrl(item.senderAvatar),
                        placeholderRes = R.mipmap.ic_user_default_head
                    )
                }
                // When sourceData cannot be parsed into a CommentMsgBean, the comment text and
                // every field read from it become null.
                val commentBean = JsonUtils.fromJson2(item.sourceData, CommentMsgBean::class.java)
                holder.contentView.text = commentBean?.comment?.text // 内容
                var originContent: String? = null
                var firstImage: String? = null
                var linkTitle: String? = null
                var cover: String? = null
                var address: String? = null
                val source = commentBean?.source
                // Each source type picks its preview text and makes the row open that type's
                // detail screen with the comment's entityId under a type-specific key. A missing
                // entityId only shows a toast.
                when(item.sourceDataType) {
                    "Answer" -> {
                        originContent = source?.content ?: source?.text
                        holder.itemView.setOnSingleClickListener {
                            if (commentBean?.comment?.entityId.isNullOrEmpty()) {
                                ToastUtils.showToast("数据结构存在问题")
                            } else {
                                val bundle = Bundle().apply {
                                    putString("BUNDLE_KEY_ANSWER_ID", commentBean?.comment?.entityId)
                                }
                                fragment.findNavController().navigate(R.id.answerDetailFragment, bundle)
                            }
                        }
                    }
                    "Article" -> {
                        originContent = source?.title ?: source?.text
                        holder.itemView.setOnSingleClickListener {
                            if (commentBean?.comment?.entityId.isNullOrEmpty()) {
                                ToastUtils.showToast("数据结构存在问题")
                            } else{
                                val bundle = Bundle().apply {
                                    putString("BUNDLE_KEY_ARTICLE_ID", commentBean?.comment?.entityId)
                                }
                                fragment.findNavController().navigate(R.id.articleDetailFragment, bundle)
                            }
                        }
                        firstImage = source?.coverImage
                    }
                    "Idea" -> {
                        originContent = source?.content ?: source?.text
                        var ideaLinkSourceMsg: LinkParseBean? = null
                        // The link JSON is parsed only when the idea has no text and linkJson is
                        // present, so linkTitle and cover stay null in every other case.
                        if (originContent.isNullOrEmpty() && !source?.linkJson.isNullOrEmpty()) {
                            ideaLinkSourceMsg = JsonUtils.fromJson2(
                                source?.linkJson,
                                LinkParseBean::class.java
                            )
                            linkTitle = ideaLinkSourceMsg?.linkTitle
                        }
                        address = source?.link
                        // Only the first media entry of the images field is used as the thumbnail.
                        firstImage = MediaUtils.helper.toMediaBeans(source?.images)?.firstOrNull()?.path
                        cover = ideaLinkSourceMsg?.linkIcon
                        holder.itemView.setOnSingleClickListener {
                            if (commentBean?.comment?.entityId.isNullOrEmpty()) {
                                ToastUtils.showToast("数据结构存在问题")
                            } else {
                                val bundle = Bundle().apply {
                                    putString("BUNDLE_KEY_DYNAMIC_ID", commentBean?.comment?.entityId)
                                }
                                fragment.findNavController().navigate(R.id.dynamicDetailFragment, bundle)
                            }
                        }
                    }
                    "Question" -> {
                        originContent = source?.content ?: source?.text
                        firstImage = MediaUtils.helper.toMediaBeans(source?.images)?.firstOrNull()?.path
                        holder.itemView.setOnSingleClickListener {
                            if (commentBean?.comment?.entityId.isNullOrEmpty()) {
                                ToastUtils.showToast("数据结构存在问题")
                            } else {
                                val bundle = Bundle().apply {
                                    putString("BUNDLE_KEY_QUESTION_ID", commentBean?.comment?.entityId)
                                }
                                fragment.findNavController().navigate(R.id.questionDetailFragment, bundle)
                            }
                        }
                    }
                    "Comment" -> {
                        originContent = source?.content ?: source?.text
                        // Comment-on-comment rows clear the row click handler, because a recycled
                        // holder may still carry a handler from another type.
                        holder.itemView.setOnClickListener(null)
                    }
                }
                holder.replyView.setOnSingleClickListener {
                    // A new CommonViewModel is created on each reply click rather than shared
                    // across rows.
                    val commonViewModel = CommonViewModel()
                    if (isDisable || isDeleted) {
                        ToastUtils.showToast("该内容已被删除或禁用")
                    } else {
                        if (item.senderId.isNullOrEmpty()) {
                            ToastUtils.showToast("数据结构存在问题")
                        } else {
                            // Opens the input dialog with the comment author's nickname. On
                            // submit, it sends a comment on the same entity and source type, with
                            // this comment's id as the parent.
                            InputDialogFragment(
                                fragment,
                                commentBean?.comment?.author?.nickName,
                                submit = {
                                    commonViewModel.comment(
                                        commentBean?.comment?.entityId,
                                        item.sourceDataType,
                                        it.content,
                                        commentBean?.comment?.id,
                                    )
                                }).showAtLocation(fragment)
                        }
                    }
                }
                // Like and reply are hidden for disabled or deleted content, and their click
                // handlers also refuse with a toast.
                holder.likeView.isVisible = !isDisable && !isDeleted
                holder.replyView.isVisible = !isDisable && !isDeleted
                holder.timeView.text = DateUtils.formatShortDate(item.creationTime)
                // Seeds the like view with the parsed like flag and the comment's thumbs-up count,
                // using 0 when the count is absent.
                holder.likeView.updateLikeState(
                    "Comment",
                    commentBean?.comment?.id,
                    likeState,
                    commentBean?.comment?.thumbsUpCount ?: 0
                )
                holder.likeView.setOnSingleClickListener {
                    if (isDisable || isDeleted) {
                        ToastUtils.showToast("该内容已被删除或禁用")
                    } else {
                        holder.likeView.toggleLike()
                    }
                }
                // The thumbnail and play badge are reset first because holders are reused, and
                // only the preview branch below may turn them back on.
                holder.thumbnailView.isVisible = false
                holder.playView.isVisible = false
                if (isDisable || isDeleted) {
                    holder.originView.text = "该内容已被删除或禁用"
                    holder.originView.isVisible = true
                } else {
                    holder.originView.text = null
                    holder.originView.isVisible = false
                    // Any non-null text is shown, even an empty string; the branches below then
                    // replace it in a fixed order. That order is image, then link title, then link
                    // icon (only when there is no title), then raw link address, and each applies
                    // only when the text is null or empty.
                    if (originContent != null) {
                        holder.originView.text = originContent
                        holder.originView.isVisible = true
                    }
                    // Example: a question with no text and images whose first entry is a video
                    // path shows only the thumbnail, with the play badge visible.
                    if (!firstImage.isNullOrEmpty() && originContent.isNullOrEmpty()) {
                        holder.originView.isVisible = false
                        holder.thumbnailView.loadUrlWithAuth(
                            holder.itemView.context,
                            MediaUtils.helper.buildMediaUrl(firstImage)
                        )
                        holder.thumbnailView.isVisible = true
                        // 视频标签
                        holder.playView.isVisible = MediaUtils.helper.isVideoPath(firstImage ?: "")
                    } else if (firstImage.isNullOrEmpty() && originContent.isNullOrEmpty() && !linkTitle.isNullOrEmpty()) {
                        holder.originView.text = linkTitle
                        holder.originView.isVisible = true
                    } else if (firstImage.isNullOrEmpty() && originContent.isNullOrEmpty() && !cover.isNullOrEmpty() && linkTitle.isNullOrEmpty()) {
                        holder.originView.isVisible = false
                        holder.thumbnailView.loadUrlWithAuth(
                            holder.itemView.context,
                            MediaUtils.helper.buildMediaUrl(cover), errorRes = R.mipmap.ic_link_error
                        )
                        holder.thumbnailView.isVisible = true
                        // 视频标签
                        holder.playView.isVisible = MediaUtils.helper.isVideoPath(cover ?: "")
                    } else if (firstImage.isNullOrEmpty() && originContent.isNullOrEmpty() && cover.isNullOrEmpty()
                        && linkTitle.isNullOrEmpty() && !address.isNullOrEmpty()) {
                        holder.originView.text = address
                        holder.originView.isVisible = true
                    }
                }
                // 点击头像跳转至个人主页
                holder.headView.setOnSingleClickListener {
                    // Anonymous avatars ignore clicks; otherwise the sender's id opens their home
                    // page, or a toast is shown if the id is missing.
                    if (!isAnonymous) {
                        if (item.senderId.isNullOrEmpty()) {
                            ToastUtils.showToast("数据结构存在问题")
                        } else {
                            val bundle = Bundle().apply {
                                putString("BUNDLE_KEY_USER_ID", item.senderId)
                            }
                            fragment.findNavController().navigate(R.id.userHomePageFragment, bundle)
                        }
                    }
                }
            }
        }

        fun setData(list: MutableList<MessageBean>) {
            // Keeps the caller's list object rather than copying it, then redraws every row.
            // Changes the caller later makes to that list show up on the next bind.
            data = list
            notifyDataSetChanged()
        }

        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val nickNameView = itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
            val headView = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
            val contentView = itemView.findViewById<TextView>(R.id.tv_comment_content)
            val originView = itemView.findViewById<TextView>(R.id.tv_origin_content)
            val thumbnailView = itemView.findViewById<ImageFilterView>(R.id.iv_thumbnail)
            val timeView = itemView.findViewById<TextView>(R.id.tv_time)
            val playView = itemView.findViewById<View>(R.id.v_play)
            val likeView = itemView.findViewById<LikeView>(R.id.tv_like)
            val replyView = itemView.findViewById<TextView>(R.id.tv_reply)
            /**
             * Looked up like the other views, though nothing in onBindViewHolder uses it.
             */
            val questionGroup = itemView.findViewById<Group>(R.id.gp_question_detail)
            /**
             * These two exist only in the empty layout and are null in comment rows, which is why
             * they are accessed with safe calls.
             */
            val emptyImage = itemView.findViewById<ImageView>(R.id.iv_empty)
            val emptyText = itemView.findViewById<TextView>(R.id.tv_empty_content)
        }
    }
}
