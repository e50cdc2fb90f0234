/*
 * Loads one page of survey study sites into cooperationSearchList and can also refresh
 * intentionSurveyInfo afterward.
 */
package com.sollanix.application.ui.tools.person.project

suspend fun MyProjectViewModel.intentionSurveyStudysiteListCoroutine(
    isLoadMore: Boolean?,
    projectId: String,
    isRefreshTopData: Boolean?
) {
    // A null isLoadMore counts as false and resets to page 0; with pageSize 20, the next load-more
    // then requests offset 20.
    pageNum = if (isLoadMore == true) pageNum + 1 else 0
    val result = repository.getIntentionSurveyStudysiteList(projectId, pageNum * pageSize, pageSize)
    result.loadMore = isLoadMore
    cooperationSearchList.value = result
    if (isRefreshTopData == true)
        intentionSurveyInfo.value = repository.getIntentionSurveyInfo(projectId)
}
