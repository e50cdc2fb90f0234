/*
 * Shows the user's "Reaction" (like) messages in a RecyclerView and routes taps on each message to
 * the liked content or to the sender's home page. The view model supplies the list through
 * messageResult, and each emission replaces the adapter's data. initObservers must create the
 * adapter before initAdapter's observer fires and before loadInitialData attaches it to
 * rv_msg_remind, because the lateinit field is read there. For each message, the adapter parses
 * sourceData as JSON according to sourceDataType into local text, image, link-title, icon and URL
 * values. It then picks one preview from them in a fixed order of priority. The adapter's list is
 * the only shared state; setData rewrites it, and onBindViewHolder and the count and type methods
 * read it.
 */
package com.sollanix.application.ui.mine.message.like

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
import app.util.loadUrlWithAuth
import app.util.showToast
import app.util2.DateUtils
import app.util2.JsonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerMessageBean
import com.sollanix.application.bean.ArticleDetailBean
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.bean.DynamicBean
import com.sollanix.application.bean.LinkParseBean
import com.sollanix.application.bean.MessageBean
import com.sollanix.application.bean.QuestionMsgItem
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.bean.event.RefreshMsgCountViewEvent
import com.sollanix.application.ui.mine.message.MsgRemindBaseFragment
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.onSingleClickAll
import org.greenrobot.eventbus.EventBus

/**
 * 点赞提醒
 */
class LikeRemindFragment : MsgRemindBaseFragment() {
    /**
     * Assigned only in initObservers; reading it in the messageResult observer or in
     * loadInitialData before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: LikeMsgAdapter


    override fun getTitleText(): String {
        return "点赞"
    }

    /**
     * The list is requested first. Marking "Reaction" messages as read then calls EventBus.getDefault().post with a
     * RefreshAdminMessageEvent once that call completes.
     */
    override fun loadData() {
        loadMessages()
        viewModel.readEventMsg("Reaction") {
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }

    }

    /**
     * Only builds the adapter. Its callback gets a sender id and opens the user home page with
     * that id under BUNDLE_KEY_USER_ID.
     */
    override fun initObservers() {
        adapter = LikeMsgAdapter(this, mutableListOf()) {
            findNavController().navigate(
                R.id.userHomePageFragment,
                Bundle().apply { putString("BUNDLE_KEY_USER_ID", it) }
            )
        }
    }

    override fun initAdapter() {
        // Each list result replaces the adapter data, ends the refresh, and calls showSuccess() on the
        // loading view.
        viewModel.messageResult.observe(viewLifecycleOwner) {
            // setData copies the elements into the adapter's own list, so the adapter does not
            // keep the emitted list object.
            adapter.setData(it as MutableList<MessageBean>)
            finishRefreshing()
            loadingStateView?.showSuccess()
        }
        viewModel.resultState.observe(viewLifecycleOwner) {
            // Any emission on resultState posts a count of 0, whatever value was emitted.
            EventBus.getDefault().post(RefreshMsgCountViewEvent(0))
        }
        // The first request starts only after both observers are registered.
        loadData()
    }

    override fun loadInitialData() {
        // Both the layout manager and the adapter are set on the same RecyclerView, looked up by
        // id twice.
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_msg_remind).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_msg_remind).adapter = adapter
    }

    /**
     * Nothing is requested while userId is null. showError() is called on the loading view only
     * for a first-page load, not for load-more.
     */
    override fun loadMessages(isLoadMore: Boolean) {
        userId?.let { sId ->
            viewModel.getMessageList(sId, "Reaction", isLoadMore = isLoadMore) {
                finishRefreshing()
                if (!isLoadMore) {
                    loadingStateView?.showError()
                }
            }
        }
    }

    /**
     * 点赞消息
     */
    class LikeMsgAdapter(
        val fragment: Fragment,
        var list: MutableList<MessageBean>,
        private val onUserDetail: (String) -> Unit
    ) : RecyclerView.Adapter<LikeMsgAdapter.MyViewHolder>() {

        /**
         * Used only when binding the single empty-state row; a change shows up on the next bind of
         * that row.
         */
        var emptyIconRes: Int = R.mipmap.icon_empty_follow
        var emptyText: String = "暂无内容"

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // 是否是空布局
            val type = getItemViewType(position)
            // Type 0 means the list is empty and position 0 is the placeholder row from
            // base_empty.
            if (type == 0) {
                // 空布局
                holder.getEmptyImage()?.setBackgroundResource(emptyIconRes)
                holder.getEmptyContentView()?.text = emptyText
            } else {
                val item = list[position]
                item?.let { currentItem ->
                    val split = currentItem.content.split("||")
                    // content is split on "||". With more than two fields, the second field flags
                    // the idea and the last flags the article. For example, "a||1||0" gives 3
                    // fields: idea flag true, article flag false. "a||1" gives 2 fields, so both
                    // flags are false.
                    val isIdeaCantLooked = if (split.size > 2) {
                        split[1] == "1"
                    } else {
                        false
                    }
                    val isArticleCantLooked = if (split.size > 2) {
                        split[split.size - 1] == "1"
                    } else {
                        false
                    }
                    // 昵称
                    holder.getNameView().bind(
                        currentItem.senderId,
                        currentItem.remarkOrNickName ?: currentItem.senderNickName,
                        currentItem.senderNickName
                    )
                    // Newlines are stripped from sourceData before it is parsed as JSON.
                    val entityJson: String =
                        currentItem.sourceData.replace("\n", "")
                    // These start as null on every bind, so no value from a previously bound
                    // message can leak into this row.
                    var entityText: String? = null
                    var entityImage: String? = null
                    var entityLinkTitle: String? = null
                    var entityIcon: String? = null
                    var entityUrl: String? = null
                    // Clears any listener left by a recycled row. A sourceDataType that matches no
                    // branch, or JSON that parses to null, leaves the row with no click action.
                    holder.itemView.setOnClickListener(null)
                    when (currentItem.sourceDataType) {
                        "Question" -> {
                            // When parsing yields null, no preview value is set and no click is
                            // attached for this row.
                            val bean = JsonUtils.fromJson(entityJson, QuestionMsgItem::class.java)
                            bean?.let {
                                // Only the first media entry's path is used as the thumbnail
                                // candidate.
                                val mediaList = MediaUtils.helper.toMediaBeans(it.images)
                                entityImage = mediaList?.firstOrNull()?.path
                                entityText = it.title
                                holder.itemView.onSingleClick {
                                    // The id is checked at tap time; an empty id shows a toast
                                    // instead of navigating.
                                    if (bean?.id.isNullOrEmpty()) {
                                        showToast("数据结构存在问题")
                                        return@onSingleClick
                                    }
                                    fragment.findNavController().navigate(
                                        R.id.questionDetailFragment,
                                        Bundle().apply { putString("BUNDLE_KEY_QUESTION_ID", bean.id) }
                                    )
                                }
                            }
                        }

                        "Answer" -> {
                            val bean = JsonUtils.fromJson(entityJson, AnswerMessageBean::class.java)
                            bean?.let {
                                val mediaList = MediaUtils.helper.toMediaBeans(it.images)
                                entityImage = mediaList?.firstOrNull()?.path
                                entityText = it.content
                                holder.itemView.onSingleClick {
                                    if (bean?.id.isNullOrEmpty()) {
                                        showToast("数据结构存在问题")
                                        return@onSingleClick
                                    }
                                    fragment.findNavController().navigate(
                                        R.id.answerDetailFragment,
                                        Bundle().apply { putString("BUNDLE_KEY_ANSWER_ID", bean.id) }
                                    )
                                }
                            }

                        }

                        "Article" -> {
                            val bean = JsonUtils.fromJson(entityJson, ArticleDetailBean::class.java)
                            bean?.let {
                                // Articles take the cover image directly instead of converting an
                                // images field through MediaUtils.
                                entityImage = it.coverImage
                                entityText = it.title
                                holder.itemView.onSingleClick {
                                    if (bean?.id.isNullOrEmpty()) {
                                        showToast("数据结构存在问题")
                                        return@onSingleClick
                                    }
                                    fragment.findNavController().navigate(
                                        R.id.articleDetailFragment,
                                        Bundle().apply { putString("BUNDLE_KEY_ARTICLE_ID", bean.id) }
                                    )
                                }
                            }
                        }

                        "Idea" -> {
                            // linkBean stays null unless content is empty and linkJson is
                            // non-empty, so both the link title and the icon come from linkJson
                            // only in that case.
                            val bean = JsonUtils.fromJson(entityJson, DynamicBean::class.java)
                            var linkBean: LinkParseBean? = null
                            bean?.let {
                                val mediaList = MediaUtils.helper.toMediaBeans(it.images)
                                entityImage = mediaList?.firstOrNull()?.path
                                entityText = it.content
                                // 如果content为空，取linkJson
                                if (entityText.isNullOrEmpty()) {
                                    if (!it.linkJson.isNullOrEmpty()) {
                                        linkBean = JsonUtils.fromJson(
                                            it.linkJson, LinkParseBean::class.java
                                        )
                                        entityLinkTitle = linkBean?.linkTitle
                                    }
                                }
                                entityIcon = linkBean?.linkIcon
                                // The raw link is always captured here and is used only as the
                                // last fallback preview.
                                entityUrl = it.link
                                holder.itemView.onSingleClick {
                                    if (bean?.id.isNullOrEmpty()) {
                                        showToast("数据结构存在问题")
                                        return@onSingleClick
                                    }
                                    fragment.findNavController().navigate(
                                        R.id.dynamicDetailFragment,
                                        Bundle().apply { putString("BUNDLE_KEY_DYNAMIC_ID", bean.id) }
                                    )
                                }
                            }
                        }

                        "Comment" -> {
                            // A liked comment shows its text, and tapping it opens the entity the
                            // comment belongs to, not the comment itself.
                            val bean = JsonUtils.fromJson(entityJson, CommentItem::class.java)
                            bean?.let {
                                entityText = it.text
                                holder.itemView.onSingleClick {
                                    if (bean?.entityId.isNullOrEmpty()) {
                                        showToast("数据结构存在问题")
                                        return@onSingleClick
                                    }
                                    // Navigation depends on entityType. A value other than the
                                    // four listed does nothing on tap.
                                    when (bean.entityType) {
                                        "Question" -> {
                                            fragment.findNavController().navigate(
                                                R.id.questionDetailFragment,
                                                Bundle().apply { putString("BUNDLE_KEY_QUESTION_ID", bean.entityId) }
                                            )
                                        }

                                        "Article" -> {
                                            fragment.findNavController().navigate(
                                                R.id.articleDetailFragment,
                                                Bundle().apply { putString("BUNDLE_KEY_ARTICLE_ID", bean.entityId) }
                                            )
                                        }

                                        "Idea" -> {
                                            fragment.findNavController().navigate(
                                                R.id.dynamicDetailFragment,
                                                Bundle().apply { putString("BUNDLE_KEY_DYNAMIC_ID", bean.entityId) }
                                            )
                                        }

                                        "Answer" -> {
                                            fragment.findNavController().navigate(
                                                R.id.answerDetailFragment,
                                                Bundle().apply { putString("BUNDLE_KEY_ANSWER_ID", bean.entityId) }
                                            )
                                        }

                                    }
                                }
                            }

                        }


                    }
                    // The suffix follows sourceDataType. An unrecognised type leaves only the
                    // fixed prefix.
                    holder.getLikeTypeView().text = "点赞了我的${
                        when (currentItem.sourceDataType) {
                            "Comment" -> "评论"
                            "Question" -> "问题"
                            "Article" -> "文章"
                            "Idea" -> "动态"
                            "Answer" -> "回答"
                            else -> ""
                        }
                    }"

                    // 头像
                    holder.getHeadView().loadUrlWithAuth(
                        holder.itemView.context,
                        MediaUtils.helper.buildMediaUrl(currentItem.senderAvatar),
                        placeholderRes = R.mipmap.ic_user_default_head
                    )
                    // 缩略图/内容
                    holder.getThumbnailView().visibility = View.GONE
                    // Thumbnail and play indicator are hidden first, so only the branch that picks
                    // an image preview makes them visible again.
                    holder.getPlayView().visibility = View.GONE
                    // Either flag from content overrides all parsed values and shows the fixed
                    // disabled-content text.
                    if (isIdeaCantLooked || isArticleCantLooked) {
                        holder.getOriginContentView().text = "该内容已被删除或禁用"
                        holder.getOriginContentView().visibility = View.VISIBLE
                    } else {
                        // Any non-null text is shown, even an empty string; the branches below can
                        // still replace it when the text is empty.
                        if (entityText != null) {
                            holder.getOriginContentView().text = entityText
                            holder.getOriginContentView().visibility = View.VISIBLE
                        }
                        // The preview falls back in this order: image, then link title, then link
                        // icon, then raw URL, and each step needs all earlier ones empty. For
                        // example, an Idea with empty content, no images and a linkJson title "T"
                        // shows "T" as text.
                        if (!entityImage.isNullOrEmpty() && entityText.isNullOrEmpty()) {
                            holder.getOriginContentView().visibility = View.GONE
                            holder.getThumbnailView().loadUrlWithAuth(
                                holder.itemView.context,
                                MediaUtils.helper.buildMediaUrl(entityImage)
                            )
                            holder.getThumbnailView().visibility = View.VISIBLE
                            // The play indicator is shown only when MediaUtils treats the chosen
                            // path as a video.
                            holder.getPlayView().visibility =
                                if (MediaUtils.helper.isVideoPath(entityImage.orEmpty())) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        } else if (entityImage.isNullOrEmpty() && entityText.isNullOrEmpty() && !entityLinkTitle.isNullOrEmpty()) {
                            holder.getOriginContentView().text = entityLinkTitle
                            holder.getOriginContentView().visibility = View.VISIBLE

                        } else if (entityImage.isNullOrEmpty() && entityText.isNullOrEmpty() && entityLinkTitle.isNullOrEmpty() && !entityIcon.isNullOrEmpty()) {
                            holder.getOriginContentView().visibility = View.GONE
                            // Only the icon fallback sets a link-specific error image; the image
                            // fallback above uses the loader's defaults.
                            holder.getThumbnailView().loadUrlWithAuth(
                                holder.itemView.context,
                                MediaUtils.helper.buildMediaUrl(entityIcon),
                                errorRes = R.mipmap.ic_link_error
                            )
                            holder.getThumbnailView().visibility = View.VISIBLE
                            holder.getPlayView().visibility =
                                if (MediaUtils.helper.isVideoPath(entityIcon.orEmpty())) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        } else if (entityImage.isNullOrEmpty() && entityText.isNullOrEmpty() && entityLinkTitle.isNullOrEmpty() && entityIcon.isNullOrEmpty() && !entityUrl.isNullOrEmpty()) {
                            // Last fallback: the raw link is shown as plain text.
                            holder.getOriginContentView().text = entityUrl
                            holder.getOriginContentView().visibility = View.VISIBLE
                        }
                    }


                    // 时间
                    holder.getTimeView().text = DateUtils.formatShortDate(currentItem.creationTime)
                }
                // Avatar and name share one handler. It runs outside the let, but only on message
                // rows, and it reads senderId at tap time.
                onSingleClickAll(arrayOf(holder.getHeadView(), holder.getNameView())) {
                    if (item?.senderId.isNullOrEmpty()) {
                        showToast("数据结构存在问题")
                        return@onSingleClickAll
                    }
                    // The id is passed to the fragment's callback, which opens the user home page.
                    onUserDetail(item.senderId)
                }
            }

        }

        /**
         * Type 0 inflates the empty layout and any other type inflates the like row; both use the
         * same holder class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(
                if (viewType == 0) {
                    R.layout.base_empty
                } else {
                    R.layout.item_like_remind
                }, parent, false
            )
            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            // An empty list still reports one item so that the empty-state row is shown.
            return if (list.size == 0) {
                1
            } else {
                list.size
            }
        }

        /**
         * The type depends only on whether the list is empty, never on position: an empty list
         * gives 0 and a non-empty list gives 1 for every row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (list.size == 0) {
                0
            } else {
                1
            }
        }

        /**
         * The contents are replaced in place and the whole list is redrawn, because no per-item
         * change is computed.
         */
        fun setData(data: List<MessageBean>) {
            list.clear()
            list.addAll(data)
            this.notifyDataSetChanged()
        }


        /**
         * Holds lookups for both layouts. Ids absent from the inflated layout give null, so the
         * empty-state views are typed nullable. The other getters are called only for type 1 rows,
         * where those ids exist.
         */
        open class MyViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private var nameView = itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
            private var timeView = itemView.findViewById<TextView>(R.id.tv_time)
            private var headView = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
            private var likeTypeView = itemView.findViewById<TextView>(R.id.tv_like_type)
            private var originContentView =
                itemView.findViewById<TextView>(R.id.tv_origin_content)
            private var thumbnailView =
                itemView.findViewById<ImageFilterView>(R.id.iv_thumbnail)
            private var playView = itemView.findViewById<View>(R.id.v_play)
            private var questionDetailGroup =
                itemView.findViewById<Group>(R.id.gp_question_detail)

            // 空布局
            private var emptyImage: ImageView? = itemView.findViewById(R.id.iv_empty)
            private var emptyContentView: TextView? = itemView.findViewById(R.id.tv_empty_content)

            fun getEmptyImage(): ImageView? {
                return emptyImage
            }

            fun getHeadView(): ImageFilterView {
                return headView
            }

            fun getThumbnailView(): ImageFilterView {
                return thumbnailView
            }

            fun getEmptyContentView(): TextView? {
                return emptyContentView
            }

            fun getLikeTypeView(): TextView {
                return likeTypeView
            }

            fun getNameView(): RemarkNickNameView {
                return nameView
            }

            fun getOriginContentView(): TextView {
                return originContentView
            }

            fun getTimeView(): TextView {
                return timeView
            }

            fun getPlayView(): View {
                return playView
            }
        }
    }


}
