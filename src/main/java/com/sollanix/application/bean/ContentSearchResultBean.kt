/*
 * Groups article, idea and question-answer search results, each as a BaseListBean of
 * BaseSearchResult.
 */
package com.sollanix.application.bean

data class ContentSearchResultBean(
    val articleResults:BaseListBean<BaseSearchResult>,
    val ideaResults:BaseListBean<BaseSearchResult>,
    val questionAnswerResults:BaseListBean<BaseSearchResult>
)
