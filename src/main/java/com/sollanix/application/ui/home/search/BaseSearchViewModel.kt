/*
 * Runs a search screen. Each search method trims the shared keyword and returns early when it is
 * empty. Otherwise it calls BaseSearchRepository inside launch and publishes the response through
 * its own MutableResult for the UI to observe. One private searchPage counter serves every paged
 * search, so a load-more on one tab advances the page that another tab will use next. Search
 * history is kept in an ObjectBox store reached through BoxStoreHolder. The write methods never
 * republish searchHistories, so callers run loadSearchHistory afterwards to refresh it.
 */
package com.sollanix.application.ui.home.search

import androidx.databinding.ObservableField
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.AllSearchResultBean
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BaseSearchResult
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.ContentSearchResultBean
import com.sollanix.application.bean.OrgSearchListBean
import com.sollanix.application.bean.ResearcherSearchListBean
import com.sollanix.application.bean.SearchHistory
import com.sollanix.application.bean.SearchHistory_
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.TrialsSearchListBean
import com.sollanix.application.bean.UserSearchListBean
import com.sollanix.application.ui.find.rank.RankViewModel
import db.BoxStoreHolder
import app.navigation.detail.BaseSearchRepository

class BaseSearchViewModel : RankViewModel() {
    /**
     * Zero-based page index shared by all paged searches below. An empty keyword or a fresh search
     * resets it to 0, and a load-more adds one.
     */
    private var searchPage = 0 //分页
    val searchHistories = MutableResult<List<SearchHistory>>()
    val orgSearchResult = MutableResult<OrgSearchListBean>()//学术机构
    val researcherSearchResult = MutableResult<ResearcherSearchListBean>()//研究员
    val trialsSearchResult = MutableResult<TrialsSearchListBean>()//临床案例
    /**
     * Filled only by getSortingTrials, while keyword trial searches go to trialsSearchResult.
     */
    val trialListResult = MutableResult<BaseListBean<TrialBean>>()//临床案例
    val companyListResult = MutableResult<BaseListBean<CompanyDetailBean>>()//企业
    val contentSearchResult = MutableResult<ContentSearchResultBean>()//内容

    val allSearchResult = MutableResult<AllSearchResultBean>()//全部
    val contentListResult = MutableResult<BaseListBean<BaseSearchResult>>()//内容详情列表
    val userSearchResult = MutableResult<UserSearchListBean>()//用户

    /**
     * Search text bound from the UI. Methods trim it only for the emptiness check. Most of them
     * pass the untrimmed keyword.get()!! to the repository, but getInvestigators and
     * getOrgSearchList pass the trimmed word.
     */
    val keyword = ObservableField("")
    val contentType = ObservableField("")//查询类型

    /**
     * The repository is created on the first search call that touches it.
     */
    private val searchService by lazy { BaseSearchRepository() }

    /**
     * Page size for offset paging: offset = searchPage * searchPageSize, so the third page (searchPage = 2) skips
     * 40 rows and asks for 20.
     */
    private val searchPageSize = 20

    /**
     * 保存搜索记录（不存在时才新增）
     */
    fun saveSearchHistory(text: String) {
        BoxStoreHolder.boxStoreHolder().run {
            val cusSearchBox = boxFor(SearchHistory::class.java)
            // Counts rows whose text equals the argument exactly. "abc" saved twice leaves one
            // row, while " abc" with a leading space counts as different text and gets its own
            // row.
            val existItem = cusSearchBox.query(SearchHistory_.text.equal(text)).build().count()
            if (existItem == 0L) {
                cusSearchBox.put(SearchHistory(text = text)) //新的条目
            }
        }
    }

    fun clearSearchHistory() {
        // Removes every stored row. The observed searchHistories keeps its old list until
        // loadSearchHistory runs again.
        BoxStoreHolder.boxStoreHolder().boxFor(SearchHistory::class.java).removeAll()
    }

    fun deleteSearchHistory(history: SearchHistory) {
        BoxStoreHolder.boxStoreHolder().boxFor(SearchHistory::class.java).remove(history)
    }

    fun loadSearchHistory() {
        searchHistories.setValue(
            BoxStoreHolder.boxStoreHolder().run {
                val box = boxFor(SearchHistory::class.java)
                val query =
                    box.query().order(SearchHistory_.id).build().find()
                query
            }
        )
    }

    /**
     * 搜索研究员
     */
    fun getInvestigators(isLoadMore: Boolean) {
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            // A null, empty or whitespace-only keyword resets the page and publishes nothing, so
            // observers keep showing the previous result.
            if (word.isNullOrEmpty()) {
                searchPage = 0
            } else {
                //分页
                if (isLoadMore) {
                    // Worked example: a fresh search uses page 0 and offset 0. Two load-mores then
                    // give page 2 and offset 40, each asking for 20 rows.
                    searchPage++
                } else {
                    searchPage = 0
                }
                val list = searchService.getInvestigators(
                    word, searchPage * searchPageSize, searchPageSize
                )
                // The isLoadMore flag travels with the list in the published bean, next to a fixed
                // 999.
                researcherSearchResult.setValue(
                    ResearcherSearchListBean(list, 999, isLoadMore)
                )
            }
        }
    }

    /**
     * 搜索机构
     */
    fun getOrgSearchList(isLoadMore: Boolean) {
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            if (word.isNullOrEmpty()) {
                searchPage = 0
            } else {
                //分页
                if (isLoadMore) {
                    searchPage++
                } else {
                    searchPage = 0
                }
                // Only an offset is passed here, no page size, so the repository decides how many
                // rows come back, while the offset still steps by searchPageSize.
                val result = searchService.getOrgSearchList(
                    word, searchPage * searchPageSize
                )
                // Tags the response with isLoadMore before publishing, so the observer receives
                // the flag together with the rows.
                result.loadMore = isLoadMore
                orgSearchResult.setValue(result)
            }
        }
    }

    /**
     * 全部搜索
     */
    fun getSearchAll() {
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            // Unpaged: this search neither reads nor changes searchPage, and an empty keyword does
            // nothing at all.
            if (word.isNullOrEmpty()) {

            } else {
                allSearchResult.setValue(
                    searchService.getSearchAll(
                        keyword.get()!!
                    )
                )
            }
        }
    }

    /**
     * 搜索临床案例
     */
    fun getSearchTrials(isLoadMore: Boolean) {
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            if (word.isNullOrEmpty()) {
                searchPage = 0
            } else {
                //分页
                if (isLoadMore) {
                    searchPage++
                } else {
                    searchPage = 0
                }
                // Sends the untrimmed keyword even though the emptiness check used the trimmed
                // one.
                val result = searchService.getSearchTrials(
                    keyword.get()!!,
                    searchPage * searchPageSize, searchPageSize
                )
                result.loadMore = isLoadMore
                trialsSearchResult.setValue(result)
            }
        }
    }

    /**
     * 搜索临床案例--挑选
     */
    fun getSortingTrials() {
        launch {
            // Takes no keyword and no page, so it does not touch searchPage.
            trialListResult.setValue(searchService.getSortingTrials())
        }
    }

    /**
     * 搜索公司
     */
    fun getSearchCompany(isLoadMore: Boolean = false) {
        // isLoadMore defaults to false, so a plain call starts again at page 0.
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            if (word.isNullOrEmpty()) {
                searchPage = 0
            } else {
                //分页
                if (isLoadMore) {
                    searchPage++
                } else {
                    searchPage = 0
                }
                val result =
                    searchService.getSearchCompany(keyword.get()!!, sorting = null,searchPage * searchPageSize, searchPageSize)
                result.loadMore = isLoadMore
                companyListResult.setValue(result)
            }
        }
    }

    /**
     * 搜索内容
     */
    fun getSearchContents() {
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            // Fetches the unpaged content overview. Per-type paged lists come from
            // getSearchContentsByType.
            if (word.isNullOrEmpty()) {

            } else {
                contentSearchResult.setValue(
                    searchService.getSearchContents(
                        keyword.get()!!
                    )
                )
            }
        }
    }

    /**
     * 查看更多内容
     */
    fun getSearchContentsByType(isLoadMore: Boolean = false) {
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            if (word.isNullOrEmpty()) {
                searchPage = 0
                // Leaves the coroutine at once, so the contentType lookup below is reached only
                // with a non-empty keyword.
                return@launch
            } else {
                //分页
                if (isLoadMore) {
                    searchPage++
                } else {
                    searchPage = 0
                }
            }
            // contentType must be set, or `!!` throws. Any type other than these three publishes
            // nothing, even though searchPage has already moved.
            when (contentType.get()!!) {
                "Idea" -> {
                    // All three branches use the same offset and page size and publish to the same
                    // contentListResult. They differ only in which repository call they make.
                    val result = searchService.getSearchDynamics(
                        keyword.get()!!, searchPage * searchPageSize, searchPageSize
                    )
                    result.loadMore = isLoadMore
                    contentListResult.setValue(result)
                }
                "Article" -> {
                    val result = searchService.getSearchArticle(
                        keyword.get()!!, searchPage * searchPageSize, searchPageSize
                    )
                    result.loadMore = isLoadMore
                    contentListResult.setValue(result)
                }
                "Answer" -> {
                    val result = searchService.getSearchQA(
                        keyword.get()!!, searchPage * searchPageSize, searchPageSize
                    )
                    result.loadMore = isLoadMore
                    contentListResult.setValue(result)
                }
            }
        }
    }

    /**
     * 搜索用户
     */
    fun getUserSearchList(isLoadMore: Boolean) {
        launch {
            val word = keyword.get()?.let {
                it.trim()
            }
            if (word.isNullOrEmpty()) {
                searchPage = 0
            } else {
                //分页
                if (isLoadMore) {
                    searchPage++
                } else {
                    searchPage = 0
                }
                // Like the organisation search, only an offset is sent. A fresh search uses offset
                // 0, and the first load-more uses offset 20.
                val result = searchService.getUserSearchList(
                    keyword.get()!!, searchPage * searchPageSize
                )
                result.loadMore = isLoadMore
                userSearchResult.setValue(result)
            }
        }
    }
}
