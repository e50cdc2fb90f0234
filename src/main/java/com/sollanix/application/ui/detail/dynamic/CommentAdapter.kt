/*
 * Shows a list of comments in a RecyclerView, or a single empty-state row when there are none,
 * capped at visibleLimit rows until expandAll lifts the cap. Each comment row builds its own
 * CommentReplyAdapter for the replies and picks an anonymous or a normal author display from
 * loggedIn, currentUserId and UserChecks. Clicks, long clicks and head clicks are passed to the
 * constructor callbacks with the row position or the author id. setLoggedIn and setCurrentUserId
 * change no rows by themselves, so they must be called before binding or be followed by a refresh
 * to take effect.
 */
package com.sollanix.application.ui.detail.dynamic

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.setDebouncedClicks
import app.binding.setLoginRequiredClick
import app.file.MediaUtils
import app.file.UserChecks
import app.util.CommonUtils
import app.util.loadAvatar
import app.util2.DateUtils
import com.sollanix.application.R
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.view.LikeView
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.onLongClick
import com.sollanix.lylib.common.setColorClickSpan
import com.sollanix.lylib.common.setSingleClick

/**
 * The constructor list is copied into items once in init and is not read again, so later data must
 * go through refreshItems.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class CommentAdapter(
    val context: Context,
    var list:List<CommentItem>,
    val onEmptyClick: () -> Unit,
    val onclick:(Int)->Unit,
    val onUserHeadClick: (String) -> Unit,
    private val onReplyClick: (CommentItem) -> Unit,
    private val onLonglick: (Int) -> Unit,
    private val onReplyLonglick: (commentIndex:Int, replyIndex:Int) -> Unit,
) :
    RecyclerView.Adapter<CommentAdapter.MyViewHolder>() {
    /**
     * Once set by expandAll it stays true, and every bound comment then shows its full text with
     * no line limit.
     */
    private var expanded = false
    /**
     * Only true counts as logged in; null and false both fail the checks in onBindViewHolder, and
     * the value is also handed to each reply adapter.
     */
    private var loggedIn: Boolean? = null
    /**
     * Caps getItemCount. expandAll sets it to items.size at that moment, so with 8 items expanded
     * and 4 more appended later, only 8 of the 12 rows show.
     */
    private var visibleLimit = 5
    var items = mutableListOf<CommentItem>()
    private var emptyIcon = R.mipmap.icon_empty_comment
    private var emptyText = "发表首条评论，沙发就是你的了"

    /**
     * Both drawables are forced in init so that their bounds are set, because setCompoundDrawables
     * draws a drawable only at the bounds it already has; the !! throws if getDrawable returns
     * null.
     */
    private val authorDrawable by lazy {
        context.getDrawable(R.mipmap.ic_author)
    }
    private val anonymousDrawable by lazy {
       context.getDrawable(R.mipmap.ic_anonymous_tag)
    }

    init {
        items.addAll(list)
        authorDrawable!!.setBounds(0, 0, authorDrawable!!.minimumWidth, authorDrawable!!.minimumHeight)
        anonymousDrawable!!.setBounds(0, 0, anonymousDrawable!!.minimumWidth, anonymousDrawable!!.minimumHeight)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mIvHead = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
        var identityView = itemView.findViewById<View>(R.id.v_identity)
        var mTvname = itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
        var companyView = itemView.findViewById<TextView>(R.id.tv_company_or_org)
        var contentView = itemView.findViewById<TextView>(R.id.tv_content)
        var mTvLikeCount = itemView.findViewById<LikeView>(R.id.tv_like)
        var timeView = itemView.findViewById<TextView>(R.id.tv_time)
        var ipView = itemView.findViewById<TextView>(R.id.tv_address_ip)
        var repliesView = itemView.findViewById<RecyclerView>(R.id.rv_comment_replies)
        var mTvMore = itemView.findViewById<TextView>(R.id.tv_more)

        var replyNameView = itemView.findViewById<RemarkNickNameView>(R.id.tv_reply_name)
        var replyLayout = itemView.findViewById<LinearLayout>(R.id.ll_reply)
        var commentLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_comment)

        var mIvEmpty = itemView.findViewById<ImageView>(R.id.iv_empty)
        var mTvEmpty = itemView.findViewById<TextView>(R.id.tv_empty_content)
    }

    /**
     * Zero items gives 1 row, the empty state; 3 items give 3 rows; 12 items with the default
     * limit give 5.
     */
    override fun getItemCount(): Int {
        var count = if (items.size == 0) 1 else {
            if (items.size > visibleLimit) visibleLimit else items.size
        }
        return count
    }

    /**
     * The type depends only on whether items is empty, never on position, so every row has the
     * same type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.size == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == 0) {
            holder.mIvEmpty?.run { setImageResource(emptyIcon) }
            holder.mTvEmpty?.run {
                val builder = SpannableStringBuilder().apply {
                    append(emptyText)
                    // Only the first six characters of emptyText get the colored span, and its own
                    // click handler does nothing; the tap is handled by setDebouncedClicks below.
                    setColorClickSpan(0, 6, "#0D74BD") {}
                }
                text = builder
            }
            setDebouncedClicks(holder.mTvEmpty, holder.mIvEmpty) {
                onEmptyClick.invoke()
            }

        } else {
            // position is a valid index because getItemCount never exceeds items.size when items
            // is not empty.
            var itemContent = items[position]
            //设置子评论
            holder.repliesView.run {
                layoutManager = LinearLayoutManager(holder.itemView.context)
                // A new layout manager and reply adapter are built on every bind; the comment
                // position is passed so reply long clicks can report both indexes.
                val replyAdapter = CommentReplyAdapter(
                    this@CommentAdapter.context,
                    itemContent.replies?.toMutableList() ?: mutableListOf(),
                    position,
                    onUserHeadClick,
                    onReplyClick,
                    onReplyLonglick,
                )
                adapter = replyAdapter
                // Both flags need a true login and an author id equal to currentUserId; they
                // differ only in the UserChecks.matchesUserId result, so at most one of them is
                // true.
                val isAnonymousUser = loggedIn == true && itemContent.author?.id == currentUserId && UserChecks.matchesUserId(itemContent.author?.id).not()
                val isMyAnonymousComment = loggedIn == true && itemContent.author?.id == currentUserId && UserChecks.matchesUserId(itemContent.author?.id)
                if (isAnonymousUser) {
                    holder.mIvHead.setImageResource(R.mipmap.ic_anonymous_head)
                    // Clears any head click left from an earlier comment bound to this recycled
                    // holder.
                    holder.mIvHead.setOnClickListener(null)
                    holder.mTvname.apply {
                        bind(
                            itemContent.author?.id ?: "",
                            "匿名用户",
                            nickNameOnly = true,
                        )
                    }
                    holder.companyView?.text = ""
                    holder.identityView.visibility = View.GONE
                }else{
                    //头像加载
                    holder.mIvHead.loadAvatar(this@CommentAdapter.context.applicationContext,
                        MediaUtils.helper.buildMediaUrl(itemContent.author?.avatar),
                        errorResId = R.mipmap.ic_user_default_head)
                    // The head click reports creatorId, not author.id.
                    holder.mIvHead.setSingleClick {
                      onUserHeadClick.invoke(itemContent.creatorId)
                    }
                    //名称展示
                    itemContent.author?.run {
                        // The remark falls back to nickName when remarkOrNickName is null.
                        holder.mTvname.bind(
                            entityId = id,
                            remark = remarkOrNickName ?: nickName,
                            name = nickName,
                        )
                    }
                    //公司或组织
                    holder.companyView?.text = itemContent.author?.latestCertificationInfo ?: ""
                    //认证标识展示
                    holder.identityView.setBackgroundResource(
                        if (itemContent.author?.certificationType == "Studysite")
                            R.mipmap.ic_identity_org
                        else
                            R.mipmap.ic_identity_company
                    )
                    //认证标识隐藏状态
                    holder.identityView.visibility = if (itemContent.author?.isCertificated == true){
                        View.VISIBLE
                    }else {
                        View.GONE
                    }
                }
                //自己发布的评论右边展示标志
                holder.mTvname?.run {
                    // The end drawable is the anonymous tag when isMyAnonymousComment holds,
                    // otherwise the author tag when the author is the current user.
                    // isAnonymousUser therefore shows the author tag next to the anonymous name.
                    setCompoundDrawables(
                        null,
                        null,
                        if (isMyAnonymousComment) anonymousDrawable else  if(itemContent.author?.id == currentUserId) authorDrawable else null,
                        null
                    )
                }
                //展示全部回复的地方
                holder.mTvMore?.text = "查看全部${itemContent.replies?.size ?: 0}条回复"
                // The text is set even when hidden; with 3 replies the button shows, with 2 or
                // fewer it stays gone.
                holder.mTvMore.visibility = if((itemContent.replies?.size ?: 0) > 2  ) View.VISIBLE else View.GONE
                holder.mTvMore.setSingleClick {
                    // The expansion lives only in this reply adapter; a rebind makes a new adapter
                    // and shows the button again.
                    replyAdapter.resetDisplayCount()
                    // 隐藏查看全部按钮
                    holder.mTvMore.visibility = View.GONE
                }
                // These are passed after the adapter is built, so they follow this adapter's
                // current user state.
                replyAdapter.setCurrentUserId(currentUserId)
                replyAdapter.setAnonymousEnabled(loggedIn)
            }
            //内容
            holder.contentView?.text = itemContent.text
            // The line limit is only raised here, never set back.
            if (expanded) {
                holder.contentView.maxLines = Integer.MAX_VALUE
            }
            // The click reports the position captured at bind time.
            holder.itemView.setLoginRequiredClick {
                onclick.invoke(position)
            }
            holder.itemView.onLongClick {
                onLonglick.invoke(position)
            }
            //时间
            holder.timeView?.text = DateUtils.formatSmartDate(itemContent.creationTime)
            // An empty or null ipRegion gives an empty label, so the "未知" fallback is not reached
            // here.
            holder.ipView.text =
                if (itemContent.ipRegion.isNullOrEmpty().not()) "来自${itemContent.ipRegion ?: "未知"}" else ""
            //隐藏子评论内容
            holder.replyLayout.visibility = View.GONE
            //设置点赞状态
            holder.mTvLikeCount.updateLikeState(
                "Comment", itemContent.id,
                itemContent.isThumbsUp?.let { it } ?: false, itemContent.thumbsUpCount
            )
            //点赞按钮操作
            holder.mTvLikeCount.setLoginRequiredClick() {
                holder.mTvLikeCount.toggleLike()
            }
            //重新布局
            ConstraintSet().apply {
                clone(holder.commentLayout)
                connect(
                    R.id.iv_friend_head,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    if (itemContent.repliedCommentId == null) CommonUtils.dpToPx(
                        context,
                        0f
                    ) else CommonUtils.dpToPx(context, 40f)
                )
            }.applyTo(holder.commentLayout)
        }
    }

    /**
     * Both view types use MyViewHolder; views whose ids are missing from the inflated layout come
     * back null from findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.base_empty
            else -> R.layout.item_comment_content
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * Does not notify; the new value is used from the next bind on.
     */
    fun setLoggedIn(logged: Boolean?) {
        loggedIn = logged
    }

    //设置绑定的集合数据
    fun refreshItems(source: List<CommentItem>, pullRefresh: Boolean?) {
        // When pullRefresh is true the source is appended; false or null replaces the list.
        if (pullRefresh != true) items.clear()
        items.addAll(source)
        notifyDataSetChanged()
    }

    /**
     * visibleLimit copies the item count at this call and does not follow later appends.
     */
    fun expandAll() {
        // 将展开标志设为 true
        expanded = true
        // 将显示数量设置为所有项目的数量
        visibleLimit = items.size
        // 通知适配器数据发生变化，重新布局
        notifyDataSetChanged()
    }

    /**
     * A null user id is stored as an empty string; nothing is rebound until the next notify.
     */
    private var currentUserId: String = ""
    fun setCurrentUserId(userId: String?) {
        currentUserId = userId ?: ""
    }

}
