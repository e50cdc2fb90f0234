/*
 * Pages organisation cooperation results by name into orgCooperationList, where the offset is
 * pageNum times pageSize; for example, page 2 with size 10 starts at offset 20.
 */
package com.sollanix.application.ui.tools.person.project

suspend fun MyProjectViewModel.orgCooperationListPagedCoroutine(
    isLoadMore: Boolean?,
    name: String
) {
    pageNum = if (isLoadMore == true) pageNum + 1 else 0
    val result = repository.getOrgCooperationListPaged(name, pageNum * pageSize, pageSize)
    result.loadMore = isLoadMore
    orgCooperationList.value = result
}
