/*
 * Fetches one page of my projects at offset pageNum times pageSize, tags it with isLoadMore and
 * posts it to myProjectList.
 */
package com.sollanix.application.ui.tools.person.project

suspend fun MyProjectViewModel.myProjectListCoroutine(
    isLoadMore: Boolean?
) {
    pageNum = if (isLoadMore == true) pageNum + 1 else 0
    val result = repository.getMyProjectList(pageNum * pageSize, pageSize)
    result.loadMore = isLoadMore
    myProjectList.value = result
}
