/*
 * Binds collected articles to data-bound rows. When the list is empty, it shows a single
 * placeholder row instead. It also implements IFocusLikeData: a map keyed by article id holds one
 * FocusLikeData per article, created on first bind. That map goes to each row's ContentNavigator
 * together with this adapter and the row position. updateItems replaces or extends the list, and
 * removeItem shrinks it and reports the new size through onCountChanged.
 */
package com.sollanix.application.ui.user.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.databinding.ItemArticleContentBinding

class CollectArticlesAdapter(
    private val context: Fragment,
    private var list: MutableList<ArticleItem>,
    private val onCountChanged: ((Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {
    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }

    /**
     * Entries are created once per article id and reused on every rebind, so state written into
     * them outlives scrolling. The map is cleared only by a replacing updateItems call.
     */
    private var focusLikeMap = hashMapOf<String, FocusLikeData>()
    private var emptyIconRes = R.mipmap.icon_empty_follow
    private var emptyText = "暂无收藏内容哦"
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> {
        return focusLikeMap
    }

    /**
     * position must be a valid index into list. The full notifyDataSetChanged rebinds every row,
     * so the positions handed to ContentNavigator shift to match. Removing the last item leaves
     * size 0: the callback gets 0 and getItemCount shows the placeholder.
     */
    fun removeItem(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
        onCountChanged?.invoke(list.size)
    }

    /**
     * With loadMore false, both the list and focusLikeMap are reset, so no state from the previous
     * load carries over. With true, source is appended and the map is kept.
     */
    fun updateItems(source: MutableList<ArticleItem>, loadMore: Boolean) {
        if (!loadMore) {
            focusLikeMap.clear()
            list.clear()
        }
        list.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list yields type -1, which is the placeholder. Otherwise every row is type 0.
        return if (list.size == 0) {
            -1
        } else {
            0
        }
    }


    override fun getItemCount(): Int {
        // An empty list still reports 1 row so the placeholder can show. A list of 3 reports 3.
        return if (list.size == 0) {
            1
        } else {
            list.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
            )

            // Types 0, 1 and 7 share the article layout. Any other type falls back to the
            // placeholder view.
            0, 1, 7 -> {
                val binding = DataBindingUtil.inflate<ItemArticleContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_article_content,
                    parent,
                    false
                )
                ArticleViewHolder(binding.root)
            }

            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
            )
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
                holder.emptyImage.setBackgroundResource(emptyIconRes)
                holder.emptyTextView.text = emptyText
            }

            is ArticleViewHolder -> {
                // If the view has no binding, nothing is bound. executePendingBindings applies the
                // new variables immediately rather than on the next frame.
                DataBindingUtil.getBinding<ItemArticleContentBinding>(holder.itemView)?.apply {
                    val targetItem = list[position]
                    // Built on first bind from the creator type. Type 0 gives "Users" with the
                    // author's id. Type 7 gives "Companys" with the organization's id. Any other
                    // type gives "Studysites", also with the organization's id.
                    if (focusLikeMap[targetItem.id] == null) {
                        focusLikeMap[targetItem.id] = FocusLikeData(
                            foucusType = when (targetItem.articleCreatorType) {
                                0 -> "Users"
                                7 -> "Companys"
                                else -> "Studysites"
                            },
                            likeType = "Article",
                            isAttention = targetItem.isAttention,
                            isReaction = targetItem.isThumbsUp,
                            authorId = when (targetItem.articleCreatorType) {
                                0 -> targetItem.author.id
                                else -> targetItem.organization.id
                            },
                            id = targetItem.id,
                            starCount = targetItem.thumbsUpCount
                        )
                    }
                    focusLike = focusLikeMap[targetItem.id]
                    article = targetItem
                    // The id passed here follows the same rule as authorId above: the author for
                    // type 0, the organization otherwise.
                    clickHandler = ContentNavigator(
                        context,
                        article!!.id,
                        if (article!!.articleCreatorType == 0) {
                            article!!.author.id
                        } else {
                            article!!.organization.id
                        },
                        this@CollectArticlesAdapter,
                        position
                    )
                }?.executePendingBindings()
            }
        }

    }

    /**
     * The image and text views are looked up once per holder and then filled with emptyIconRes and
     * emptyText on bind.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emptyImage: ImageView = itemView.findViewById(R.id.iv_empty) //获取图片
        var emptyTextView: TextView = itemView.findViewById(R.id.tv_empty_content) //获取文字

    }

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
