/*
 * Shows a mixed list of search results in a RecyclerView, one row layout per result type. Each
 * row's type number picks the holder in onCreateViewHolder. onBindViewHolder then parses that
 * row's JSON payload into a typed bean, binds it, and attaches a ContentNavigator built from the
 * item's id and its creator or organization id. Follow and like state for article rows is kept in
 * focusLikeMap, keyed by article id. That map is cleared together with the list whenever
 * replaceItems is called without load-more.
 */
package com.sollanix.application.ui.home.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.BaseSearchResult
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.databinding.ItemArticleContentBinding
import com.sollanix.application.databinding.ItemQuestionAnswerBinding
import com.sollanix.application.databinding.ItemQuestionBinding
import com.sollanix.application.databinding.ItemRecommendContentBinding

/**
 * The constructor list is copied into displayList, so later changes to the caller's list do not
 * show up here; all updates go through replaceItems.
 */
class ContentFullAdapter(context: Fragment, list: List<BaseSearchResult>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {

    private val fragment = context
    /**
     * Read only during construction, to fill displayList.
     */
    private var sourceList: List<BaseSearchResult> = list
    /**
     * The rows that are actually shown; position, view type and item count are all read from this
     * list.
     */
    private var displayList: MutableList<BaseSearchResult> = mutableListOf()
    /**
     * Holds one FocusLikeData per article id, created on the first bind of that article and reused
     * on later binds, so each article keeps a single state object.
     */
    private var focusLikeMap = hashMapOf<String, FocusLikeData>()

    /**
     * Returns the live map rather than a copy, so anyone using the IFocusLikeData interface works
     * on the same entries the adapter binds.
     */
    override fun getFocusLikeMapData() = focusLikeMap

    init {
        displayList.addAll(sourceList)
    }

    /**
     * With isLoadMore the new page is appended; otherwise it replaces everything and drops the
     * cached follow/like state. For example, 20 rows plus a load-more page of 10 gives 30, while a
     * refresh with 10 leaves 10 rows and an empty map.
     */
    fun replaceItems(source: List<BaseSearchResult>, isLoadMore: Boolean) {
        if (!isLoadMore) {
            focusLikeMap.clear()
            displayList.clear()
        }
        displayList.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * Lets IFocusLikeData users reach this adapter, for example to request a redraw after changing
     * map entries.
     */
    override fun getAdapter() = this

    /**
     * The branch is chosen by holder class. An EmptyViewHolder matches no branch, so unknown types
     * are shown with no data bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyViewHolder -> {
                val binding: ItemRecommendContentBinding? =
                    DataBindingUtil.getBinding(holder.itemView)

                // The payload is parsed again with a new Gson on every bind; nothing parsed is
                // kept between binds.
                binding?.dynamicItem =
                    Gson().fromJson(displayList[position].searchResultItem, DynamicItem::class.java)
                binding?.clickHandler =
                    ContentNavigator(
                        fragment,
                        binding?.dynamicItem!!.id, binding?.dynamicItem!!.creatorId
                    )
                // The variables above are set as fields, which raise no dirty bits.
                binding?.invalidateAll()
                binding?.executePendingBindings()
            }

            is ArticleViewHolder -> {
                val binding: ItemArticleContentBinding? =
                    DataBindingUtil.getBinding(holder.itemView)
                // Without this binding the article branch stops before it parses anything or fills
                // the cache.
                if (binding == null) return
                val articleItem =
                    Gson().fromJson(displayList[position].searchResultItem, ArticleItem::class.java)

                // Follow/like state is cached per article so it survives rebinding
                if (focusLikeMap[articleItem.id] == null) {
                    // The owner category comes from the row type: 1 gives "Studysites", 7 gives
                    // "Companys", and any other type (here only 0 reaches this code) gives
                    // "Users". Only type 0 takes the owner id from the author; types 1 and 7 take
                    // it from the organization.
                    focusLikeMap[articleItem.id] =
                        FocusLikeData(
                            when (displayList[position].type) {
                                1 -> "Studysites"
                                7 -> "Companys"
                                else -> "Users"
                            },
                            "Article",
                            articleItem.isAttention,
                            articleItem.isThumbsUp,
                            articleItem.id,
                            if (displayList[position].type == 0) articleItem.author.id else articleItem.organization.id,
                            articleItem.thumbsUpCount
                        )
                }

                // Binds the cached object, not a new one, so state held in the map is what the row
                // shows after rebinding.
                binding?.focusLike = focusLikeMap[articleItem.id]
                binding?.article = articleItem
                // Uses the same owner rule as the cache entry: the author id for type 0 and the
                // organization id otherwise.
                binding?.clickHandler =
                    ContentNavigator(
                        fragment,
                        binding?.article!!.id,
                        if (displayList[position].type == 0) binding?.article!!.author.id else binding?.article!!.organization.id
                    )
                binding?.executePendingBindings()
            }

            is QuestionViewHolder -> {
                val binding: ItemQuestionBinding? =
                    DataBindingUtil.getBinding(holder.itemView)

                // Question rows also get the fragment itself as a binding variable, which no other
                // row type receives.
                binding?.fragment = fragment
                binding?.question =
                    Gson().fromJson(displayList[position].searchResultItem, QuestionItem::class.java)
                binding?.listener =
                    ContentNavigator(
                        fragment,
                        binding?.question!!.id,
                        binding?.question!!.creatorId
                    )
                // The variables above are set as fields, which raise no dirty bits.
                binding?.invalidateAll()
                binding?.executePendingBindings()
            }

            is AnswerViewHolder -> {
                val binding: ItemQuestionAnswerBinding? =
                    DataBindingUtil.getBinding(holder.itemView)

                binding?.answer =
                    Gson().fromJson(displayList[position].searchResultItem, AnswerBean::class.java)
                // The author is nullable here, so the navigator can get a null creator id.
                binding?.listener =
                    ContentNavigator(
                        fragment,
                        binding?.answer!!.id, binding?.answer!!.author?.id
                    )
                // The variables above are set as fields, which raise no dirty bits.
                binding?.invalidateAll()
                binding?.executePendingBindings()
            }
        }
    }

    /**
     * Returns the raw result type, so the numbers from the data must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return displayList[position].type
    }


    /**
     * Types 0, 1 and 7 share the article layout, 2 is the dynamic item, 3 is a question and 4 is
     * an answer. For example, type 5 falls through to the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0, 1, 7 -> {
                val binding: ItemArticleContentBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_article_content,
                    parent,
                    false
                )

                return ArticleViewHolder(binding.root)
            }

            2 -> {
                val binding: ItemRecommendContentBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_recommend_content,
                    parent,
                    false
                )
                return MyViewHolder(binding.root)
            }

            3 -> {
                val binding: ItemQuestionBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_question,
                    parent,
                    false
                )

                return QuestionViewHolder(binding.root)
            }

            4 -> {
                val binding: ItemQuestionAnswerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_question_answer,
                    parent,
                    false
                )

                return AnswerViewHolder(binding.root)
            }

            else -> {
                // Inflated without data binding, which is why onBindViewHolder has nothing to bind
                // for it.
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.base_empty,
                    parent,
                    false
                )
                return EmptyViewHolder(itemView)
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
