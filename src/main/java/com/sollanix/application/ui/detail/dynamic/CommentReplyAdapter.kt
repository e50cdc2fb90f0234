/*
 * Renders a list of comment replies as rows and caps how many rows show until resetDisplayCount
 * lifts the cap. Each row shows an avatar, a name, certification info, text, time, region and a
 * like control, all filled in onBindViewHolder from one CommentItem. The rule for hiding the
 * poster's identity reads both currentUserId and anonymousEnabled, so their setters must run
 * before rows bind. Rows that reply to an earlier comment show a second name. After layout, the
 * row's width is shared between the two names using text widths from measureWidthOf.
 */
package com.sollanix.application.ui.detail.dynamic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding.setLoginRequiredClick
import app.file.MediaUtils
import app.file.UserChecks
import app.util.CommonUtils
import app.util.loadUrlWithPlaceholder
import app.util2.DateUtils
import views.ViewFinder
import com.sollanix.application.R
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.view.LikeView
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.setIntervalClick

/**
 * The list passed in is copied into items once, at construction.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class CommentReplyAdapter(
    val context: Context,
    private var list: List<CommentItem>,
    private val mode: Int,
    val onUserHeadClick: (userId: String) -> Unit,
    val onclick: (CommentItem) -> Unit,
    private val onLonglick: (commentId: Int, clickX: Int) -> Unit
) : RecyclerView.Adapter<CommentReplyAdapter.MyViewHolder>() {

    /**
     * Looks up each row view once per inflated layout so that binding does not search the view
     * tree again.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameContainer = ViewFinder.findView(itemView, R.id.cl_name, LinearLayout::class.java)
        var mIvHead = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
        var identityBadge = itemView.findViewById<View>(R.id.v_identity)
        var mTvname = itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
        var companyView = itemView.findViewById<TextView>(R.id.tv_company_or_org)
        var contentView = itemView.findViewById<TextView>(R.id.tv_content)
        var mTvLikeCount = itemView.findViewById<LikeView>(R.id.tv_like)
        var timeView = itemView.findViewById<TextView>(R.id.tv_time)
        var ipView = itemView.findViewById<TextView>(R.id.tv_address_ip)
        var moreView = itemView.findViewById<TextView>(R.id.tv_more)
        var mTvReplyName = itemView.findViewById<RemarkNickNameView>(R.id.tv_reply_name)
        var replyContainer = itemView.findViewById<LinearLayout>(R.id.ll_reply)
        var commentLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_comment)
        var emptyImage = itemView.findViewById<ImageView>(R.id.iv_empty)
        var emptyContentView = itemView.findViewById<TextView>(R.id.tv_empty_content)
    }

    /**
     * Compared with author and reply-author ids to choose the anonymous or author tag. An author
     * with a null id never matches it.
     */
    private var currentUserId: String = ""
    /**
     * Nullable: only an explicit true turns on the anonymous handling, so null and false behave
     * the same.
     */
    private var anonymousEnabled: Boolean? = null
    /**
     * Row cap used by getItemCount. It starts at 2 and is raised only by resetDisplayCount.
     */
    private var displayCount = 2
    private val items = mutableListOf<CommentItem>().apply { addAll(list) }
    private val authorDrawable by lazy {
        context.getDrawable(R.mipmap.ic_author)
    }
    private val anonymousDrawable by lazy {
        context.getDrawable(R.mipmap.ic_anonymous_tag)
    }

    /**
     * Space taken by the reply label and its fixed padding between the two names. It is subtracted
     * from the container width before the names share what is left.
     */
    private val replyPrefixWidth by lazy {
        measureWidthOf("回复") + 7 + CommonUtils.dpToPx(context, 23f)
    }

    /**
     * Touching both lazy drawables here loads them at construction and gives them bounds.
     * setCompoundDrawables draws nothing for a drawable without bounds, and the `!!` throws if
     * either resource fails to load.
     */
    init {
        authorDrawable!!.setBounds(
            0,
            0,
            authorDrawable!!.minimumWidth,
            authorDrawable!!.minimumHeight,
        )
        anonymousDrawable!!.setBounds(
            0,
            0,
            anonymousDrawable!!.minimumWidth,
            anonymousDrawable!!.minimumHeight,
        )
    }

    /**
     * Returns the smaller of items.size and displayCount: with 5 items, 2 rows show until
     * resetDisplayCount, then 5.
     */
    override fun getItemCount(): Int {
        return if (items.size <= displayCount) {
            items.size
        } else {
            displayCount
        }
    }

    /**
     * Every view property is set in both branches or reset on each bind, so a recycled row keeps
     * no state from a previous item.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemContent = items[position]
        // Both flags need anonymous mode on and the author to be the current user; matchesUserId
        // picks which one holds. When hiddenIdentity is true, the tag check below falls through to
        // the author tag.
        val hiddenIdentity = anonymousEnabled == true && itemContent.author?.id == currentUserId &&
            !UserChecks.matchesUserId(itemContent.author?.id)
        val authorAnonymousCommentVisible = anonymousEnabled == true && itemContent.author?.id == currentUserId &&
            UserChecks.matchesUserId(itemContent.author?.id)
        with(holder) {
            // A hidden identity gets the anonymous avatar, no avatar click, a fixed anonymous
            // name, no company text and no badge.
            if (hiddenIdentity) {
                mIvHead.setImageResource(R.mipmap.ic_anonymous_head)
                mIvHead.setOnClickListener(null)
                mTvname?.bind(
                    entityId = itemContent.author?.id.orEmpty(),
                    remark = "匿名用户",
                    nickNameOnly = true
                )
                companyView?.text = ""
                holder.identityBadge.visibility = View.GONE
            } else {
                mIvHead.loadUrlWithPlaceholder(
                    context.applicationContext,
                    MediaUtils.helper.buildMediaUrl(itemContent.author?.avatar),
                    errorImageResId = R.mipmap.ic_user_default_head
                )

                // The click passes creatorId, not author.id, to the caller.
                mIvHead.setIntervalClick {
                    onUserHeadClick.invoke(itemContent.creatorId)
                }
                mTvname?.text = itemContent.author?.nickName
                itemContent.author?.let {
                    mTvname.bind(
                        entityId = it.id,
                        remark = it.remarkOrNickName ?: it.nickName,
                        name = it.nickName,
                    )
                }
                // Chooses the org icon only for that exact certificationType and the company icon
                // for anything else. The badge shows only when isCertificated is true.
                holder.identityBadge.setBackgroundResource(
                    if (itemContent.author?.certificationType == "Studysite") {
                        R.mipmap.ic_identity_org
                    } else {
                        R.mipmap.ic_identity_company
                    }
                )
                holder.identityBadge.visibility = if (itemContent.author?.isCertificated == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                companyView?.text = itemContent.author?.latestCertificationInfo ?: ""
            }

            // The tag sits at the name's right end. It is the anonymous tag when
            // authorAnonymousCommentVisible is set, otherwise the author tag for the current
            // user's own comment, otherwise none.
            mTvname?.setCompoundDrawables(
                null,
                null,
                if (authorAnonymousCommentVisible) {
                    anonymousDrawable
                } else if (itemContent.author?.id == currentUserId) {
                    authorDrawable
                } else {
                    null
                },
                null
            )
            contentView?.text = itemContent.text
            // Reset on every bind because a recycled view may have had a line limit and a visible
            // more-button.
            contentView.maxLines = Int.MAX_VALUE
            itemView.setLoginRequiredClick {
                onclick.invoke(itemContent)
            }
            moreView.visibility = View.GONE
            timeView?.text = DateUtils.formatSmartDate(itemContent.creationTime)
            // An empty or null region leaves the field blank instead of showing only the prefix.
            ipView.text = if (itemContent.ipRegion.isNullOrEmpty()) {
                ""
            } else {
                "来自${itemContent.ipRegion ?: "未知"}"
            }
            // The reply name is skipped for top-level comments, the first row and replies to
            // oneself. In that case the name's width cap is cleared so a cap from a recycled row
            // does not linger.
            if (itemContent.repliedCommentId == null || position == 0 || itemContent.replyByAuthor?.id == itemContent.author?.id) {
                mTvname.maxWidth = Int.MAX_VALUE
                replyContainer.visibility = View.GONE
            } else {
                // Posted so the sizing runs after layout, when nameContainer.measuredWidth holds a
                // real value.
                nameContainer?.post {
                    val nameWidth =
                        measureWidthOf(itemContent.author?.remarkOrNickName ?: itemContent.author?.nickName.orEmpty()) +
                            if (authorAnonymousCommentVisible) {
                                anonymousDrawable!!.minimumWidth
                            } else if (itemContent.author?.id == currentUserId) {
                                authorDrawable!!.minimumWidth
                            } else {
                                0
                            }
                    val replyNameWidth =
                        measureWidthOf(itemContent.replyByAuthor?.remarkOrNickName ?: itemContent.replyByAuthor?.nickName.orEmpty()) +
                            if (anonymousEnabled == true && itemContent.replyByAuthor?.id == currentUserId &&
                                UserChecks.matchesUserId(itemContent.replyByAuthor?.id)
                            ) {
                                anonymousDrawable!!.minimumWidth
                            } else if (itemContent.replyByAuthor?.id == currentUserId) {
                                authorDrawable!!.minimumWidth
                            } else {
                                0
                            }
                    // Each name's estimate is its text width plus the width of any tag it will
                    // show, using the same tag rules as setCompoundDrawables.
                    val totalWidth = nameWidth + replyNameWidth + replyPrefixWidth
                    // Share the row between the author name and the replied name when both don't fit
                    if (totalWidth > nameContainer.measuredWidth) {
                        // Worked case: container 600, prefix 100, averageWidth 250. If the name is
                        // 150 and the reply name is 400, the reply name gets 250+250-150=350 and
                        // the name gets 600-100-350=150.
                        val averageWidth = (nameContainer.measuredWidth - replyPrefixWidth) / 2
                        if (replyNameWidth >= nameWidth) {
                            val replyMaxWidth = if (nameWidth < averageWidth) {
                                averageWidth + averageWidth - nameWidth
                            } else {
                                averageWidth
                            }
                            mTvReplyName.maxWidth = replyMaxWidth
                            mTvname.maxWidth = nameContainer.measuredWidth - replyPrefixWidth - replyMaxWidth
                        } else {
                            mTvReplyName.maxWidth = averageWidth
                            mTvname.maxWidth = averageWidth
                        }
                    } else {
                        mTvReplyName.maxWidth = Int.MAX_VALUE
                        mTvname.maxWidth = Int.MAX_VALUE
                    }
                    replyContainer.visibility = View.VISIBLE
                    // The replied-to user is shown the same way as the author: the anonymous name,
                    // the tag choice and the fields come from replyByAuthor instead of author.
                    if (anonymousEnabled == true && itemContent.replyByAuthor?.id == currentUserId &&
                        !UserChecks.matchesUserId(itemContent.replyByAuthor?.id)
                    ) {
                        mTvReplyName.bind(
                            entityId = itemContent.replyByAuthor?.id.orEmpty(),
                            remark = "匿名用户",
                            nickNameOnly = true
                        )
                    } else {
                        mTvReplyName.text = itemContent.replyByAuthor?.nickName
                        itemContent.replyByAuthor?.let { replyUser ->
                            mTvReplyName.bind(
                                entityId = replyUser.id,
                                remark = replyUser.remarkOrNickName ?: replyUser.nickName,
                                name = replyUser.nickName,
                            )
                        }
                    }
                    mTvReplyName?.setCompoundDrawables(
                        null,
                        null,
                        if (anonymousEnabled == true && itemContent.replyByAuthor?.id == currentUserId &&
                            UserChecks.matchesUserId(itemContent.replyByAuthor?.id)
                        ) {
                            anonymousDrawable
                        } else if (itemContent.replyByAuthor?.id == currentUserId) {
                            authorDrawable
                        } else {
                            null
                        },
                        null
                    )
                }
            }
            // The like view receives the comment type, id, liked flag and count. Its click toggles
            // the state through the view itself, behind setLoginRequiredClick.
            mTvLikeCount.updateLikeState(
                "Comment",
                itemContent.id,
                itemContent.isThumbsUp == true,
                itemContent.thumbsUpCount
            )
            mTvLikeCount.setLoginRequiredClick {
                holder.mTvLikeCount.toggleLike()
            }
            // The layout is cloned and re-applied on each bind, so the avatar indent is 40dp for a
            // reply to another comment and back to 0 for a top-level one.
            with(ConstraintSet()) {
                clone(holder.commentLayout)
                connect(
                    R.id.iv_friend_head,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    CommonUtils.dpToPx(context, if (itemContent.repliedCommentId == null) 0f else 40f)
                )
                applyTo(holder.commentLayout)
            }
        }
    }

    /**
     * Inflated with the parent for layout params but not attached; the RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comment_content, parent, false)
        return MyViewHolder(inflate)
    }

    /**
     * Used only at bind time, so rows already on screen change only after they are rebound.
     */
    fun setCurrentUserId(authorId: String){
        currentUserId = authorId
    }

    fun setAnonymousEnabled(enabled: Boolean?) {
        anonymousEnabled = enabled
    }

    /**
     * Raises the cap to the current item count and redraws all rows.
     */
    fun resetDisplayCount() {
        displayCount = items.size
        notifyDataSetChanged()
    }

    /**
     * The text is measured with a Paint at size 14 and the result is scaled by dpToPx. This gives
     * roughly the width of 14dp text at this screen density.
     */
    private fun measureWidthOf(text: String): Int {
        val paint = Paint().apply {
            textSize = 14f
        }
        return CommonUtils.dpToPx(context, paint.measureText(text))
    }
}
