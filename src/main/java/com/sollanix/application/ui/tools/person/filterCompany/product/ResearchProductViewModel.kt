/*
 * Loads pages of research products through the repository and publishes each page to one of two
 * observable results, chosen by whether a parent code was given.
 */
package com.sollanix.application.ui.tools.person.filterCompany.product

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.lylib.base.BaseViewModel
import app.research.ResearchProductRepository

class ResearchProductViewModel : BaseViewModel() {
    private val repository by lazy {
        ResearchProductRepository()
    }
    val pageSize = 20

    val rootProducts = MutableResult<BaseListBean<ResearchProductBean>>()
    val childProducts = MutableResult<BaseListBean<ResearchProductBean>>()

    /**
     * The offset is currentPage times pageSize, so page 0 starts at row 0 and page 2 at row 40.
     * isLoadMore is stored on the response so observers can tell appending from replacing. A null
     * or empty parentCode goes to rootProducts; any other value goes to childProducts.
     */
    fun getResearchProduct(
        parentCode: String?,
        name: String?,
        currentPage: Int,
        isLoadMore: Boolean
    ) {
        launch {
            val response =
                repository.getResearchProduct(parentCode, name, currentPage * pageSize, pageSize)
            response.setLoadMore(isLoadMore)
            if (parentCode.isNullOrEmpty()) {
                rootProducts.value = response
            } else {
                childProducts.value = response
            }
        }
    }
}
