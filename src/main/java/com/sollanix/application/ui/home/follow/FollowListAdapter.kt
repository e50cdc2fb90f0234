/*
 * Renders a follow feed in which each FollowListBeanItem carries a numeric type and a JSON string,
 * attentionContent. onBindViewHolder parses that string with Gson into the bean that matches the
 * type. getItemViewType passes the item's type through, and onCreateViewHolder maps it to a
 * layout: 0, 1 and 7 become articles, 2 an idea, 3 a question, 4 an answer, and any other value
 * the empty placeholder. focusLikeMap holds one FocusLikeData per content id. An entry is built on
 * the first bind of that id and reused afterwards, and the map is exposed through IFocusLikeData.
 * With no items the adapter reports a single row, which shows the icon and text given to
 * setEmptyView.
 */
package com.sollanix.application.ui.home.follow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import app.file.UserChecks
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.FollowListBeanItem
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.databinding.ItemArticleContentBinding
import com.sollanix.application.databinding.ItemQuestionAnswerBinding
import com.sollanix.application.databinding.ItemQuestionBinding
import com.sollanix.application.databinding.ItemRecommendContentBinding

class FollowListAdapter(private val context: Fragment, private val sourceItems: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {

    /**
     * Starts as a copy of sourceItems; after that, updateItems is the only method here that
     * changes it.
     */
    val displayItems: MutableList<Any> = mutableListOf()
    private var emptyIconRes: Int = R.mipmap.icon_empty_follow
    private var emptyText: String = ""
    /**
     * Keyed by the content id taken from the parsed JSON. Because an existing entry wins over
     * freshly parsed values, a rebound row keeps its stored state until the map is cleared, here
     * in updateItems and in FollowFragment on reload or login.
     */
    val focusLikeMap: HashMap<String, FocusLikeData> = HashMap()

    init {
        displayItems.addAll(sourceItems)
    }

    /**
     * The placeholder reads these fields at bind time, so a full refresh is needed for an already
     * shown empty row to pick them up.
     */
    fun setEmptyView(iconRes: Int, content: String) {
        emptyIconRes = iconRes
        emptyText = content
        notifyDataSetChanged()
    }

    /**
     * loadMore false replaces the list: with 5 rows shown, updateItems(3 items, false) leaves 3
     * rows. loadMore true appends, so the same call leaves 8. Replacing also clears the focus/like
     * cache.
     */
    fun updateItems(source: List<Any>, loadMore: Boolean) {
        if (!loadMore) {
            focusLikeMap.clear()
            displayItems.clear()
        }
        displayItems.addAll(source)
        notifyDataSetChanged()
    }

    /**
     * Hands the live map itself to IFocusLikeData users, so changes made through the interface
     * show up in later binds here.
     */
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> =
        focusLikeMap

    override fun getItemViewType(position: Int): Int {
        // With an empty list, the single row counted by getItemCount gets -1 and so falls into the
        // placeholder branch of onCreateViewHolder. Entries that are not FollowListBeanItem also
        // get -1.
        if(displayItems.size == 0){
            return -1
        }
        return if (displayItems[position] is FollowListBeanItem) {
            val data = displayItems[position] as FollowListBeanItem
            data.type
        } else {
            -1
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 (user), 1 and 7 share one article layout; onBindViewHolder tells them apart
        // later by type. Any unmapped value, such as 5 or -1, inflates base_empty.
        return if (viewType == 0 || viewType == 1 || viewType == 7) {
            val dynamicBinding = DataBindingUtil.inflate<ItemArticleContentBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_article_content, parent, false
            )
            ArticleViewHolder(dynamicBinding.root)
        } else if (viewType == 2) {
            val dynamicBinding = DataBindingUtil.inflate<ItemRecommendContentBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_recommend_content, parent, false
            )
            MyViewHolder(dynamicBinding.root)
        } else if (viewType == 3) {
            val dynamicBinding = DataBindingUtil.inflate<ItemQuestionBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_question, parent, false
            )
            QuestionViewHolder(dynamicBinding.root)
        } else if (viewType == 4) {
            val dynamicBinding = DataBindingUtil.inflate<ItemQuestionAnswerBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_question_answer, parent, false
            )
            AnswerViewHolder(dynamicBinding.root)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
            EmptyViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Reports one row for an empty list so the placeholder is drawn.
        return if (displayItems.size == 0) 1 else displayItems.size
    }

    /**
     * Satisfies IFocusLikeData by returning this adapter.
     */
    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }

    /**
     * Dispatches on the holder class chosen in onCreateViewHolder. DataBindingUtil.getBinding
     * returns null for a view with no binding, and in that case the let block skips the row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is EmptyViewHolder) {
            viewHolder.icon.setBackgroundResource(emptyIconRes)
            viewHolder.content.text = emptyText
        } else if (viewHolder is MyViewHolder) {
            val dynamicBinding = DataBindingUtil.getBinding<ItemRecommendContentBinding>(viewHolder.itemView)
            dynamicBinding?.let {
                val gson = Gson()
                // Gson.fromJson can return null, for example for null input. In that case no cache
                // entry or click handler is made, and the binding's item is set to null.
                val data = gson.fromJson<DynamicItem>(
                    (displayItems[position] as FollowListBeanItem).attentionContent,
                    DynamicItem::class.java
                )
                data?.let {
                    // Null isAttention and isThumbsUp default to false, and a missing author gives
                    // an empty author id.
                    if (focusLikeMap[data.id] == null) {
                        focusLikeMap[data.id] = FocusLikeData(
                            "Users",
                            "Idea",
                            data.isAttention ?: false,
                            data.isThumbsUp ?: false,
                            data.id,
                            data.author?.id ?: "",
                            data.thumbsUpCount
                        )
                    }
                    dynamicBinding.setFocusLikeData(focusLikeMap[data.id])
                }
                dynamicBinding.setDynamicItem(data)

                if (data != null) {
                    val id = data.id
                    val authorId = data.author?.id ?: ""
                    dynamicBinding.setClickHandler(ContentNavigator(
                        context,
                        id,
                        authorId
                    ))
                }
                // Pushes the new variables to the views now instead of waiting for the next frame,
                // so a recycled row never shows stale content.
                dynamicBinding.executePendingBindings()
            }
        } else if (viewHolder is ArticleViewHolder) {
            val dynamicBinding = DataBindingUtil.getBinding<ItemArticleContentBinding>(viewHolder.itemView)
            dynamicBinding?.let {
                val gson = Gson()
                val data = gson.fromJson<ArticleItem>(
                    (displayItems[position] as FollowListBeanItem).attentionContent,
                    ArticleItem::class.java
                )
                // Stays empty when the JSON fails to parse; it is then used by nothing below.
                var userId =""
                data?.let {
                     // Type 0 takes the owner id from the author and types 1 and 7 take it from
                     // the organization. This id is used both for the cache entry and for the
                     // click handler.
                     userId = when ((displayItems[position] as FollowListBeanItem).type) {
                        0 -> {
                            data.author.id
                        }
                        1 -> {
                            data.organization.id
                        }
                        else -> {
                            data.organization.id
                        }
                    }

                    if (focusLikeMap[data.id] == null) {
                        focusLikeMap[data.id] = FocusLikeData(
                            when ((displayItems[position] as FollowListBeanItem).type) {
                                0 -> {
                                    "Users"
                                }
                                1 -> {
                                    "Studysites"
                                }
                                else -> {
                                    "Companys"
                                }
                            },
                            "Article",
                            data.isAttention,
                            data.isThumbsUp,
                            data.id,
                            userId,
                            data.thumbsUpCount
                        )
                    }
                    dynamicBinding.focusLike = focusLikeMap[data.id]
                    dynamicBinding.clickHandler = ContentNavigator(
                        context,
                        data.id,
                        userId
                    )
                }
                dynamicBinding.article = data
                dynamicBinding.executePendingBindings()
            }
        } else if (viewHolder is QuestionViewHolder) {
            val dynamicBinding = DataBindingUtil.getBinding<ItemQuestionBinding>(viewHolder.itemView)
            dynamicBinding?.let {
                // The question layout also receives the hosting fragment, alongside the parsed
                // question.
                dynamicBinding.fragment = context
                val gson = Gson()
                val data = gson.fromJson<QuestionItem>(
                    (displayItems[position] as FollowListBeanItem).attentionContent,
                    QuestionItem::class.java
                )
                data?.let {
                    if (focusLikeMap[data.id] == null) {
                        // Unlike the idea branch, a missing author passes a null owner id rather
                        // than an empty string.
                        focusLikeMap[data.id] = FocusLikeData(
                            "Users",
                            "Question",
                            data.isAttention,
                            data.isThumbsUp,
                            data.id,
                            data.author?.id,
                            data.thumbsUpCount
                        )
                    }
                    dynamicBinding.focusLike = focusLikeMap[data.id]
                }
                dynamicBinding.question = data
                if (data != null) {
                    dynamicBinding.listener = ContentNavigator(
                        context,
                        data.id,
                        data.author?.id
                    )
                }
                // The variables above are set as fields, which raise no dirty bits.
                dynamicBinding.invalidateAll()
                dynamicBinding.executePendingBindings()
            }
        } else if (viewHolder is AnswerViewHolder) {
            val dynamicBinding = DataBindingUtil.getBinding<ItemQuestionAnswerBinding>(viewHolder.itemView)
            dynamicBinding?.let {
                val gson = Gson()
                val data = gson.fromJson<AnswerBean>(
                    (displayItems[position] as FollowListBeanItem).attentionContent,
                    AnswerBean::class.java
                )
                data?.let {
                    // isSelf is recomputed on every bind from the current user, so it follows login
                    // changes without clearing the cache.
                    data.isSelf = UserChecks.matchesUserId(data.author?.id)
                    if (focusLikeMap[data.id] == null) {
                        // Answers are cached under owner kind "Users" and content kind "Answer",
                        // keyed by the answer's own id.
                        focusLikeMap[data.id] = FocusLikeData(
                            "Users",
                            "Answer",
                            data.isAttention,
                            data.isThumbsUp,
                            data.id,
                            data.author?.id,
                            data.thumbsUpCount
                        )
                    }
                    dynamicBinding.focusLike = focusLikeMap[data.id]
                }
                dynamicBinding.answer = data
                if (data != null) {
                    dynamicBinding.listener = ContentNavigator(
                        context,
                        data.id,
                        data.author?.id
                    )
                }
                // The variables above are set as fields, which raise no dirty bits.
                dynamicBinding.invalidateAll()
                dynamicBinding.executePendingBindings()
            }
        }
    }

    /**
     * Looks up the placeholder views once, when the holder is created; onBindViewHolder only sets
     * their image and text.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_empty)
        val content: TextView = itemView.findViewById(R.id.tv_empty_content)
    }

    /**
     * These holders only mark which layout was inflated. Their binding is fetched from itemView on
     * each bind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
