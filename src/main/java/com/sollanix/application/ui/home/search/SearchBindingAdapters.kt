/*
 * Data-binding adapters that turn search results into RecyclerView and TextView content. Each
 * single-type list binder either hides its RecyclerView when there is nothing to show, or makes it
 * visible, installs a fresh LinearLayoutManager and a new BaseSerchAdapter carrying the hosting
 * fragment and the current filter string, then gives it a copy of the data. The aggregate and
 * content binders instead collect the non-empty result sections in a fixed order and pass them to
 * AllSearchAdapter or ContentAdapter, keeping the RecyclerView visible. bindOriginContent colours
 * the filter string inside item text, so the same keyword flows from these binders into each row.
 */
package com.sollanix.application.ui.home.search

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.AllSearchResultBean
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BaseSearchResult
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.ContentSearchResultBean
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.databinding.ItemSearchUserBinding
import com.sollanix.application.databinding.ItemTrialBinding
import app.span.buildSpannableString

object SearchBindingAdapters {
    /**
     * Collects the non-empty sections of the aggregate result in the order study sites, companies,
     * users, investigators, CDE projects, articles, question answers, ideas, and shows them
     * through one AllSearchAdapter. A null or itemless section is left out, so a section's index
     * depends on which earlier ones came back; e.g. only companies and articles present gives a
     * two-entry list with companies at index 0.
     */
    @Suppress("UNCHECKED_CAST")
    @BindingAdapter(
        value = ["allSearchResult", "fragmentContext", "filterString"],
        requireAll = true
    )
    @JvmStatic
    fun <T> bindAllSearchResult(
        view: RecyclerView,
        source: AllSearchResultBean,
        context: Fragment,
        filterString: String
    ) {
        val list = mutableListOf<BaseListBean<T>>().apply {
            source.studysiteResults?.let {
                if (it.items.isNotEmpty()) {
                    // The cast to BaseListBean<T> is unchecked: type arguments are erased at
                    // runtime, so nothing checks the item type here.
                    add(it as BaseListBean<T>)
                }
            }
            source.companyResults?.let {
                if (it.items.isNotEmpty()) {
                    add(it as BaseListBean<T>)
                }
            }
            source.userResults?.let {
                if (it.items.isNotEmpty()) {
                    add(it as BaseListBean<T>)
                }
            }
            source.investigatorResults?.let {
                if (it.items.isNotEmpty()) {
                    add(it as BaseListBean<T>)
                }
            }
            source.cdeProjectResults?.let {
                if (it.items.isNotEmpty()) {
                    add(it as BaseListBean<T>)
                }
            }
            // Content results are nested one level deeper, and their three sub-sections are
            // appended after all the top-level ones.
            source.contentResults?.let {
                it.articleResults?.let {
                    if (it.items.isNotEmpty()) {
                        add(it as BaseListBean<T>)
                    }
                }
                it.questionAnswerResults?.let {
                    if (it.items.isNotEmpty()) {
                        add(it as BaseListBean<T>)
                    }
                }
                it.ideaResults?.let {
                    if (it.items.isNotEmpty()) {
                        add(it as BaseListBean<T>)
                    }
                }
            }
        }
        // The view is made visible even when no section was added, so an empty result shows an
        // empty list instead of hiding the view as the single-type binders do.
        view.visibility = View.VISIBLE
        // A new layout manager and adapter are created on every rebinding, replacing the previous
        // ones along with their state.
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = AllSearchAdapter(context, list, filterString)
    }

    /**
     * Null or empty hides the RecyclerView completely. The org, researcher, trial and user binders
     * below repeat these steps with another bean type and item layout.
     */
    @BindingAdapter(
        value = ["companySearchResult", "fragmentContext", "filterString"],
        requireAll = true
    )
    @JvmStatic
    fun bindCompanySearchResult(
        view: RecyclerView,
        list: List<CompanyDetailBean>?,
        context: Fragment,
        filterString: String
    ) {
        if (list.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.layoutManager = LinearLayoutManager(view.context)
            // Fragment and filter are set before any data is handed over, so the first rows bound
            // already have their host and keyword.
            val adapter =
                BaseSearchFragment.BaseSerchAdapter<CompanyDetailBean, ViewDataBinding>(R.layout.item_company)
                    .apply {
                        setFragment(context)
                        setFilter(filterString)
                    }
            view.adapter = adapter
            // toMutableList hands the adapter a new list, so changes it makes do not reach the
            // bound list.
            adapter.setData(list.toMutableList())
        }
    }

    /**
     * Writes a one-line summary from the totalCount of the article, question-answer and idea
     * sections, in that order.
     */
    @BindingAdapter(
        value = ["result"]
    )
    @JvmStatic
    fun bindResultText(view: TextView, baseSearchBean: ContentSearchResultBean) {
        view.text =
            "共找到${baseSearchBean.articleResults.totalCount}"+
                    " 篇文章、${baseSearchBean.questionAnswerResults.totalCount}"+
                    " 条回答、${baseSearchBean.ideaResults.totalCount}"+
                    " 条动态。"

    }

    /**
     * Builds the content tab's list from the article, question-answer and idea sections, skipping
     * any that is null or itemless, and shows it through ContentAdapter. The RecyclerView stays
     * visible even when all three are skipped.
     */
    @BindingAdapter(
        value = ["contents", "fragmentContext", "filterString"],
        requireAll = true
    )
    @JvmStatic
    fun bindContentSearchResult(
        view: RecyclerView,
        source: ContentSearchResultBean,
        context: Fragment,
        filterString: String
    ) {
        val list = mutableListOf<BaseListBean<BaseSearchResult>>().apply {
            source.articleResults.let {
                // The empty branch is the skip case; a section is added only when it exists and
                // has items.
                if (it?.items.isNullOrEmpty()) {

                } else {
                    add(it)
                }
            }
            source.questionAnswerResults.let {
                if (it?.items.isNullOrEmpty()) {

                } else {
                    add(it)
                }
            }
            source.ideaResults.let {
                if (it?.items.isNullOrEmpty()) {

                } else {
                    add(it)
                }
            }
        }
        view.visibility = View.VISIBLE
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = ContentAdapter(context, list, filterString)
    }

    @BindingAdapter(
        value = ["orgSearchResult", "fragmentContext", "filterString"],
        requireAll = true
    )
    @JvmStatic
    fun bindOrgSearchResult(
        view: RecyclerView,
        list: List<OrgRankBean>?,
        context: Fragment,
        filterString: String
    ) {
        if (list.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.layoutManager = LinearLayoutManager(view.context)
            val adapter =
                BaseSearchFragment.BaseSerchAdapter<OrgRankBean, ViewDataBinding>(R.layout.item_org_rank)
                    .apply {
                        setFragment(context)
                        setFilter(filterString)
                    }
            view.adapter = adapter
            adapter.setData(list.toMutableList())
        }
    }

    @BindingAdapter(
        value = ["researcherSearchResult", "fragmentContext", "filterString"],
        requireAll = true
    )
    @JvmStatic
    fun bindResearcherSearchResult(
        view: RecyclerView,
        list: List<ResearcherBean>?,
        context: Fragment,
        filterString: String
    ) {
        if (list.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.layoutManager = LinearLayoutManager(view.context)
            val adapter =
                BaseSearchFragment.BaseSerchAdapter<ResearcherBean, ViewDataBinding>(R.layout.item_researcher_rank)
                    .apply {
                        setFragment(context)
                        setFilter(filterString)
                    }
            view.adapter = adapter
            adapter.setData(list.toMutableList())
        }
    }

    /**
     * Colours the filter string only when isSearch is true, both strings are non-empty and content
     * contains the filter; in every other case, including null content, the plain text is set.
     * Matching is case-sensitive, since contains and split are called without ignoreCase.
     */
    @BindingAdapter(
        value = ["originContent", "filterString", "isSearch"],
        requireAll = true
    )
    @JvmStatic
    fun bindOriginContent(view: TextView, content: String?, filterString: String?,
                          isSearch:Boolean?) {
        if (isSearch == true && !content.isNullOrEmpty() && !filterString.isNullOrEmpty() && content.contains(
                filterString
            )
        ) {
            // Rebuild the text with every occurrence of the filter string highlighted
            val split = content.split(filterString)
            // split yields one more piece than there are matches, so the filter is put back
            // between pieces but not after the last. Example: content "abcab" with filter "ab"
            // gives pieces "", "c", "" and output "ab" coloured, "c", "ab" coloured, which is the
            // original text.
            view.buildSpannableString {
                split.forEachIndexed { index, s ->
                    addText(s)
                    if (index != split.size - 1) {
                        addText(filterString) {
                            setColor("#E0701B")
                        }
                    }
                }
            }
        } else {
            view.text = content
        }
    }

    /**
     * This binder types the adapter with ItemTrialBinding, while the company, org and researcher
     * binders use plain ViewDataBinding.
     */
    @BindingAdapter(
        value = ["trialSearchResult", "fragmentContext", "filterString"],
        requireAll = true
    )
    @JvmStatic
    fun bindTrialSearchResult(
        view: RecyclerView,
        list: List<TrialBean>?,
        context: Fragment,
        filterString: String
    ) {
        if (list.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.layoutManager = LinearLayoutManager(view.context)
            val adapter =
                BaseSearchFragment.BaseSerchAdapter<TrialBean, ItemTrialBinding>(R.layout.item_trial)
                    .apply {
                        setFragment(context)
                        setFilter(filterString)
                    }
            view.adapter = adapter
            adapter.setData(list.toMutableList())
        }
    }

    /**
     * Uses the same adapter type and layout that UserSearchFragment.createAdapter creates.
     */
    @BindingAdapter(
        value = ["userSearchResult", "fragmentContext", "filterString"],
        requireAll = true
    )
    @JvmStatic
    fun bindUserSearchResult(
        view: RecyclerView,
        list: List<UserInfoBean>?,
        context: Fragment,
        filterString: String
    ) {
        if(list.isNullOrEmpty()){
            view.visibility = View.GONE
        }else {
            view.visibility = View.VISIBLE
            view.layoutManager = LinearLayoutManager(view.context)
            val adapter =
                BaseSearchFragment.BaseSerchAdapter<UserInfoBean, ItemSearchUserBinding>(R.layout.item_search_user)
                    .apply {
                        setFragment(context)
                        setFilter(filterString)
                    }
            view.adapter = adapter
            adapter.setData(list.toMutableList())
        }
    }
}
