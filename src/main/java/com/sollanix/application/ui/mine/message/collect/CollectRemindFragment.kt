/*
 * Shows the "Collection" notification messages, where other users collected the current user's
 * content, in a RecyclerView built on MsgRemindBaseFragment and its view model. initObservers
 * subscribes to the view model's LiveData and then calls loadData. loadData requests the message
 * list and marks the Collection event as read. Each posted list replaces the adapter's contents,
 * and each resultState emission resets the unread badge through EventBus. The adapter shows a
 * single placeholder row when the list is empty. Otherwise it parses each message's sourceData
 * JSON according to sourceDataType and wires clicks to the matching detail page, or to the
 * sender's home page through the fragment's callback.
 */
package com.sollanix.application.ui.mine.message.collect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.util.ToastUtils
import app.util.loadUrlWithFallback
import app.util2.DateUtils
import app.util2.JsonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerDetailBean
import com.sollanix.application.bean.ArticleDetailBean
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.bean.MessageBean
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.bean.event.RefreshMsgCountViewEvent
import com.sollanix.application.ui.mine.message.MsgRemindBaseFragment
import com.sollanix.application.ui.mine.message.MsgRemindBaseViewModel
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.clickWithTrigger
import org.greenrobot.eventbus.EventBus

class CollectRemindFragment : MsgRemindBaseFragment() {
    /**
     * Requests the first page, then marks the "Collection" messages as read; the read callback
     * posts RefreshAdminMessageEvent so other screens can refresh their admin-message state.
     */
    override fun loadData() {
        loadMessages()
        (viewModel as MsgRemindBaseViewModel).readEventMsg("Collection") {
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }
    }

    /**
     * Observers are registered first, and the initial load is started only at the end of this
     * method.
     */
    override fun initObservers() {
        (viewModel as MsgRemindBaseViewModel).messageResult.observe(viewLifecycleOwner) { data ->
            adapter.setData(data!!)
            finishRefreshing()
            loadingStateView?.showSuccess()
        }
        (viewModel as MsgRemindBaseViewModel).resultState.observe(viewLifecycleOwner) {
            // The emitted value is ignored: any resultState emission posts a message count of 0.
            EventBus.getDefault().post(RefreshMsgCountViewEvent(0))
        }
        loadData()
    }

    /**
     * Nothing is requested when userId is null, so no loading view is shown either; the trailing
     * block ends the refresh and shows the loading view only for a first-page load.
     */
    override fun loadMessages(isLoadMore: Boolean) {
        userId?.let {
            (viewModel as MsgRemindBaseViewModel).getMessageList(it, "Collection", null, isLoadMore) {
                finishRefreshing()
                if (!isLoadMore) loadingStateView?.showLoading()
            }
        }
    }

    /**
     * Must be assigned by initAdapter before loadInitialData or the messageResult observer touch
     * it, otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CollectMsgAdapter
    override fun initAdapter() {
        // The callback receives the sender id; a null id is ignored, and a non-null id opens the
        // user home page under BUNDLE_KEY_USER_ID.
        adapter = CollectMsgAdapter(this, mutableListOf()) { userId ->
            if (userId != null) {
                findNavController().navigate(
                    R.id.userHomePageFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID", userId)
                    }
                )
            }
        }
    }

    override fun loadInitialData() {
        // Uses requireView, so this must run after the fragment's view exists; the same
        // RecyclerView is looked up twice, once for the layout manager and once for the adapter.
        val remindManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_msg_remind).layoutManager =
            remindManager
        requireView().findViewById<RecyclerView>(R.id.rv_msg_remind).adapter = adapter
    }


    override fun getTitleText(): String? {
        // Title shown for this message category.
        return "收藏"
    }

    /**
     * Holds the message list and navigates through the owning fragment's NavController; it exposes
     * only the sender id to the outside, through onUserDetail.
     */
    class CollectMsgAdapter(
        val fragment: Fragment,
        private val items: MutableList<MessageBean>,
        private val onUserDetail: (String?) -> Unit
    ) : RecyclerView.Adapter<CollectMsgAdapter.MyViewHolder>() {

        // 空内容图标
        private var emptyIconRes = R.mipmap.icon_empty_follow

        // 空内容文字描述
        private var emptyText = "暂无内容"

        /**
         * One holder class serves both layouts; findViewById returns null for ids missing from the
         * inflated layout, so the item fields are null in an empty-page holder and the empty
         * fields are null in an item holder.
         */
        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nickNameView = itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
            val headView = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
            val likeTypeView = itemView.findViewById<TextView>(R.id.tv_like_type)
            val originContentView = itemView.findViewById<TextView>(R.id.tv_origin_content)
            val thumbnailView = itemView.findViewById<ImageFilterView>(R.id.iv_thumbnail)
            val playView = itemView.findViewById<View>(R.id.v_play) //视频播放
            val timeView = itemView.findViewById<TextView>(R.id.tv_time)
            val questionGroup = itemView.findViewById<Group>(R.id.gp_question_detail)//问题详情

            //以下是空页面
            val emptyIcon: ImageView? = itemView.findViewById(R.id.iv_empty)
            val emptyContentView = itemView.findViewById<TextView>(R.id.tv_empty_content)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<MessageBean>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * View type 0 inflates the empty-page layout; any other type inflates the message row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(if (viewType == 0) R.layout.base_empty else R.layout.item_like_remind, parent, false)
            return MyViewHolder(view)
        }

        /**
         * An empty list still reports one row for the placeholder: 0 messages gives a count of 1,
         * while 3 messages gives 3.
         */
        override fun getItemCount(): Int = if (items.size == 0) {
            1//空页面
        } else items.size

        /**
         * The type depends only on whether the list is empty, never on position, so all rows share
         * one type.
         */
        override fun getItemViewType(position: Int): Int {
            return if (items.size == 0) 0 else 1
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            if (getItemViewType(position) == 0) {
                //空页面
                holder.emptyIcon?.setBackgroundResource(emptyIconRes)
                holder.emptyContentView?.text = emptyText
            } else {
                // When the list is non-empty, getItemCount equals items.size, so position is
                // always a valid index.
                val item = items[position]
                var text: CharSequence? = null
                var imgContent: String? = null
                item?.let {
                    //初始化 双方备注和昵称
                    val sourceData = item.sourceData
                    holder.nickNameView.bind(
                        item.senderId,
                        item.remarkOrNickName ?: item.senderNickName,
                        item.senderNickName
                    )
                    //设置文字内容
                    holder.itemView.setOnClickListener(null)
                    // The listener is cleared first because holders are recycled; without this, a
                    // row whose type sets no click (Comment or unknown) would keep the previous
                    // item's handler. An unknown sourceDataType leaves the label suffix empty,
                    // with text and imgContent null.
                    holder.likeTypeView.text = "收藏了我的" + when (item.sourceDataType) {
                        "Comment" -> {
                            // Only the comment text is taken; comments get no row click.
                            val commentItem =
                                JsonUtils.fromJson(sourceData, CommentItem::class.java)
                            text = commentItem?.text
                            "评论"
                        }

                        "Question" -> {
                            val questionItem =
                                JsonUtils.fromJson(sourceData, QuestionItem::class.java)
                            questionItem.let {
                                text = it?.title
                                imgContent = it?.images
                                // The id is checked when the row is clicked: a null or empty id
                                // shows a toast instead of navigating.
                                holder.itemView.clickWithTrigger {
                                    if (questionItem?.id.isNullOrEmpty()) {
                                        ToastUtils.showToast("数据结构存在问题")
                                        return@clickWithTrigger
                                    }
                                    fragment.findNavController()
                                        .navigate(R.id.questionDetailFragment, Bundle().apply {
                                            putString("BUNDLE_KEY_QUESTION_ID", questionItem?.id)
                                        })
                                }
                            }
                            "问题"
                        }

                        "Article" -> {
                            // Articles supply a title and a cover image; the cover becomes
                            // imgContent for the thumbnail check below.
                            val articleItem =
                                JsonUtils.fromJson(sourceData, ArticleDetailBean::class.java)
                            articleItem.let {
                                text = it?.title
                                imgContent = it?.coverImage
                                holder.itemView.clickWithTrigger {
                                    if (articleItem?.id.isNullOrEmpty()) {
                                        ToastUtils.showToast("数据结构存在问题")
                                        return@clickWithTrigger
                                    }
                                    fragment.findNavController()
                                        .navigate(R.id.articleDetailFragment, Bundle().apply {
                                            putString("BUNDLE_KEY_ARTICLE_ID", articleItem?.id)
                                        })
                                }
                            }
                            "文章"
                        }

                        "Answer" -> {
                            // Answers use their content as the row text, so an answer's image is
                            // shown only when the content is empty.
                            val answerItem =
                                JsonUtils.fromJson(sourceData, AnswerDetailBean::class.java)
                            answerItem.let {
                                text = it?.content
                                imgContent = it?.images
                                holder.itemView.clickWithTrigger {
                                    if (answerItem?.id.isNullOrEmpty()) {
                                        ToastUtils.showToast("数据结构存在问题")
                                        return@clickWithTrigger
                                    }
                                    fragment.findNavController()
                                        .navigate(R.id.answerDetailFragment, Bundle().apply {
                                            putString("BUNDLE_KEY_ANSWER_ID", answerItem?.id)
                                        })
                                }
                            }
                            "回答"
                        }

                        else -> ""
                    }
                    // The `!!` throws if the fragment is no longer attached to a context when the
                    // row binds.
                    holder.headView.loadUrlWithFallback(
                        fragment.context!!,
                        MediaUtils.buildMediaUrl(item.senderAvatar),
                        fallbackRes = R.mipmap.ic_user_default_head
                    )
                    // 设置内容文字
                    holder.originContentView.text = null
                    // The thumbnail is hidden on every bind so a recycled row doesn't show the
                    // previous item's image.
                    holder.thumbnailView.visibility = View.GONE
                    // Non-null text is shown, even if empty; when text is null, the content view's
                    // visibility is left as it was.
                    text?.let {
                        holder.originContentView.text = it
                        holder.originContentView.visibility = View.VISIBLE
                    }

                    holder.timeView.text = DateUtils.formatShortDate(item.creationTime)
                    //图片
                    if (!imgContent.isNullOrEmpty() && text.isNullOrEmpty()) {
                        // The image replaces the text only when there is an image and no text. For
                        // example, a question with an empty title and images shows a thumbnail,
                        // while a question titled "abc" shows only the title.
                        holder.originContentView.visibility = View.GONE
                        val mediaBeans = MediaUtils.toMediaBeans(imgContent)
                        // Takes the first parsed media path; it is null when parsing fails or
                        // yields no items.
                        val imgUrl = mediaBeans?.firstOrNull()?.path
                        holder.thumbnailView.loadUrlWithFallback(
                            holder.itemView.context,
                            MediaUtils.buildMediaUrl(imgUrl),
                        )
                        holder.thumbnailView.visibility = View.VISIBLE
                    }
                }
                // The avatar and the nickname share one handler, which rejects a missing sender id
                // with a toast before calling onUserDetail.
                clickWithTrigger(holder.headView, holder.nickNameView) {
                    if (item?.senderId.isNullOrEmpty()) {
                        ToastUtils.showToast("数据结构存在问题")
                        return@clickWithTrigger
                    }
                    onUserDetail(item?.senderId)
                }
            }
        }
    }
}
