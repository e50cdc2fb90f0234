/*
 * Loads paged lists of the user's dynamics, follow-up posts, answers and articles from
 * CreationRepository and deletes them by id, publishing each result through MutableResult fields
 * for the UI to observe. Every call runs inside launch, and the value is set only once the
 * repository returns. Several loaders share one result field, so observers see whichever request
 * finished last. The localMode flag, read at call time, switches the answer and published-article
 * loaders to collection lists.
 */
package com.sollanix.application.ui.mine.creation

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.DynamicListBean
import com.sollanix.application.bean.QuestionListBean
import com.sollanix.application.common.CommonViewModel
import repository.CreationRepository

open class BaseListViewModel : CommonViewModel() {
    /**
     * Zero-based page of the last completed organization-article load; only getOrgArticleList
     * reads or changes it.
     */
    private var pageIndex = 0

    val dynamicResult = MutableResult<DynamicListBean>()
    /**
     * Shared by all four delete methods, so it carries only the deleted id, not which kind of item
     * was removed.
     */
    val deleteResult = MutableResult<String>()
    val questionResult = MutableResult<QuestionListBean>()
    val answerResult = MutableResult<BaseListBean<AnswerBean>>()
    /**
     * Written by the draft, collection, published and organization article loaders alike.
     */
    val articleResult = MutableResult<BaseListBean<ArticleItem>>()


    private val pageSize = 10

    /**
     * Starts as false; the answer and published-article loaders read it with a non-null assertion
     * on each call.
     */
    val localMode = ObservableField<Boolean>().apply { set(false) }
    val draftMode = ObservableField<Boolean>().apply { set(false) }

    private val repository: CreationRepository by lazy { CreationRepository() }

    /**
     * 获取动态列表
     */
    fun getDynamicList(skipCount: Int) {
        // The caller supplies the absolute skip count, while the page size is fixed at 10 here.
        launch {
            dynamicResult.value = repository.getDynamicList(skipCount, 10)
        }
    }

    fun getDraftArticleList(orgId: String?) {
        launch {
            articleResult.value = repository.getDraftArticleList(orgId)
        }
    }

    fun getArticleCollectList(skipCount: Int) {
        launch {
            articleResult.value = repository.getArticleCollectList(skipCount)
        }
    }

    fun getAnswerList(skipCount: Int) {
        launch {
            // When false, the user's own answers load; when true, collected answers load into the
            // same field.
            answerResult.value = if (!localMode.get()!!) {
                repository.getAnswerList(skipCount)
            } else {
                repository.getAnswerCollectList(skipCount)
            }
        }
    }

    /**
     * 通过id删除动态
     */
    fun delDynamicById(id: String, liveData: MutableLiveData<Any>? = null) {
        launch {
            val response = repository.deleteDynamicById(id)
            // A null response is treated as failure: neither deleteResult nor the caller's
            // optional liveData is updated.
            if (response != null) {
                deleteResult.value = id
                liveData?.value = id
            }
        }
    }

    /**
     * 通过id删除跟贴
     */
    fun delQustionById(id: String, liveData: MutableLiveData<Any>? = null) {
        launch {
            val response = repository.deleteQuestionById(id)
            if (response != null) {
                deleteResult.value = id
                liveData?.value = id
            }
        }
    }

    /**
     * 通过id删除文章
     */
    fun delArticleById(id: String, liveData: MutableLiveData<Any>? = null) {
        launch {
            val response = repository.deleteArticleById(id)
            if (response != null) {
                deleteResult.value = id
                liveData?.value = id
            }
        }
    }

    /**
     * 通过id删除回答
     */
    fun delAnswerById(id: String, liveData: MutableLiveData<Any>? = null) {
        launch {
            val response = repository.deleteAnswerById(id)
            if (response != null) {
                deleteResult.value = id
                liveData?.value = id
            }
        }
    }

    /**
     * 获取跟帖列表
     */
    fun getQuestionList(skipCount: Int) {
        launch {
            questionResult.value = repository.getQuestionList(skipCount, 10)
        }
    }

    /**
     * 获取文章列表
     */
    fun getPublishArticleList(skipCount: Int) {
        launch {
            // In local mode the skip count goes to the collection endpoint, which takes no page
            // size here.
            articleResult.value = if (!localMode.get()!!) {
                repository.getPublishArticleList(skipCount = skipCount, maxResultCount = 10)
            } else {
                repository.getArticleCollectList(skipCount)
            }
        }
    }


    fun getOrgArticleList(organizationId: String, isLoadMore: Boolean){
        launch {
            val nextIndex = if (isLoadMore) {
                // The page index is only stored once the request has returned.
                pageIndex + 1
            } else {
                0
            }
            // Skip count is the requested page index times pageSize: after a reset and two load-mores, pageIndex
            // is 2, so 20 items are skipped and 10 fetched.
            repository.getOrgArticleList(organizationId,nextIndex*pageSize,pageSize).apply {
               // Stored only after a result arrives, so a refresh resets the index to 0 and each
               // load-more moves it forward by one.
               this@BaseListViewModel.pageIndex = nextIndex
               // Set on the returned bean so observers can tell whether to append to the list or
               // replace it.
               this.isLoadMore = isLoadMore
               articleResult.value = this
            }
        }
    }
}
