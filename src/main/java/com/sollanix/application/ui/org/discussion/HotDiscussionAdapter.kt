/*
 * Lists hot discussion posts for a fragment by binding each DynamicItem into a data-bound
 * recommendation card. When there is nothing to show, it displays a single placeholder row whose
 * text depends on category. Like and follow state is kept per item id in focusLikeMap, which the
 * adapter exposes through IFocusLikeData together with itself. The map keeps its entries across
 * appends and is reset when loadItems replaces the list.
 */
package com.sollanix.application.ui.org.discussion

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
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.databinding.ItemRecommendContentBinding
import app.span.buildSpannableString

class HotDiscussionAdapter(
    private val fragment: Fragment,
    private var items: MutableList<Any>,
    private val compact: Boolean = false,// 列表是否使用紧凑模式
    private val onCountChanged: ((size: Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {

    override fun getFocusLikeMapData() = focusLikeMap

    override fun getAdapter() = this

    /**
     * Keyed by item id. An entry is built from the item the first time that item is bound and
     * reused on later binds, so changes made through the map are not overwritten by rebinding.
     */
    var focusLikeMap = HashMap<String, FocusLikeData>()
        private set
    /**
     * Any row that is not a DynamicItem, and the lone row of an empty list, gets TYPE_EMPTY and is
     * drawn as the placeholder.
     */
    private val HOT_DISCUSSION = 2
    private val TYPE_EMPTY = -1
    /**
     * Picks the placeholder wording. Two specific category values have their own text, and any
     * other value, including the empty default, gets the generic prompt.
     */
    var category: String = ""

    var onHandlerClick: ((position: Int, itemId: String, content: IFocusLikeData, view: View) -> Unit)? = null
    var onEmptyHandlerClick: (() -> Unit)? = null

    /**
     * The new size goes to onCountChanged. Removing the last item leaves the placeholder row
     * showing, because getItemCount then falls back to 1.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
        onCountChanged?.invoke(items.size)
    }

    fun applyPadding(binding: ViewDataBinding) {
        // Compact lists keep the layout's own padding. Otherwise 16dp is set on the left and right
        // while the top and bottom are kept, and requireContext throws if the fragment is
        // detached.
        if (!compact) {
            binding.root.setPadding(
                CommonUtils.dpToPx(fragment.requireContext(), 16f),
                binding.root.paddingTop,
                CommonUtils.dpToPx(fragment.requireContext(), 16f),
                binding.root.paddingBottom
            )
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row for the placeholder: 0 items give 1 row, while 3
        // items give 3.
        return if (items.size == 0) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (items.size == 0) {
            return TYPE_EMPTY
        } else {
            return when (items[position]) {
                is DynamicItem -> HOT_DISCUSSION
                else -> TYPE_EMPTY
            }
        }
    }

    /**
     * With isAppend false, both the list and the cached like/follow state are reset, so entries
     * are rebuilt from the new items; appending keeps existing cache entries.
     */
    fun loadItems(source: MutableList<Any>, isAppend: Boolean) {
        if (!isAppend) {
            focusLikeMap.clear()
            this.items.clear()
        }

        this.items.addAll(source)
        notifyDataSetChanged()
    }

    fun updateItem(source: MutableList<Any>, position: Int) {
        // Expects source to share indexes with items, so position 4 copies source[4] into
        // items[4], and only that row is redrawn.
        this.items[position] = source[position]
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            holder.icon.setImageResource(R.mipmap.icon_empty_discuss)
            when (category) {
                "攻略" -> {
                    holder.emptyText.buildSpannableString {
                        addText("留下您的攻略") { setColor("#0D74BD") }
                        addText("，帮助更多小伙伴 ")
                    }
                }

                "周边" -> {
                    holder.emptyText.buildSpannableString {
                        addText("周边酒店、美食、景点讨论>\n") { setColor("#0D74BD") }
                        addText("“煎茶”之余，享受生活")
                    }
                }

                else -> {
                    holder.emptyText.buildSpannableString {
                        addText("快来参与讨论吧 ")
                        addText("发动态>") { setColor("#0D74BD") }
                    }
                }
            }
            // A click anywhere on the placeholder goes to onEmptyHandlerClick; if that is null,
            // nothing happens.
            holder.itemView.setOnClickListener {
                onEmptyHandlerClick?.invoke()
            }
        } else if (holder is MyViewHolder) {
            val binding = DataBindingUtil.getBinding<ItemRecommendContentBinding>(holder.itemView)
            // The cast holds because only DynamicItem rows get HOT_DISCUSSION and therefore a
            // MyViewHolder.
            val item = items[position] as DynamicItem
            if (focusLikeMap.get(item.id) == null) {
                focusLikeMap.put(
                    item.id, FocusLikeData(
                        foucusType = "Users",
                        likeType = "Idea",
                        isAttention = item.isAttention,
                        isReaction = item.isThumbsUp,
                        id = item.id,
                        authorId = item.creatorId,
                        starCount = item.thumbsUpCount
                    )
                )
            }

            binding?.focusLikeData = focusLikeMap.get(item.id)
            binding?.dynamicItem = item
            //数据同步
            binding?.dynamicItem?.commentCount = item.commentCount
            // The !! dereferences rely on dynamicItem having just been set from item two lines
            // above.
            binding?.clickHandler = ContentNavigator(
                fragment,
                binding.dynamicItem!!.id,
                binding.dynamicItem!!.creatorId,
                this,
                position
            )
            // The variables above are set as fields, which raise no dirty bits.
            binding?.invalidateAll()
            binding?.executePendingBindings()
            binding?.setAttention(true)
            // The org circle indicator is hidden on every bind in this list.
            holder.itemView.findViewById<View>(R.id.v_org_circle).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HOT_DISCUSSION) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_recommend_content, parent, false
            )

            // A checked cast, so it throws if the layout's generated binding is not
            // ItemRecommendContentBinding.
            binding as ItemRecommendContentBinding
            applyPadding(binding)
            val view = binding.root
            MyViewHolder(view)

        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.base_empty, parent, false)
            EmptyViewHolder(view)
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.iv_empty)
        var emptyText: TextView = itemView.findViewById(R.id.tv_empty_content)
    }

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RecommendUserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class RecommendOrgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
