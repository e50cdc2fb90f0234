/*
 * Feeds a RecyclerView with a mixed recommendation list. Each RecommendListBeanItem carries a
 * numeric type that getItemViewType returns and onCreateViewHolder maps to a layout and holder
 * class. onBindViewHolder then parses the item's JSON payload with Gson into the matching bean and
 * hands it to the data binding. Rows that are not RecommendListBeanItem, types with no case, and
 * an empty list all end up as a placeholder row built from emptyIconRes and emptyText. Follow and
 * like state is cached per content id in focusLikeMap, filled on first bind and cleared only by a
 * non-append setData. Each ContentNavigator is given this adapter, as IFocusLikeData, together
 * with the row position.
 */
package com.sollanix.application.ui.home.recommend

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
import app.file.UserChecks
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.BaseRecommendList
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.bean.RecommendCompanies
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.bean.RecommendOrgs
import com.sollanix.application.bean.RecommendUsers
import com.sollanix.application.bean.RecommendVote
import com.sollanix.application.databinding.ItemArticleContentBinding
import com.sollanix.application.databinding.ItemOrgVoteBindingImpl
import com.sollanix.application.databinding.ItemQuestionAnswerBinding
import com.sollanix.application.databinding.ItemQuestionBinding
import com.sollanix.application.databinding.ItemRecommendContentBinding
import com.sollanix.application.databinding.RecommendListLayoutBinding
import binding.BR

/**
 * Description 推荐列表Adapter
 */
class RecommendAdapter(
    val fragment: Fragment,
    var items: MutableList<Any>,
    val compact: Boolean = false,
    val onSizeChanged: ((Int) -> Unit)? = null,
    /** Gets the position of a row whose detail is opened. */
    val onListClickListener: ((Int) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {

    var clickListener: ((Int, String, IFocusLikeData, View) -> Unit)? = null

    /**
     * Placeholder icon drawn by EmptyViewHolder; updateEmptyState replaces it only when a non-null
     * icon is passed.
     */
    var emptyIconRes: Int = R.mipmap.icon_empty_follow
    /**
     * Placeholder text; unlike the icon, updateEmptyState overwrites it on every call.
     */
    var emptyText: String = "暂无内容哦"

    // 按内容id缓存的关注/点赞状态
    val focusLikeMap: HashMap<String, FocusLikeData> = HashMap()


    /**
     * Removes the row at index, which must lie within items, then reports the new count to
     * onSizeChanged. When the last item goes, getItemCount still reports 1, because the
     * placeholder row takes its place.
     */
    fun removeItem(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
        // The full rebind gives rows below index new ContentNavigator instances with their shifted
        // positions, since each navigator keeps the position it was bound with.
        notifyDataSetChanged()
        onSizeChanged?.invoke(items.size)
    }

    fun updateEmptyState(icon: Int? = null, content: String) {
        icon?.let { emptyIconRes = it }
        emptyText = content
        notifyDataSetChanged()
    }

    /**
     * Returns the live map, not a copy, so entries changed by a caller are what later binds of
     * that content id show.
     */
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> {
        return focusLikeMap
    }

    /**
     * Never below 1: 0 items gives 1 row, which getItemViewType turns into the placeholder; 3
     * items gives 3 rows.
     */
    override fun getItemCount(): Int {
        return if (items.size == 0) 1 else items.size
    }
    
    /**
     * The isEmpty check covers position 0 of the placeholder row that getItemCount reports for an
     * empty list, where items[0] would throw. The result -1, like any number onCreateViewHolder
     * has no case for, yields the empty holder.
     */
    override fun getItemViewType(i: Int): Int {
        if (items.isEmpty()) return -1
        return if (items[i] is RecommendListBeanItem) {
            (items[i] as RecommendListBeanItem).type
        } else -1
    }

    /**
     * With append false, the focus cache and items are cleared before source is added, even when
     * source is empty, which leaves only the placeholder. With append true, an empty source is
     * ignored and nothing is notified, while a non-empty one is added after the existing rows and
     * keeps the cached focus/like state.
     */
    fun setData(source: List<Any>, append: Boolean) {
        if (!append || source.isNotEmpty()) {
            if (!append) {
                focusLikeMap.clear()
                items.clear()
            }
            items.addAll(source)
            notifyDataSetChanged()
        }
    }

    /**
     * Copies the element at i from newSource into the same slot, so newSource must have at least
     * i+1 elements and be aligned with items. Only that row is rebound. focusLikeMap is not reset
     * here, so an entry already cached for the item's id is reused instead of being rebuilt from
     * the new data.
     */
    fun updateItemAt(newSource: List<Any>, i: Int) {
        items[i] = newSource[i]
        notifyItemChanged(i)
    }

    /**
     * Picks the branch by holder class, not by view type. Each content branch re-parses the row's
     * recommentItem JSON on every bind, so between binds nothing parsed is kept except the
     * focusLikeMap entries.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is EmptyViewHolder) {
            viewHolder.icon.setBackgroundResource(emptyIconRes)
            viewHolder.text.text = emptyText
        } else if (viewHolder is MyViewHolder) {
            val itemView = DataBindingUtil.getBinding<ItemRecommendContentBinding>(viewHolder.itemView)
            itemView?.apply {
                val gson = Gson()
                var dynamicItem = gson.fromJson((items[position] as RecommendListBeanItem).recommentItem, DynamicItem::class.java)
                dynamicItem?.apply {
                    // Only the first bind of an id creates its FocusLikeData. Later binds,
                    // including other rows with the same id, share that instance, so changes made
                    // to it outlive view recycling.
                    if (focusLikeMap[id] == null) {
                        focusLikeMap[id] = FocusLikeData("Users", "Idea", isAttention, isThumbsUp, id, creatorId, thumbsUpCount)
                    }
                    setFocusLikeData(focusLikeMap[id])
                }
                // When the parsed dynamic item has no author, the row's creator is used if it has
                // one.
                if (dynamicItem?.author == null) {
                    (items[position] as RecommendListBeanItem).creator?.let {
                        dynamicItem?.author = it
                    }
                }
                setDynamicItem(dynamicItem)
                // Writes the count back through the binding's copy of the item, turning a missing
                // count into 0.
                this.dynamicItem?.commentCount = dynamicItem?.commentCount ?: 0
                // The navigator is null when the item failed to parse; otherwise it gets the item
                // id, the creator id, this adapter and the bound position.
                setClickHandler(
                    this.dynamicItem?.let { item -> ContentNavigator(fragment, item.id,
                        item.creatorId, this@RecommendAdapter, position) }
                )
            }
            itemView?.executePendingBindings()
        } else if (viewHolder is ArticleViewHolder) {
            DataBindingUtil.getBinding<ItemArticleContentBinding>(viewHolder.itemView)?.let { binding ->
                val gson = Gson()
                val article = gson.fromJson((items[position] as RecommendListBeanItem).recommentItem, ArticleItem::class.java)
                article?.let {
                    // The type decides both the follow target and the id. Type 0 uses Users with
                    // the author id, type 1 uses Studysites, and type 7 uses Companys, both with
                    // the organization id. For example, a type 1 article caches Studysites with
                    // its organization's id.
                    val type = (items[position] as RecommendListBeanItem).type
                    var orgOrUserId = if (type == 0) it.author.id else it.organization.id
                    if (focusLikeMap[it.id] == null) {
                        focusLikeMap[it.id] = FocusLikeData(
                            when (type) {
                                0 -> "Users"
                                1 -> "Studysites"
                                else -> "Companys"
                            }, "Article", it.isAttention, it.isThumbsUp, it.id, orgOrUserId, it.thumbsUpCount)
                    }
                    binding.focusLike = focusLikeMap[it.id]
                    binding.setClickHandler(
                        ContentNavigator(fragment, it.id, orgOrUserId, this@RecommendAdapter,
                            position)
                    )
                }
                binding.article = article
                binding.executePendingBindings()
            }
        } else if (viewHolder is QuestionViewHolder) {
            DataBindingUtil.getBinding<ItemQuestionBinding>(viewHolder.itemView)?.also {
                // compact turns on the like display for questions; the answer branch uses the same
                // flag for isTopEnabled.
                it.setShowLike(compact)
                val question: QuestionItem? =
                    Gson().fromJson((items[position] as RecommendListBeanItem).recommentItem, QuestionItem::class.java)
                if (question != null) {
                    if (focusLikeMap[question.id] == null) {
                        focusLikeMap[question.id] = FocusLikeData("Users", "Question", question.isAttention,
                            question.isThumbsUp, question.id, question.creatorId, question.thumbsUpCount)
                    }
                    it.fragment = fragment
                    it.focusLike = focusLikeMap[question.id]
                }
                it.question = question
                it.listener = it.question?.let { q -> ContentNavigator(fragment, q.id, q.creatorId,
                    this@RecommendAdapter, position) }
                it.setVariable(BR.question, it.question)
                it.setVariable(BR.listener, it.listener)
                it.setVariable(BR.focusLike, it.focusLike)
            }?.executePendingBindings()
        } else if (viewHolder is AnswerViewHolder) {
            DataBindingUtil.getBinding<ItemQuestionAnswerBinding>(viewHolder.itemView)?.also {
                it.isTopEnabled = compact
                val answerBean: AnswerBean? =
                    Gson().fromJson((items[position] as RecommendListBeanItem).recommentItem, AnswerBean::class.java)
                if (answerBean != null) {
                    // isSelf is set from UserChecks.matchesUserId on the author id before binding.
                    // The answer's cache entry targets that author id, which may be null.
                    answerBean.isSelf = UserChecks.matchesUserId(answerBean.author?.id)
                    if (focusLikeMap[answerBean.id] == null) {
                        focusLikeMap[answerBean.id] = FocusLikeData("Users", "Answer", answerBean.isAttention,
                            answerBean.isThumbsUp,
                            answerBean.id, answerBean.author?.id, answerBean.thumbsUpCount)
                    }
                    it.focusLike = focusLikeMap[answerBean.id]
                }
                it.answer = answerBean
                it.listener =
                    it.answer?.let { a -> ContentNavigator(fragment, a.id, a.author?.id,
                        this@RecommendAdapter, position) }
                it.setVariable(BR.answer, it.answer)
                it.setVariable(BR.listener, it.listener)
                it.setVariable(BR.focusLike, it.focusLike)
            }?.executePendingBindings()
        } else if (viewHolder is RecommendUserViewHolder) {
            DataBindingUtil.getBinding<RecommendListLayoutBinding>(viewHolder.itemView)?.also {
                // Types 5, 6 and 8 share one layout, and each bind wraps the parsed list in a new
                // BaseRecommendList. Types 6 and 8 both read recommendOrganizations, from
                // RecommendOrgs and RecommendCompanies respectively.
                val data =
                    Gson().fromJson((items[position] as RecommendListBeanItem).recommentItem, RecommendUsers::class.java)
                it.recommendList = BaseRecommendList(ArrayList<Any>().apply {
                    addAll(data.recommendUsers)
                })
                it.fragment = fragment
            }?.executePendingBindings()
        } else if (viewHolder is RecommendOrgViewHolder) {
            DataBindingUtil.getBinding<RecommendListLayoutBinding>(viewHolder.itemView)?.also {
                val data =
                    Gson().fromJson((items[position] as RecommendListBeanItem).recommentItem, RecommendOrgs::class.java)
                it.recommendList = BaseRecommendList(ArrayList<Any>().apply {
                    addAll(data.recommendOrganizations)
                })
                it.fragment = fragment
            }?.executePendingBindings()
        } else if (viewHolder is RecommendCompanyViewHolder) {
            DataBindingUtil.getBinding<RecommendListLayoutBinding>(viewHolder.itemView)?.also {
                val data =
                    Gson().fromJson((items[position] as RecommendListBeanItem).recommentItem, RecommendCompanies::class.java)
                it.recommendList = BaseRecommendList(ArrayList<Any>().apply {
                    addAll(data.recommendOrganizations)
                })
                it.fragment = fragment
            }?.executePendingBindings()
        } else if (viewHolder is OrgVoteViewHolder) {
            // The vote row gets a ContentNavigator built from the fragment alone, and only when
            // the vote parsed. No focus/like entry is cached for it.
            DataBindingUtil.getBinding<ItemOrgVoteBindingImpl>(viewHolder.itemView)?.also { binding ->
                val data =
                    Gson().fromJson((items[position] as RecommendListBeanItem).recommentItem, RecommendVote::class.java)?.let {
                        binding.setClickHandler(ContentNavigator(fragment))
                        it
                    }
                binding.recommendVote = data
            }?.executePendingBindings()
        }
    }

    /**
     * Types 0, 1 and 7 share the article layout; 2 is the dynamic item, 3 the question, 4 the
     * answer and 9 the vote. Types 5, 6 and 8 use the shared list layout, with its title set here
     * once per holder. Anything else, including -1, inflates base_empty without data binding, so
     * that holder is filled through findViewById instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0, 1, 7 -> {
                val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_article_content,
                    parent,
                    false)
                // The cast requires item_article_content to generate ItemArticleContentBinding;
                // onBindViewHolder later gets the same binding back from the root view with
                // DataBindingUtil.getBinding.
                ArticleViewHolder((dataBinding as ItemArticleContentBinding).root)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_recommend_content,
                    parent,
                    false)
                MyViewHolder((binding as ItemRecommendContentBinding).root)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_question,
                    parent,
                    false)
                QuestionViewHolder((binding as ItemQuestionBinding).root)
            }
            4 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_question_answer,
                    parent,
                    false)
                AnswerViewHolder((binding as ItemQuestionAnswerBinding).root)
            }
            5 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.recommend_list_layout,
                    parent,
                    false)
                (binding as RecommendListLayoutBinding).titleView.setText("活跃同仁")
                // The title is fixed when the holder is created and stays with it when recycled;
                // binding only replaces the list.
                RecommendUserViewHolder(binding.root)
            }
            6 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.recommend_list_layout,
                    parent,
                    false)
                (binding as RecommendListLayoutBinding).titleView.setText("热门机构")
                RecommendOrgViewHolder(binding.root)
            }
            8 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.recommend_list_layout,
                    parent,
                    false)
                (binding as RecommendListLayoutBinding).titleView.setText("热门企业")
                RecommendCompanyViewHolder(binding.root)
            }
            9 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_org_vote,
                    parent,
                    false)
                OrgVoteViewHolder((binding as ItemOrgVoteBindingImpl).root)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.base_empty,
                    parent,
                    false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * Returns this adapter itself, paired with getFocusLikeMapData, to implement IFocusLikeData.
     */
    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }

    /**
     * Holder for type 2 dynamic items. Like the other holders except EmptyViewHolder, it holds no
     * state and only selects the bind branch.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RecommendUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RecommendOrgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RecommendCompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class OrgVoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The only holder that keeps view references. base_empty must contain iv_empty and
     * tv_empty_content, or the casts throw when the holder is created.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.iv_empty) as ImageView
        var text: TextView = itemView.findViewById(R.id.tv_empty_content) as TextView
    }
}
