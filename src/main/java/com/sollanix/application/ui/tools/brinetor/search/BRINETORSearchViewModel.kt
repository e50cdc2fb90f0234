/*
 * Backs a search screen over locally stored BRINETORBean records and keeps a newest-first history
 * of search terms in the ObjectBox store from BoxStoreHolder. Every query runs synchronously on
 * the calling thread. Results are pushed into historyResult and searchResult, which callers read
 * through the two getters. saveHistory moves a repeated term to the front by deleting its old
 * entries and inserting it again, then calls trimHistory to cap the list.
 */
package com.sollanix.application.ui.tools.brinetor.search

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.bean.BRINETORBean_
import com.sollanix.application.bean.BRINETORSearchHistory
import com.sollanix.application.bean.BRINETORSearchHistory_
import com.sollanix.lylib.base.BaseViewModel
import brinetor.CTCATRepository
import db.BoxStoreHolder
import io.objectbox.query.QueryBuilder

class BRINETORSearchViewModel: BaseViewModel() {

    private val repository by lazy { CTCATRepository() }

    /**
     * Holds the list last published by loadHistory; saveHistory, deleteHistory and clearHistory do
     * not refresh it until loadHistory runs again.
     */
    private val historyResult = MutableResult<List<BRINETORSearchHistory>>()

    private val searchResult = MutableResult<List<BRINETORBean>>()

    fun clearHistory() {
        BoxStoreHolder.instance.store().boxFor(BRINETORSearchHistory::class.java).removeAll()
    }

    fun deleteHistory(history:BRINETORSearchHistory) {
        BoxStoreHolder.instance.store().boxFor(BRINETORSearchHistory::class.java).remove(history)
    }

    fun loadHistory() {
        val box = BoxStoreHolder.instance.store().boxFor(BRINETORSearchHistory::class.java)
        // Descending id puts the most recently inserted term first, because newer entries get
        // higher ids.
        val list = box.query().orderDesc(BRINETORSearchHistory_.id).build().find()
        historyResult.value = list
    }

    fun getHistoryResult():MutableResult<List<BRINETORSearchHistory>> {
        return historyResult
    }

    fun searchAdverseEvents(keyWord:String) {
        val box = BoxStoreHolder.instance.store().boxFor(BRINETORBean::class.java)
        // Matches either adverseEvent or adverseEvent_En as a case-insensitive substring, so
        // "rash" finds "Skin Rash".
        val adverseEventQuery = BRINETORBean_.adverseEvent.contains(keyWord, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        val list = box.query(adverseEventQuery.or(BRINETORBean_.adverseEvent_En.contains(keyWord, QueryBuilder.StringOrder.CASE_INSENSITIVE))).build().find()
        searchResult.value = list
    }

    fun getSearchResult(): MutableResult<List<BRINETORBean>> {
        return searchResult
    }

    fun hasBeans(): Boolean {
        val box = BoxStoreHolder.instance.store().boxFor(BRINETORBean::class.java)
        // Returns false when no BRINETORBean is stored at all.
        val total = box.query().build().find()
        return total.isNotEmpty()
    }

    fun trimHistory() {
        val box = BoxStoreHolder.instance.store().boxFor(BRINETORSearchHistory::class.java)
        val list = box.query().orderDesc(BRINETORSearchHistory_.id).build().find()
        // Removes only the oldest entry per call: with ids 1 to 6 stored, list.last() is id 1,
        // which leaves five.
        if (list.size > 5) {
            val history = list.last()
            deleteHistory(history)
        }
    }

    fun saveHistory(text:String) {
        val box = BoxStoreHolder.instance.store().boxFor(BRINETORSearchHistory::class.java)
        // Exact match on the stored text, so the term ends up with a single entry that holds the
        // newest id.
        val query = box.query(BRINETORSearchHistory_.text.equal(text)).build()
        val count = query.count()
        if (count> 0) {
            query.find().forEach {
                deleteHistory(it)
            }
        }
        box.put(BRINETORSearchHistory(text = text))
        trimHistory()
    }
}
