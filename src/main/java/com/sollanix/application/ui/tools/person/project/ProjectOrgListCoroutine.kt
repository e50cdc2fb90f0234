/*
 * Loads a name-filtered page of one project's organisations into applyStudysiteList, and advances
 * pageNum only when isLoadMore is true.
 */
package com.sollanix.application.ui.tools.person.project

suspend fun MyProjectViewModel.projectOrgListCoroutine(
    isLoadMore: Boolean?,
    projectId: String,
    name: String
) {
    pageNum = if (isLoadMore == true) pageNum + 1 else 0
    val result = repository.getProjectOrgList(projectId, name, pageNum * pageSize, pageSize)
    result.loadMore = isLoadMore
    applyStudysiteList.value = result
}
