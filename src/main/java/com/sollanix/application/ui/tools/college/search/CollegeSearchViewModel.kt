/*
 * Runs paged course searches and keeps a local search history in an ObjectBox store, exposing both
 * through MutableResult fields. pageIndex records the last page fetched and advances only after a
 * request returns. History is read in id order. Saving a term removes older copies of the same
 * text, adds the new entry, and then removes the single oldest entry if more than five remain.
 * None of the history writes refreshes historyList; loadHistory must be called to re-read the
 * store.
 */
package com.sollanix.application.ui.tools.college.search

import app.ui.college.CollegeSearchRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CollegeSearchHistory
import com.sollanix.application.bean.CollegeSearchHistory_
import com.sollanix.lylib.base.BaseViewModel
import db.BoxStoreHolder

class CollegeSearchViewModel : BaseViewModel() {
    private val searchService by lazy { CollegeSearchRepository() }
    val searchResult = MutableResult<BaseListBean<CollegeBean?>?>()
    /**
     * This is the index of the last page loaded; the request offset is pageIndex times pageSize.
     */
    private var pageIndex = 0
    private val pageSize = 20
    val historyList = MutableResult<List<CollegeSearchHistory>?>()

    fun searchCollegeCourseList(
        filter: String?,
        sortType: Int?,
        courseType: Int?,
        companyId: String?,
        isLoadMore: Boolean,
        courseTypeName: String? = null,
    ) {
        launch {
            // After page 2 is loaded, a load-more request uses index 3, which means offset 60 and
            // 20 items. A fresh search resets to index 0.
            val nextIndex = if (isLoadMore) {
                pageIndex.plus(1)
            } else {
                0
            }
            val result = searchService.searchCollegeCourseList(
                filter, sortType, courseType, companyId, nextIndex * pageSize, pageSize,
                courseTypeName
            )
            // This assignment only runs once the request has returned, so a request that throws
            // leaves pageIndex unchanged.
            pageIndex = nextIndex
            // Tags the result with whether it came from a load-more request.
            result.loadMore = isLoadMore
            searchResult.value = result
        }
    }

    fun loadHistory() {
        // ObjectBox ids increase as entries are put, so ascending id order lists the oldest
        // searches first.
        historyList.value = BoxStoreHolder.store
            .boxFor(CollegeSearchHistory::class.java).query()
            .order(CollegeSearchHistory_.id).build().find()
    }

    fun saveHistory(text: String) {
        val query = BoxStoreHolder.store
            .boxFor(CollegeSearchHistory::class.java)
            .query(CollegeSearchHistory_.text.equal(text)).build()
        // Deleting earlier entries with the same text moves a repeated term to the newest position
        // instead of duplicating it.
        if (query.count() > 0) {
            query.find().forEach {
                deleteHistory(it)
            }
        }

        BoxStoreHolder.store
            .boxFor(CollegeSearchHistory::class.java).put(CollegeSearchHistory(text = text))

        trimHistory()

    }

    // 超过5条时删除最早的一条
    fun trimHistory() {
        val history = BoxStoreHolder.store
            .boxFor(CollegeSearchHistory::class.java).query()
            .order(CollegeSearchHistory_.id).build().find()
        // first() is the smallest id, which is the earliest save. Only one entry is removed per
        // call, so six entries become five.
        if (history.size > 5) {
            val last = history.first()
            deleteHistory(last)
        }
    }

    fun deleteHistory(history: CollegeSearchHistory) {
        BoxStoreHolder.store.boxFor(CollegeSearchHistory::class.java).remove(
            history
        )
    }

    fun clearHistory() {
        BoxStoreHolder.store.boxFor(CollegeSearchHistory::class.java).removeAll()
    }
}
