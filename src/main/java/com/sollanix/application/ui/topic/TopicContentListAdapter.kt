/*
 * Shows a topic's content feed in a RecyclerView and keeps a per-item follow/like state cache for
 * the rows. Each row's TopicItem type picks its layout: article rows for types 0, 1 and 7, and
 * idea rows for type 2. Every other type, and a list with no items, gets the placeholder view. At
 * bind time the row's JSON payload is parsed, and a FocusLikeData is stored in focusLikeMap the
 * first time each id is seen. The adapter also hands itself to ContentNavigator and to
 * clickListener as the IFocusLikeData source, so they can read or change that cache.
 */
package com.sollanix.application.ui.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.TopicItem
import com.sollanix.application.databinding.ItemArticleContentBinding
import com.sollanix.application.databinding.ItemRecommendContentBinding
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLButton

class TopicContentListAdapter(
    val fragment: Fragment,
    var items: MutableList<Any>,
    val onDelete: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {
    /**
     * Rows are drawn only from this list. It starts as a copy of items, and later updateData and
     * removeItem calls change only this list, not items.
     */
    private var visibleItems = mutableListOf<Any>()
    private var emptyIcon = R.mipmap.icon_empty
    private var emptyText = "暂无内容哦"
    var clickListener: ((position: Int, id: String, data: IFocusLikeData, view: View) -> Unit)? =
        null
    /**
     * Keyed by the content id from the parsed payload. Once an id is here, rebinding reuses the
     * stored entry instead of the values in the JSON, so changes made through getFocusLikeMapData
     * survive scrolling.
     */
    val focusLikeMap = HashMap<String, FocusLikeData>()

    init {
        visibleItems.addAll(items)
    }

    /**
     * Calls onDelete after removing and before notifying, so the callback already sees the shorter
     * list.
     */
    fun removeItem(index: Int) {
        visibleItems.removeAt(index)
        onDelete.invoke()
        notifyItemRemoved(index)
        notifyDataSetChanged()
    }

    override fun getFocusLikeMapData() = focusLikeMap

    override fun getAdapter() = this

    override fun getItemCount(): Int {
        // With no items one row is still reported, so the placeholder view can be shown. For
        // example, size 0 gives a count of 1 and size 3 gives 3.
        return if (visibleItems.size == 0) 1 else visibleItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // A return of -1 matches no branch in onCreateViewHolder, so an empty list or a
        // non-TopicItem entry falls through to the placeholder layout.
        return if (visibleItems.isEmpty()) {
            -1
        } else if (visibleItems[position] is TopicItem) {
            (visibleItems[position] as TopicItem).type
        } else {
            -1
        }
    }

    fun updateData(source: MutableList<Any>, append: Boolean) {
        // A full reload also drops cached follow/like states, so fresh server values are used.
        // Appending keeps the cache.
        if (!append) {
            focusLikeMap.clear()
            visibleItems.clear()
        }
        visibleItems.addAll(source)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are told apart by class, not by view type. The type-to-holder mapping in
        // onCreateViewHolder decides which branch runs.
        if (holder is EmptyViewHolder) {
            holder.emptyIcon.setBackgroundResource(emptyIcon)
            holder.emptyContent.text = emptyText
        } else {
            var binding: ViewDataBinding? = null
            if (holder is MyViewHolder) {
                val gridBinding: ItemRecommendContentBinding? =
                    DataBindingUtil.getBinding(holder.itemView)
                if (gridBinding != null) {
                    // The row's payload is stored as a JSON string and is parsed again on every
                    // bind. A null result skips the cache and leaves the navigator null.
                    val gson = Gson()
                    val item = gson.fromJson(
                        (visibleItems[position] as TopicItem).hottestAndNewestItem,
                        DynamicItem::class.java
                    )
                    item?.let {
                        // Idea rows always follow "Users" and like "Idea". The author id is not
                        // stored here, unlike article rows.
                        if (focusLikeMap[it.id] == null) {
                            focusLikeMap[it.id] = FocusLikeData(
                                foucusType = "Users",
                                likeType = "Idea",
                                isAttention = it.isAttention,
                                isReaction = it.isThumbsUp,
                                id = it.id,
                                starCount = it.thumbsUpCount
                            )
                        }
                        gridBinding.setFocusLikeData(focusLikeMap[it.id])
                    }
                    gridBinding.setDynamicItem(item)
                    // A null handler is passed when parsing fails, so the row has no navigation
                    // target.
                    gridBinding.setClickHandler(if (item == null) null else ContentNavigator(
                        fragment,
                        item.id,
                        item.author?.id,
                        this,
                        position
                    ))
                    binding = gridBinding
                }
            } else if (holder is ArticleViewHolder) {
                val articleBinding: ItemArticleContentBinding? =
                    DataBindingUtil.getBinding(holder.itemView)
                if (articleBinding != null) {
                    val gson = Gson()
                    val item = gson.fromJson(
                        (visibleItems[position] as TopicItem).hottestAndNewestItem,
                        ArticleItem::class.java
                    )
                    item?.let {
                        // Type 0 is written by a user, every other type by an organization
                        val id = if ((visibleItems[position] as TopicItem).type == 0) {
                            it.author.id
                        } else {
                            it.organization.id
                        }
                        if (focusLikeMap[it.id] == null) {
                            // For example, type 7 uses the article layout and falls to the else
                            // branch. It is stored as "Companys", with the organization id from
                            // the check above as authorId.
                            val type = when ((visibleItems[position] as TopicItem).type) {
                                0 -> "Users"
                                1 -> "Studysites"
                                else -> "Companys"
                            }
                            focusLikeMap[it.id] = FocusLikeData(
                                foucusType = type,
                                likeType = "Article",
                                isAttention = it.isAttention,
                                isReaction = it.isThumbsUp,
                                id = it.id,
                                authorId = id,
                                starCount = it.thumbsUpCount
                            )
                        }
                        articleBinding.focusLike = focusLikeMap[it.id]
                        articleBinding.clickHandler =
                            ContentNavigator(fragment, it.id, id, this, position)
                    }
                    articleBinding.article = item
                    // The like text and the follow button both report to the same clickListener
                    // with the row position, the article id and the clicked view. The listener
                    // tells them apart by the view.
                    holder.itemView.findViewById<TextView>(R.id.tv_like)
                        ?.onClick {
                            clickListener?.invoke(
                                position,
                                articleBinding.article!!.id,
                                this,
                                it
                            )
                        }
                    holder.itemView.findViewById<BLButton>(R.id.bt_follow)
                        ?.onClick {
                            clickListener?.invoke(
                                position,
                                articleBinding.article!!.id,
                                this,
                                it
                            )
                        }
                    binding = articleBinding
                }
            }
            // Applies the new variables right away, so a recycled row does not show the previous
            // item's content for a frame.
            if (binding != null) binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0, 1 and 7 are articles, type 2 is an idea; anything else shows the empty view
        when (viewType) {
            0, 1, 7 -> {
                val itemView: View = DataBindingUtil.inflate<ItemArticleContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_article_content,
                    parent,
                    false
                ).root
                return ArticleViewHolder(itemView)
            }
            2 -> {
                val itemView: View = DataBindingUtil.inflate<ItemRecommendContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_recommend_content,
                    parent,
                    false
                ).root
                return MyViewHolder(itemView)
            }
            else -> {
                // Plain inflation with no data binding. This placeholder is filled in
                // onBindViewHolder from emptyIcon and emptyText.
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
                return EmptyViewHolder(itemView)
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class AnswerViewHolder protected constructor() :
        RecyclerView.ViewHolder(null as View) // view holder for answer
    class EmptyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emptyIcon: ImageView = itemView.findViewById(R.id.iv_empty)
        var emptyContent: TextView = itemView.findViewById(R.id.tv_empty_content)

    }

    class QuestionViewHolder protected constructor() : RecyclerView.ViewHolder(null as View)
    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
