/*
 * Renders grouped search results as one row per group. Each row shows the first item of its group
 * as a dynamic, article, question or answer card, chosen by that item's type code, plus a link
 * that opens the full list for that content kind. Items arrive as JSON strings and are parsed with
 * Gson when bound. Follow and like state lives in focusLikeMap keyed by content id. Each entry is
 * created on the first bind of its id and reused afterwards. The map is handed out through the
 * IFocusLikeData methods together with the adapter itself.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import api.ContentNavigator
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BaseSearchResult
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.databinding.ItemSearchAnswerContentBinding
import com.sollanix.application.databinding.ItemSearchArticleContentBinding
import com.sollanix.application.databinding.ItemSearchDynamicContentBinding
import com.sollanix.application.databinding.ItemSearchQuestionContentBinding
import com.sollanix.lylib.common.click
import com.sollanix.lylib.navigation.NavHostFragment

/**
 * filterString is sent along as the Filter argument whenever a row's more link opens the full
 * content screen.
 */
class ContentAdapter(
    val fragment: Fragment,
    var dataList: List<BaseListBean<BaseSearchResult>>,
    var filterString: String
) : RecyclerView.Adapter<ViewHolder>(), IFocusLikeData {
    /**
     * Filled from dataList once at construction. Counting, view typing and most of the binding
     * read this list.
     */
    var filteredList = mutableListOf<BaseListBean<BaseSearchResult>>()
    /**
     * Holds one FocusLikeData per content id. Nothing here removes entries, so a row rebound after
     * scrolling gets the same object back, including any follow or like changes made to it.
     */
    private var focusLikeMap: HashMap<String, FocusLikeData> = hashMapOf()

    init {
        filteredList.addAll(dataList)
    }

    override fun getItemCount(): Int {
        var hasResults = false

        // Stops at the first non-empty group. For example, groups with 0, 0 and 3 items give
        // hasResults true and a count of 3 rows, one per group, with the empty groups included.
        for (dataEach in filteredList) {
            if(dataEach.items.isNotEmpty()){
                hasResults = true
                break
            }
        }

        // a single placeholder row when no group has any result
        return if (filteredList.isNotEmpty() && hasResults) {
            filteredList.size
        } else {
            1
        }
    }

    /**
     * No groups at all gives -1, which onCreateViewHolder turns into the base_empty layout. A
     * group with no items gives -2, which becomes a blank row. Otherwise the type is the first
     * item's code, for example 3 for a question card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredList.isNotEmpty()) {
            if(filteredList[position].items.isNotEmpty()) {
                filteredList[position].items[0].type
            }else{
                -2
            }
        } else {
            -1
        }
    }

    /**
     * Each branch repeats the same steps for its card: wire the more link, parse the group's first
     * item, set the group's totalCount, create the focus and like entry if the id is new, bind,
     * then execute pending bindings so the row shows its data immediately. EmptyViewHolder rows
     * get no binding.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            // The lookup is nullable, so a card layout without a more link simply gets no click
            // handler.
            holder.itemView.findViewById<TextView?>(R.id.tv_check_more)?.click {
                openFullContent("Idea")
            }
            // Only the group's first item is shown, while totalCount tells the card how many
            // results the group holds.
            val itemJson = filteredList[position].items[0].searchResultItem
            DataBindingUtil.getBinding<ItemSearchDynamicContentBinding>(holder.itemView)?.let {
                it.dynamicCount = filteredList[position].totalCount
                val dynamic = Gson().fromJson(itemJson, DynamicItem::class.java)
                // Only the first bind of an id builds its entry from the parsed flags. Later binds
                // of the same id keep the stored entry even if the fresh JSON differs.
                if(focusLikeMap[dynamic.id] == null) {
                    focusLikeMap[dynamic.id] = FocusLikeData(
                        "Users", "Idea", dynamic.isAttention, dynamic.isThumbsUp,
                        dynamic.id, dynamic.creatorId, dynamic.thumbsUpCount
                    )
                }
                it.focusLikeData = focusLikeMap[dynamic.id]
                it.dynamicItem = dynamic
                it.callback = ContentNavigator(fragment, it.dynamicItem!!.id,it.dynamicItem!!.creatorId)
                it
            }?.executePendingBindings()
        } else if (holder is ArticleViewHolder) {
            holder.itemView.findViewById<TextView?>(R.id.tv_check_more)?.click {
                openFullContent("Article")
            }
            val itemJson = filteredList[position].items[0].searchResultItem
            DataBindingUtil.getBinding<ItemSearchArticleContentBinding>(holder.itemView)?.let {
                it.articleCount = filteredList[position].totalCount
                val article = Gson().fromJson(itemJson, ArticleItem::class.java)
                if(focusLikeMap[article.id] == null) {
                    // The article's type code picks the owner category stored in the focus data: 0
                    // users, 1 study sites, 7 companies, and any other code falls back to users.
                    val type = when (filteredList[position].items[0].type) {
                        0 -> {
                            "Users"
                        }
                        1 -> {
                            "Studysites"
                        }
                        7 -> {
                            "Companys"
                        }
                        else->{
                            "Users"
                        }
                    }
                    focusLikeMap[article.id] = FocusLikeData(
                        type, "Article", article.isAttention,
                        article.isThumbsUp, article.id, article.author?.id,
                        article.thumbsUpCount
                    )
                }
                it.focusLike = focusLikeMap[article.id]
                it.article = article
                // For type 0 the navigator receives the author's id, for any other type the
                // organization's id. This type is read from dataList at the same position rather
                // than from filteredList.
                it.callback = ContentNavigator(
                    fragment, it.article!!.id,
                    if (dataList[position].items[0].type == 0) {
                        it.article!!.author.id
                    } else {
                        it.article!!.organization.id
                    }
                )
                it
            }?.executePendingBindings()
        } else if (holder is QuestionViewHolder) {
            // Question cards open the full content screen under the Answer kind, the same as
            // answer cards.
            holder.itemView.findViewById<TextView?>(R.id.tv_check_more)?.click {
                openFullContent("Answer")
            }
            val itemJson = filteredList[position].items[0].searchResultItem
            DataBindingUtil.getBinding<ItemSearchQuestionContentBinding>(holder.itemView)?.let {
                it.fragment = fragment
                it.questionCount = filteredList[position].totalCount
                val item = Gson().fromJson(itemJson, QuestionItem::class.java)
                if(focusLikeMap[item.id] == null) {
                    focusLikeMap[item.id] = FocusLikeData(
                        "Users", "Question", item.isAttention, item.isThumbsUp,
                        item.id, item.creatorId, item.thumbsUpCount
                    )
                }
                it.focusLikeData = focusLikeMap[item.id]
                it.questionItem = item
                it.callback = ContentNavigator(fragment, it.questionItem!!.id,it.questionItem!!.creatorId)
                it
            }?.executePendingBindings()
        } else if (holder is AnswerViewHolder) {
            holder.itemView.findViewById<TextView?>(R.id.tv_check_more)?.click {
                openFullContent("Answer")
            }
            val itemJson = filteredList[position].items[0].searchResultItem
            DataBindingUtil.getBinding<ItemSearchAnswerContentBinding>(holder.itemView)?.let {
                it.answerCount = filteredList[position].totalCount
                val answer = Gson().fromJson(itemJson, AnswerBean::class.java)
                if(focusLikeMap[answer.id] == null) {
                    focusLikeMap[answer.id] = FocusLikeData(
                        "Users", "Answer", answer.isAttention,
                        answer.isThumbsUp, answer.id, answer.author?.id,
                        answer.thumbsUpCount
                    )
                }
                it.focusLike = focusLikeMap[answer.id]
                it.answer = answer
                // The author id is read through a safe call, so an answer without an author gives
                // the navigator a null creator id.
                it.callback = ContentNavigator(
                    fragment,
                    it.answer!!.id, it.answer!!.author?.id
                )
                it
            }?.executePendingBindings()
        }
    }

    /**
     * Codes 0, 1 and 7 share the article layout, 2 is the dynamic layout held by MyViewHolder, 3
     * is questions and 4 is answers. onBindViewHolder later tells them apart by holder class, not
     * by code.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0, 1, 7 -> {
                val v = DataBindingUtil.inflate<ItemSearchArticleContentBinding>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_search_article_content,
                    viewGroup,
                    false
                ).root
                ArticleViewHolder(v)
            }
            2 -> {
                val v = DataBindingUtil.inflate<ItemSearchDynamicContentBinding>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_search_dynamic_content,
                    viewGroup,
                    false
                ).root
                MyViewHolder(v)
            }
            3 -> {
                val v = DataBindingUtil.inflate<ItemSearchQuestionContentBinding>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_search_question_content,
                    viewGroup,
                    false
                ).root
                QuestionViewHolder(v)
            }
            4 -> {
                val v = DataBindingUtil.inflate<ItemSearchAnswerContentBinding>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_search_answer_content,
                    viewGroup,
                    false
                ).root
                AnswerViewHolder(v)
            }
            -1 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.base_empty, viewGroup, false)
                EmptyViewHolder(view)
            }
            else -> {
                // unknown types and empty groups get a blank row
                EmptyViewHolder(View(fragment.context))
            }
        }
    }

    /**
     * These holders carry no fields. Their class alone tells onBindViewHolder which binding type
     * to fetch from the item view.
     */
    class MyViewHolder(view: View) : ViewHolder(view)

    class EmptyViewHolder(view: View) : ViewHolder(view)

    class ArticleViewHolder(itemView: View) : ViewHolder(itemView)
    class QuestionViewHolder(itemView: View) : ViewHolder(itemView)
    class AnswerViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * Returns the live map rather than a copy, so changes made through it show on the next bind of
     * that id.
     */
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> {
        return focusLikeMap
    }

    override fun getAdapter(): Adapter<ViewHolder> {
        return this
    }

    /**
     * Navigates from the hosting fragment to the full content screen, passing the content kind as
     * Type and the adapter's filterString as Filter.
     */
    private fun openFullContent(type:String) {
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.contentFullShowFragment, Bundle().apply {
                putString("Type", type)
                putString("Filter", filterString)
            })
    }
}
