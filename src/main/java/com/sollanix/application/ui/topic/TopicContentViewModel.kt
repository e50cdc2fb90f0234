/*
 * Loads topic contents and topic lists from TopicContentRepository one page at a time and
 * publishes each response through a MutableResult. Both loaders share the same pageIndex and page
 * size of 20. Calling one after the other therefore continues or resets a shared counter, so a
 * first-page load should come before any load-more. Each response is marked with whether it was a
 * further page.
 */
package com.sollanix.application.ui.topic

import androidx.databinding.ObservableField
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.TopicContentsBean
import com.sollanix.application.common.CommonViewModel
import repository.TopicContentRepository

class TopicContentViewModel : CommonViewModel() {
    /**
     * The page counter is shared by getContentsByTopicType and getTopics. The offset is derived as
     * pageIndex times pageSize.
     */
    private var pageIndex = 0
    var contentsResult = MutableResult<TopicContentsBean>()
    var topicsResult = MutableResult<BaseListBean<TopicBean>>()
    val keyword = ObservableField<String>()
    val pageResult = MutableResult<Int>()
    val sortingRuleResult = MutableResult<Int>()
    val messageResult = MutableResult<String>()
    val errorMessage = MutableResult<String>()
    private val sortingRule = ObservableField<Int>()
    private val pageSize = 20
    private var contentsList = mutableListOf<TopicContentsBean>()
    private val repository by lazy {
        TopicContentRepository()
    }

    fun getContentsByTopicType(rule: Int, isLoadMore: Boolean = false) {
        launch {
            if (isLoadMore) {
                pageIndex++
            } else {
                contentsList.clear()
                pageIndex = 0
            }
            // For example, the third load-more after a reset makes pageIndex 3, so offset 60 and
            // 20 items are requested.
            val listResponse = try {
                repository.getContentsByTopicType(
                    keyword = keyword.get() ?: "",
                    offset = pageIndex * pageSize,
                    pageSize = pageSize,
                    rule = rule
                )
            } catch (e: Exception) {
                // The increment is undone before rethrowing, so the next load-more asks for the
                // same page again instead of skipping it.
                if (isLoadMore) pageIndex--
                throw e
            }
            // The response carries whether it is a further page, so the consumer can append rather
            // than replace.
            listResponse.isLoadMore = isLoadMore
            contentsResult.value = listResponse
        }
    }

    init {
        keyword.set(null)
        sortingRule.set(-1)
    }

    fun getTopics(isLoadMore: Boolean) {
        launch {
            if (isLoadMore) {
                pageIndex++
            } else {
                pageIndex = 0
            }
            val listResponse = try {
                // Unlike getContentsByTopicType, a missing keyword is passed here as null rather
                // than an empty string.
                repository.getTopics(keyword.get(), null, pageIndex * pageSize, pageSize)
            } catch (e: Exception) {
                if (isLoadMore) pageIndex--
                throw e
            }
            listResponse.isLoadMore = isLoadMore
            topicsResult.value = listResponse
        }
    }
}
