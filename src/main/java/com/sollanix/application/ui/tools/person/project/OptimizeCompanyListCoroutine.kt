/*
 * Loads a page of companies filtered by name and businessType into optimizeCompanyList; pageNum
 * advances only when isLoadMore is true and otherwise resets to 0.
 */
package com.sollanix.application.ui.tools.person.project

suspend fun MyProjectViewModel.optimizeCompanyListCoroutine(
    isLoadMore: Boolean?,
    name: String,
    businessType: Int?
) {
    pageNum = if (isLoadMore == true) pageNum + 1 else 0
    val result = repository.getOptimizeCompanyList(name, pageNum * pageSize, pageSize, businessType)
    result.loadMore = isLoadMore
    optimizeCompanyList.value = result
}
