/*
 * Holds four observable results for the document home screen and refills each one from a lazily
 * created DocumentRepository. Each get method starts a coroutine through the base class's launch,
 * waits for one repository fetch, and assigns the returned list to its matching MutableResult.
 * Observers therefore see new data only after that fetch returns. The four calls are independent:
 * nothing orders them against each other or cancels one when another starts.
 */
package com.sollanix.application.ui.document.home

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.DocDownloadDynamicBean
import com.sollanix.application.bean.DocumentBean
import com.sollanix.lylib.base.BaseViewModel

import repository.DocumentRepository

class DocumentHomeViewModel : BaseViewModel() {
    // 下载动态
    val downloadDynamics = MutableResult<List<DocDownloadDynamicBean>>()

    // 根据分类获取文档
    val categoryDocs = MutableResult<List<DocumentBean>>()

    // 热门文档
    val hotDocs = MutableResult<List<DocumentBean>>()

    // 最新文档
    val newDocs = MutableResult<List<DocumentBean>>()
    /**
     * The repository is created on first access, which happens during the first get call.
     */
    private val repository by lazy {
        DocumentRepository()
    }

    /**
     * takeCount defaults to 5 and is passed on unchanged. For example, getDocByCategory(2) passes
     * 2 and 5 to fetchDocByCategory.
     */
    fun getDocByCategory(documentCategory: Int, takeCount: Int = 5) {
        launch {
            val list = repository.fetchDocByCategory(documentCategory, takeCount)
            categoryDocs.value = list
        }
    }

    fun getDocHot(takeCount: Int = 5) {
        launch {
            val list = repository.fetchHotDocs(takeCount)
            hotDocs.value = list
        }
    }

    fun getDocNew(takeCount: Int = 5) {
        launch {
            val list = repository.fetchNewDocs(takeCount)
            newDocs.value = list
        }
    }

    /**
     * Unlike the other three fetches, this one takes no count.
     */
    fun getDownloadDynamics() {
        launch {
            val list = repository.fetchDownloadDynamics()
            downloadDynamics.value = list
        }
    }
}
