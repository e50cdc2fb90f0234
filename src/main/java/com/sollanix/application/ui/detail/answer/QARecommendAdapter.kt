/*
 * Feeds a RecyclerView of mixed recommendation rows and picks each row's layout from the wrapper's
 * type: articles, dynamics, questions and answers, plus a placeholder row when the list is empty
 * or the type is unknown. Dynamic and answer payloads are converted through a Gson JSON tree into
 * typed items. Their follow and like state is cached per id in focusLikeMap, which the adapter
 * exposes through IFocusLikeData together with itself. Like and follow taps on those rows go to
 * itemClickListener, and other taps navigate through ContentNavigator or the nav controller.
 */
package com.sollanix.application.ui.detail.answer

import app.file.UserChecks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import api.ContentNavigator
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerItem
import com.sollanix.application.bean.ArticleRecommend
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.OtherBaseRecommend
import com.sollanix.application.bean.RecommendQuestion
import com.sollanix.application.databinding.ItemAnswerContentInQuestionDetailBinding
import com.sollanix.application.databinding.ItemRecommendArticleBinding
import com.sollanix.application.databinding.ItemRecommendContent1Binding
import com.sollanix.application.databinding.ItemRecommendQuestionBinding
import com.sollanix.lylib.common.itemClick
import com.noober.background.view.BLButton

//QuestionAnswerRecommendAdapter
class QARecommendAdapter(
    val fragment: Fragment,
    private var recommends: List<OtherBaseRecommend<*>>
) : RecyclerView.Adapter<ViewHolder>(), IFocusLikeData {

    /**
     * Called from the like and follow views of dynamic and answer rows with the bound position,
     * the item id, this adapter as IFocusLikeData, and the tapped view. The position is captured
     * at bind time, so it can be stale if rows move without a rebind.
     */
    var itemClickListener: (        //itemPosition, itemId: String, adapter, view
        (Int, String, IFocusLikeData, View) -> Unit
    )? = null

    /**
     * Working list, filled from the constructor list in init and later changed only through
     * replaceItems and updateItem.
     */
    private var items = mutableListOf<OtherBaseRecommend<*>>()

    @DrawableRes
    private var emptyIconRes = R.mipmap.icon_empty_follow
    private var emptyText: String = ""

    /**
     * Follow/like state keyed by item id. An entry is created only on the first bind of that id,
     * so later binds reuse it instead of re-reading the item's flags.
     */
    private val focusLikeMap: HashMap<String, FocusLikeData> = hashMapOf()
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> =
        focusLikeMap

    init {
        items.addAll(recommends)
    }

    class MyViewHolder(itemView: View) : ViewHolder(itemView)
    class ArticleViewHolder(itemView: View) : ViewHolder(itemView)
    class QuestionViewHolder(itemView: View) : ViewHolder(itemView)
    class AnswerViewHolder(itemView: View) : ViewHolder(itemView)
    class EmptyViewHolder(itemView: View) : ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_empty)
        val textView: TextView = itemView.findViewById(R.id.tv_empty_content)
    }

    /**
     * An empty list still reports one row, so the placeholder can be shown.
     */
    override fun getItemCount(): Int {
        return if (items.size == 0) 1 else items.size
    }

    /**
     * Returning -1 for the single placeholder row sends it to the else branch of
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.size == 0) -1 else {
            items[position].type
        }
    }

    /**
     * The cache is cleared so that the new items' own follow/like flags are read on their next
     * bind.
     */
    fun replaceItems(source: List<OtherBaseRecommend<*>>) {
        focusLikeMap.clear()
        items?.clear()
        items?.addAll(source)
        notifyDataSetChanged()
    }

    /**
     * Takes the element at the same index from newSource, so position must be valid in both lists.
     * The cached focusLikeMap entry for that id is kept, so the rebound row keeps its cached
     * follow/like state.
     */
    fun updateItem(newSource: List<OtherBaseRecommend<*>>, position: Int) {
        items[position] = newSource[position]
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            val emptyHolder = (holder as EmptyViewHolder)
            val view = emptyHolder.imageView
            view?.setBackgroundResource(emptyIconRes)
            val textView = emptyHolder.textView
            textView?.text = emptyText
        } else if (holder is MyViewHolder) {   //动态
            // The holder was created with DataBindingUtil.inflate, so getBinding returns that
            // binding from the root view.
            val binding: ItemRecommendContent1Binding? = DataBindingUtil.getBinding(holder.itemView)
            binding?.let {
                // The payload has an unknown generic type. Serialising it to a JSON tree and
                // parsing that tree as DynamicItem gives a typed copy, so changes to item do not
                // reach the list element through the parse.
                val item: DynamicItem? = Gson().fromJson(
                    Gson().toJsonTree(items[position].recommentItem),
                    DynamicItem::class.java
                )
                item?.let {
                    //按 id 缓存关注、点赞数据
                    if (focusLikeMap[it.id] == null) {
                        // Entries built here are tagged "Idea", and answer entries are tagged
                        // "Answer".
                        focusLikeMap[it.id] = FocusLikeData(
                            "Users",
                            "Idea",
                            it.isAttention,
                            it.isThumbsUp,
                            it.id,
                            it.creatorId,
                            it.thumbsUpCount,
                            )
                    }
                    binding.setFocusLikeData(focusLikeMap[it.id])
                }
                // This local holds the wrapper's creator and shadows the items field. When
                // present, it replaces the author parsed from the payload.
                val items = items[position].creator
                if (items != null && item != null) {
                    item.author = items
                }
                it.setDynamicItem(item)
                // A missing item leaves the comment count at 0.
                binding.dynamicItem?.commentCount = item?.commentCount ?: 0
                val contentNavigator = ContentNavigator(
                    fragment,
                    binding.dynamicItem!!.id
                )
                binding.setPresenter(contentNavigator)
                holder.itemView.findViewById<TextView?>(R.id.tv_like)?.itemClick {
                    itemClickListener?.invoke(
                        position,
                        binding.dynamicItem!!.id,
                        this,
                        it
                    )
                }
                holder.itemView.findViewById<BLButton?>(R.id.bt_follow)?.itemClick {
                    itemClickListener?.invoke(
                        position,
                        binding.dynamicItem!!.id,
                        this,
                        it
                    )
                }
                // This presenter also carries the creator id and replaces the one set above, so it
                // is the one left on the binding.
                binding.setPresenter(
                    ContentNavigator(
                        fragment,
                        binding.dynamicItem!!.id,
                        binding.dynamicItem!!.creatorId
                    )
                )
            }
            binding?.executePendingBindings()
        } else if (holder is ArticleViewHolder) {
            val binding: ItemRecommendArticleBinding? = DataBindingUtil.getBinding(holder.itemView)
            // Article payloads are cast directly rather than converted through Gson, so they must
            // already be ArticleRecommend.
            binding?.article = items[position].recommentItem as ArticleRecommend
            binding?.executePendingBindings()
            binding?.article?.let {
                val id = it.id
                holder.itemView.itemClick {
                    fragment.findNavController()
                        .navigate(R.id.articleDetailFragment, Bundle().apply { putString("BUNDLE_KEY_ARTICLE_ID", id) })
                }
                // The thumbnail view is hidden when coverImage is null or empty.
                holder.itemView.findViewById<ImageFilterView>(R.id.iv_thumbnail).isVisible =
                    !it.coverImage.isNullOrEmpty()

            }
        } else if (holder is QuestionViewHolder) {
            val binding: ItemRecommendQuestionBinding? = DataBindingUtil.getBinding(holder.itemView)
            // The payload is cast directly to RecommendQuestion. The navigator gets the question
            // id and its author's id.
            binding?.question = items[position].recommentItem as RecommendQuestion
            binding?.setListener(
                ContentNavigator(
                    fragment,
                    binding.question!!.id,
                    binding.question!!.author.id
                )
            )
            binding?.executePendingBindings()
        } else if (holder is AnswerViewHolder) {
            val binding: ItemAnswerContentInQuestionDetailBinding? =
                DataBindingUtil.getBinding(holder.itemView)
            binding?.let {
                val item: AnswerItem? = Gson().fromJson(
                    Gson().toJsonTree(items[position].recommentItem),
                    AnswerItem::class.java
                )
                // isSelf is computed from the author parsed from the payload, before the wrapper's
                // creator replaces that author below.
                item?.let { i ->
                    i.isSelf = UserChecks.matchesUserId(i.author?.id)
                    //按 id 缓存关注、点赞数据
                    if (focusLikeMap[i.id] == null) {
                        focusLikeMap[i.id] = FocusLikeData(
                            "Users", "Answer",
                            i.isAttention, i.isThumbsUp,
                            i.id, i.creatorId, i.thumbsUpCount,
                        )
                    }
                    it.setFocusLike(focusLikeMap[i.id])
                }
                val items = items[position].creator
                if (items != null && item != null) {
                    item.author = items
                }
                it.answerItem = item
                val contentNavigator = ContentNavigator(
                    fragment,
                    binding.answerItem!!.id,
                    item?.author?.id
                )
                binding.setHandler(contentNavigator)
                holder.itemView.findViewById<TextView?>(R.id.tv_like)?.itemClick {
                    itemClickListener?.invoke(
                        position,
                        binding.answerItem!!.id,
                        this,
                        it
                    )
                }
                holder.itemView.findViewById<BLButton?>(R.id.bt_follow)?.itemClick {
                    itemClickListener?.invoke(
                        position,
                        binding.answerItem!!.id,
                        this,
                        it
                    )
                }
            }
            binding?.executePendingBindings()
        }
    }

    /**
     * Types 0, 1 and 7 share the article layout. Any type not listed here, including the -1
     * placeholder type, gets the empty layout. For example, items of types [7, 2, 5] give an
     * article row, a dynamic row and a placeholder row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0, 1, 7 -> {
                val binding:ItemRecommendArticleBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_recommend_article,
                    parent, false
                )
                val view = binding.root
                return ArticleViewHolder(view)
            }
            2 -> {
                val binding: ItemRecommendContent1Binding =
                    DataBindingUtil.inflate(inflater, R.layout.item_recommend_content1, parent, false)
                val rootView = binding.root
                return MyViewHolder(rootView)
            }
            3 -> {
                val binding: ItemRecommendQuestionBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_recommend_question, parent, false
                )
                val view = binding.root
                return QuestionViewHolder(view)
            }
            4 -> {
                val binding: ItemAnswerContentInQuestionDetailBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_answer_content_in_question_detail, parent, false
                )
                val view = binding.root
                return AnswerViewHolder(view)
            }
            else -> {
                val emptyLayout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.base_empty, parent, false)
                return EmptyViewHolder(emptyLayout)
            }
        }
    }

    /**
     * Returns this adapter, so holders of the IFocusLikeData reference can reach the adapter as
     * well as the cache.
     */
    override fun getAdapter(): RecyclerView.Adapter<ViewHolder> =
        this
}
