/*
 * Binds the groups of a combined search result list, one group per row, with a layout chosen from
 * the first item of each group. getItemViewType maps that first item to a number, and
 * onCreateViewHolder turns the number into a holder that onBindViewHolder then fills through data
 * binding. Content groups (ideas, articles, questions, answers) parse the first result's JSON with
 * Gson and bind one item together with a FocusLikeData cached in focusLikeMap. Entity groups
 * (organisations, companies, researchers, trials, users) wrap the whole item list in a list bean.
 * "Check more" links open a full list screen or post a tab switch event.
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

import api.ContentNavigator

import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BaseSearchResult
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.CompanySearchListBean
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.bean.OrgSearchListBean
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.ResearcherSearchListBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.TrialsSearchListBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.UserSearchListBean
import com.sollanix.application.bean.event.SetSearchTabIndexEvent
import com.sollanix.application.databinding.ItemSearchAnswerContentBinding
import com.sollanix.application.databinding.ItemSearchArticleContentBinding
import com.sollanix.application.databinding.ItemSearchCompanyContentBinding
import com.sollanix.application.databinding.ItemSearchDynamicContentBinding
import com.sollanix.application.databinding.ItemSearchOrgContentBinding
import com.sollanix.application.databinding.ItemSearchQuestionContentBinding
import com.sollanix.application.databinding.ItemSearchResearcherContentBinding
import com.sollanix.application.databinding.ItemSearchTrialContentBinding
import com.sollanix.application.databinding.ItemSearchUserContentBinding
import com.sollanix.lylib.common.clickWithInterval
import com.sollanix.lylib.navigation.NavHostFragment

import org.greenrobot.eventbus.EventBus

/**
 * Each element of beanList is one section: items holds that section's hits and totalCount its
 * total. filterString is the search keyword, forwarded to the full list screen and to entity
 * bindings. Both are vars that callers may reassign, but nothing here calls a notify method after
 * a change.
 */
class AllSearchAdapter<T>(val fragment: Fragment,
                          var beanList: List<BaseListBean<T>>,
                          var filterString: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),IFocusLikeData {

    /**
     * Navigates through the fragment's NavController to contentFullShowFragment. The arguments are
     * the section type string, such as "Idea" or "Article", and the filterString current at click
     * time, so that screen shows every hit of one section for the same keyword.
     */
    private fun openFullList(type: String){
        NavHostFragment.findNavController(fragment).navigate(
            R.id.contentFullShowFragment, Bundle().apply {
                putString("Type", type)
                putString("Filter", filterString)
            })
    }

    /**
     * Keyed by the content item id and shared by all content rows. An entry is only added when its
     * key is missing, so rebinding a recycled row reuses the same FocusLikeData object rather than
     * rebuilding it from the JSON. Nothing in this class removes entries, even if beanList is
     * replaced.
     */
    private var focusLikeMap: HashMap<String, FocusLikeData> = HashMap()
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> {
        return focusLikeMap
    }

    /**
     * Cases from the code: an empty beanList gives -1, and a section whose items list is empty
     * gives -2. A BaseSearchResult first item gives its own type field, which onCreateViewHolder
     * treats as 0, 1 or 7 for articles, 2 for ideas, 3 for questions and 4 for answers. Other item
     * classes give 5, 6, 8, 9 or 10, and 0 for anything unrecognised, which renders as an article.
     * Example: if beanList holds one section with no items, getItemCount returns 1, and position 0
     * yields -2, which has no case in onCreateViewHolder and so gets a blank view.
     */
    override fun getItemViewType(position: Int): Int {
        return if (beanList.isNotEmpty()) {
            if (beanList[position].items.isNotEmpty()) {
                // Only the first item is inspected, so a section is assumed to hold one kind of
                // item throughout.
                if (beanList[position].items[0] is BaseSearchResult) {
                    (beanList[position].items[0] as BaseSearchResult).type
                } else {
                    when (beanList[position].items[0]) {
                        is OrgRankBean -> {
                            5
                        }
                        is CompanyDetailBean -> {
                            6
                        }
                        is TrialBean -> {
                            8
                        }
                        is ResearcherBean -> {
                            9
                        }
                        is UserInfoBean -> {
                            10
                        }
                        else -> {
                            0
                        }
                    }

                }
            } else {
                //无搜索结果视图，视图类型-2
                -2
            }
        } else {
            //无子类，视图类型-1
            -1
        }
    }

    /**
     * Content holders show just items[0] of their section, parsed from JSON. Entity holders
     * receive the whole items list. EmptyViewHolder matches no branch and binds nothing. Each
     * branch sets the "check more" click first, then fills the binding and calls
     * executePendingBindings so that the views update during this bind rather than on the next
     * frame.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ContentAdapter.MyViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { openFullList("Idea") }
                }

                DataBindingUtil.getBinding<ItemSearchDynamicContentBinding>(holder.itemView)?.run {
                    dynamicCount = beanList[position].totalCount
                    // searchResultItem holds the item as a JSON string. It is parsed again on
                    // every bind, so the DynamicItem object changes on each bind, while the cached
                    // FocusLikeData keyed by its id stays the same.
                    val dynamicItem : DynamicItem = Gson().fromJson((beanList[position].items[0] as BaseSearchResult).searchResultItem, DynamicItem::class.java)
                    // Follow and like state is seeded from the parsed JSON only the first time an
                    // id is seen. After that the cached entry wins over the values in the JSON.
                    if (focusLikeMap[dynamicItem.id] == null){
                        focusLikeMap[dynamicItem.id] = FocusLikeData(
                            "Users",
                            "Idea",dynamicItem.isAttention,dynamicItem.isThumbsUp,
                            dynamicItem.id, dynamicItem.creatorId, dynamicItem.thumbsUpCount
                        )
                    }
                    focusLikeData = focusLikeMap[dynamicItem.id]

                    this.dynamicItem = dynamicItem
                    // The !! cannot fail here because dynamicItem was assigned a non-null value on
                    // the line above.
                    callback = ContentNavigator(fragment,this.dynamicItem!!.id,this.dynamicItem!!.creatorId)
                    executePendingBindings()
                }
            }
            is ContentAdapter.ArticleViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { openFullList("Article") }
                }
                DataBindingUtil.getBinding<ItemSearchArticleContentBinding>(holder.itemView)?.run {
                    articleCount = beanList[position].totalCount
                    val article: ArticleItem = Gson().fromJson((beanList[position].items[0] as BaseSearchResult).searchResultItem, ArticleItem::class.java)
                    if (focusLikeMap[article.id] == null){
                        // The module string depends on the result's type: 7 gives "Companys", 1
                        // gives "Studysites", and 0 or any other value gives "Users". For example,
                        // an article result of type 1 is cached with module "Studysites".
                        val module = when ((beanList[position].items[0] as BaseSearchResult).type) {
                            7 -> "Companys"
                            1 -> "Studysites"
                            else -> "Users"
                        }
                        focusLikeMap[article.id] = FocusLikeData(
                            module,
                            "Article",article.isAttention,article.isThumbsUp,
                            article.id, article.creatorId, article.thumbsUpCount
                        )
                    }
                    focusLike = focusLikeMap[article.id]

                    this.article = article
                    // The second id passed is the creator's id for type 0 and the organisation's
                    // id for any other type, such as 1 or 7.
                    callback = ContentNavigator(fragment,article.id,if ((beanList[position].items[0] as BaseSearchResult).type == 0)
                        article.creatorId
                    else article.organization.id)
                    executePendingBindings()
                }
            }
            is ContentAdapter.QuestionViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { openFullList("Answer") }
                }

                DataBindingUtil.getBinding<ItemSearchQuestionContentBinding>(holder.itemView)?.run {
                    // The question layout takes the fragment as a binding variable, so
                    // this@AllSearchAdapter is needed to reach the adapter's fragment rather than
                    // the binding's property of the same name.
                    fragment = this@AllSearchAdapter.fragment
                    questionCount = beanList[position].totalCount
                    val questionItem: QuestionItem = Gson().fromJson((beanList[position].items[0] as BaseSearchResult).searchResultItem, QuestionItem::class.java)
                    if (focusLikeMap[questionItem.id] == null){
                        focusLikeMap[questionItem.id] = FocusLikeData(
                            "Users",
                            "Question",questionItem.isAttention,questionItem.isThumbsUp,
                            questionItem.id, questionItem.creatorId, questionItem.thumbsUpCount
                        )
                    }
                    focusLikeData = focusLikeMap[questionItem.id]
                    this.questionItem = questionItem
                    callback = ContentNavigator(this@AllSearchAdapter.fragment,questionItem.id,questionItem.creatorId)
                    executePendingBindings()
                }
            }
            is ContentAdapter.AnswerViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { openFullList("Answer") }
                }
                DataBindingUtil.getBinding<ItemSearchAnswerContentBinding>(holder.itemView)?.run {
                    answerCount = beanList[position].totalCount
                    val answer: AnswerBean = Gson().fromJson((beanList[position].items[0] as BaseSearchResult).searchResultItem, AnswerBean::class.java)
                    if (focusLikeMap[answer.id] == null){
                        // The author is read with safe calls, so the owner id stored in
                        // FocusLikeData, and later passed to ContentNavigator, can be null when
                        // the answer JSON has no author.
                        focusLikeMap[answer.id] = FocusLikeData(
                            "Users",
                            "Answer",answer.isAttention,answer.isThumbsUp,
                            answer.id, answer?.author?.id, answer.thumbsUpCount
                        )
                    }
                    focusLike = focusLikeMap[answer.id]
                    this.answer = answer
                    callback = ContentNavigator(fragment,answer.id,answer?.author?.id?: null)
                    executePendingBindings()
                }
            }

            is OrgViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    // These "check more" links post a SetSearchTabIndexEvent through EventBus.getDefault().post
                    // instead of calling openFullList. Indices used: 1 org, 2 company, 3 user, 4
                    // researcher, 5 trial.
                    clickWithInterval(this) { EventBus.getDefault().post(SetSearchTabIndexEvent(1)) }
                }
                DataBindingUtil.getBinding<ItemSearchOrgContentBinding>(holder.itemView)?.run {
                    // The cast of the whole list is unchecked because of generic erasure, so the
                    // elements are not verified here. The code relies on view type 5 having been
                    // chosen from an OrgRankBean first item. toMutableList copies the items into a
                    // new list before they are wrapped together with totalCount.
                    searchList = OrgSearchListBean((beanList[position].items as List<OrgRankBean>).toMutableList(),beanList[position].totalCount)
                    fragment = this@AllSearchAdapter.fragment
                    keyword = filterString
                    executePendingBindings()
                }

            }
            is CompanyViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { EventBus.getDefault().post(SetSearchTabIndexEvent(2)) }
                }
                DataBindingUtil.getBinding<ItemSearchCompanyContentBinding>(holder.itemView)?.run {
                    // The same pattern applies here: view type 6 came from a CompanyDetailBean
                    // first item. filterString is passed as keyword, and the layout receives the
                    // same fragment.
                    companySearch = CompanySearchListBean((beanList[position].items as List<CompanyDetailBean>).toMutableList(),beanList[position].totalCount)
                    fragment = this@AllSearchAdapter.fragment
                    keyword = filterString
                    executePendingBindings()
                }
            }
            is ResearcherViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { EventBus.getDefault().post(SetSearchTabIndexEvent(4)) }
                }
                DataBindingUtil.getBinding<ItemSearchResearcherContentBinding>(holder.itemView)?.run {
                    // View type 9 came from a ResearcherBean first item. The list is copied and
                    // wrapped with totalCount as for the other entity sections.
                    researcherSearchList = ResearcherSearchListBean((beanList[position].items as List<ResearcherBean>).toMutableList(),beanList[position].totalCount)
                    fragment = this@AllSearchAdapter.fragment
                    keyword = filterString
                    executePendingBindings()
                }
            }
            is TrialViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { EventBus.getDefault().post(SetSearchTabIndexEvent(5)) }
                }
                DataBindingUtil.getBinding<ItemSearchTrialContentBinding>(holder.itemView)?.run {
                    // Unlike the other entity sections, the cast list is passed to
                    // TrialsSearchListBean directly, without toMutableList.
                    trialsSearchList = TrialsSearchListBean(beanList[position].items as List<TrialBean>,beanList[position].totalCount)
                    fragment = this@AllSearchAdapter.fragment
                    keyword = filterString
                    executePendingBindings()
                }
            }
            is UserViewHolder -> {
                holder.itemView?.findViewById<TextView>(R.id.tv_check_more)?.run {
                    clickWithInterval(this) { EventBus.getDefault().post(SetSearchTabIndexEvent(3)) }
                }
                DataBindingUtil.getBinding<ItemSearchUserContentBinding>(holder.itemView)?.run {
                    // View type 10 came from a UserInfoBean first item. This link posts tab index
                    // 3, as listed in the comment on the organisation branch above.
                    userSearchList = UserSearchListBean((beanList[position].items as List<UserInfoBean>).toMutableList(),beanList[position].totalCount)
                    fragment = this@AllSearchAdapter.fragment
                    keyword = filterString
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * Example: if beanList has three sections and only one of them has hits, the count is 3, and
     * the two empty sections get view type -2 and blank views. If beanList is empty, the count is
     * 1, and position 0 gets type -1 and the base_empty layout.
     */
    override fun getItemCount(): Int {
        // a single placeholder row when there are no results at all
        return if (beanList.isNotEmpty() && beanList.any { it.items.isNotEmpty() })
            beanList.size
        else
            1
    }

    /**
     * Each case inflates a data binding layout and hands its root view to the holder.
     * onBindViewHolder later recovers the binding with DataBindingUtil.getBinding on
     * holder.itemView, so the root must come from DataBindingUtil.inflate for that lookup to
     * return a binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 0, 1 and 7 share the article layout. onBindViewHolder tells them apart through
            // the type when it chooses the module and the navigation id.
            0, 1, 7 -> ContentAdapter.ArticleViewHolder(
                DataBindingUtil.inflate<ItemSearchArticleContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_article_content,
                    parent,
                    false
                ).root
            )
            -1 -> {
                // Type -1, an empty beanList, gets the base_empty layout. It is inflated without
                // data binding, so it is never bound.
                EmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.base_empty, parent, false)
                )
            }
            // Type 2, ideas, uses ContentAdapter's MyViewHolder. The holder classes of
            // ContentAdapter are reused here, so onBindViewHolder's when branches match on those
            // nested types.
            2 -> ContentAdapter.MyViewHolder(
                DataBindingUtil.inflate<ItemSearchDynamicContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_dynamic_content,
                    parent,
                    false
                ).root
            )
            3 -> ContentAdapter.QuestionViewHolder(
                DataBindingUtil.inflate<ItemSearchQuestionContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_question_content,
                    parent,
                    false
                ).root
            )
            4 -> ContentAdapter.AnswerViewHolder(
                DataBindingUtil.inflate<ItemSearchAnswerContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_answer_content,
                    parent,
                    false
                ).root
            )
            5 -> OrgViewHolder(
                DataBindingUtil.inflate<ItemSearchOrgContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_org_content,
                    parent,
                    false
                ).root
            )
            6 -> CompanyViewHolder(
                DataBindingUtil.inflate<ItemSearchCompanyContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_company_content,
                    parent,
                    false
                ).root
            )
            8 -> TrialViewHolder(
                DataBindingUtil.inflate<ItemSearchTrialContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_trial_content,
                    parent,
                    false
                ).root
            )
            9 -> ResearcherViewHolder(
                DataBindingUtil.inflate<ItemSearchResearcherContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_researcher_content,
                    parent,
                    false
                ).root
            )
            10 -> UserViewHolder(
                DataBindingUtil.inflate<ItemSearchUserContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_user_content,
                    parent,
                    false
                ).root
            )
            else -> EmptyViewHolder(View(fragment.context))
        }
    }


    /**
     * Part of IFocusLikeData, together with getFocusLikeMapData. It returns this adapter, the same
     * one that owns focusLikeMap.
     */
    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
       return this
    }

    /**
     * The entity holders add nothing to ViewHolder. They exist so that onBindViewHolder can choose
     * a branch and a binding type from the holder's class.
     */
    class TrialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    class ResearcherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    class OrgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    class CompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
    /**
     * Used for both the -1 empty layout and the blank view. The bind step has no branch for it, so
     * it never calls openFullList or posts an event.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
