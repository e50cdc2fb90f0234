/*
 * Fetches a company's per-state pipeline counts and its paged pipeline list from the repository
 * inside launch blocks, then publishes each result to its own observable for the fragment to read.
 */
package com.sollanix.application.ui.company.pipeline

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.bean.PipelineTopBean
import com.sollanix.lylib.base.BaseViewModel
import app.company.pipeline.CompanyPipelineRepository

/**
 * 公司项目管线
 */
class CompanyPipelineViewModel: BaseViewModel() {
    private val service: CompanyPipelineRepository by lazy {
        CompanyPipelineRepository()
    }
    /**
     * Page size for every list request; skipCount is the page index times this, so page 2 skips 40
     * items.
     */
    private val pageSize = 20

    private val topResult = MutableResult<List<PipelineTopBean>>()
    fun getTopResult(): MutableResult<List<PipelineTopBean>> = topResult

    private val pipelineResult = MutableResult<BaseListBean<PipelineBean>>()
    fun getPipelineResult(): MutableResult<BaseListBean<PipelineBean>> = pipelineResult

    fun getPipelineGroupAndCount(companyId: String) {
        launch {
            topResult.value = service.getPipelineGroupAndCount(companyId)
        }
    }

    fun getPipelineWithPage(companyId: String, state: Int?, currentPage: Int, isLoadMore: Boolean) {
        launch {
            val result = service.getPipelineWithPage(companyId = companyId, state = state, skipCount = currentPage * pageSize, maxResultCount = pageSize)
            // The load-more flag is stamped onto the result so the observer knows whether to end a
            // refresh or a load-more, and what to pass to the adapter.
            result.isLoadMore = isLoadMore
            pipelineResult.value = result
        }
    }

}
