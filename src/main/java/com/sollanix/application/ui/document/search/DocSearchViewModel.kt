/*
 * Keeps search history in an ObjectBox store and pages document search results from the
 * repository. saveHistory removes entries with the same text, stores the term, then trims the list
 * to five. loadHistory publishes terms in descending id order. searchDocList turns a page index
 * into a start offset and flags each page as an append or a fresh result.
 */
package com.sollanix.application.ui.document.search

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.DocSearchHistory
import com.sollanix.application.bean.DocSearchHistory_
import com.sollanix.application.bean.DocumentBean
import com.sollanix.lylib.base.BaseViewModel
import db.BoxStoreHolder as ObjectBox
import app.docsearch.DocSearchRepository

class DocSearchViewModel : BaseViewModel() {
    private val repositoryLazy = lazy { DocSearchRepository() }
    private val repository: DocSearchRepository by repositoryLazy
    val historyResult = MutableResult<List<DocSearchHistory>>()
    val docListResult = MutableResult<BaseListBean<DocumentBean>>()

    private var pageIndex = 0
    private val pageSize = 20

    fun loadHistory() {
        // Descending id order is what the screen receives as newest-first order.
        historyResult.value = ObjectBox.store.boxFor(DocSearchHistory::class.java)
            .query().orderDesc(DocSearchHistory_.id).build().find()
    }

    fun removeHistory(history: DocSearchHistory) {
        // Only the store changes here; historyResult keeps its old value until loadHistory runs
        // again.
        ObjectBox.store.boxFor(DocSearchHistory::class.java).remove(history)
    }

    private fun trimHistory() {
        val list = ObjectBox.store.boxFor(DocSearchHistory::class.java)
            .query().orderDesc(DocSearchHistory_.id).build().find()

        // Only the entry with the smallest id is removed per call. This is enough because each
        // saveHistory adds one term, so six entries drop back to five.
        if (list.size > 5) {
            removeHistory(list.last())
        }
    }

    fun saveHistory(text: String) {
        ObjectBox.store
            .boxFor(DocSearchHistory::class.java)
            .query(DocSearchHistory_.text.equal(text))
            .build()
            .let { q ->
                if (q.count() > 0) {
                    // Deleting same-text entries before the put moves a repeated term to the top
                    // instead of storing it twice.
                    q.find().forEach { removeHistory(it) }
                }
            }
        ObjectBox.store.boxFor(DocSearchHistory::class.java)
            .put(DocSearchHistory(text = text))
        trimHistory()
    }

    fun searchDocList(
        filter: String,
        sortType: Int?,
        documentCategory: Int?,
        documentType: Int?,
        pageCountRange: Int?,
        isLoadMore: Boolean
    ) {
        launch {
            // A fresh search always restarts at page 0. Load-more requests the next index, which
            // is stored only once the request succeeds.
            val nextIndex = if (isLoadMore) pageIndex + 1 else 0
            // For example, load-more from pageIndex 2 requests index 3, which gives startIndex 60
            // with pageSize 20.
            val startIndex = nextIndex * pageSize
            docListResult.value = repository.searchDocList(
                filter,
                sortType,
                documentCategory,
                documentType,
                pageCountRange,
                startIndex,
                pageSize
            ).apply {
                // pageIndex advances only after the repository returns a page. If the call throws,
                // the next load-more requests the same index again.
                this@DocSearchViewModel.pageIndex = nextIndex
                // loadMore tells observers whether to append this page or replace the list.
                loadMore = isLoadMore
            }
        }
    }

    fun clearHistory() {
        // historyResult is not updated here; loadHistory must be called to publish the empty list.
        ObjectBox.store.boxFor(DocSearchHistory::class.java).removeAll()
    }
}
