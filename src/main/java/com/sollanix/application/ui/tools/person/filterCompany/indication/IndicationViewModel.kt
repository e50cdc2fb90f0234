/*
 * Fetches one page of indications inside launchRequest and publishes it through indicationResult,
 * which the fragment observes, tagged with whether it was a load-more request.
 */
package com.sollanix.application.ui.tools.person.filterCompany.indication

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.IndicationBean
import com.sollanix.lylib.base.BaseViewModel
import app.indication.IndicationRepository

class IndicationViewModel : BaseViewModel() {
    private val repository by lazy { IndicationRepository() }
    private val pageSize = 20
    private val indicationResult = MutableResult<BaseListBean<IndicationBean>>()

    fun getIndicationList(
        parentCode: String?,
        name: String?,
        currentPage: Int,
        isLoadMore: Boolean
    ) {
        // The page index becomes an offset: page 3 with pageSize 20 asks for items from offset 60.
        launchRequest {
            // 页码换算成偏移量
            val result = repository.getIndicationList(
                parentCode,
                name,
                currentPage * pageSize,
                pageSize
            )
            // Carried back so the observer knows whether to append and which refresh state to
            // finish.
            result.isLoadMore = isLoadMore
            indicationResult.value = result
        }
    }

    fun getIndicationResult(): MutableResult<BaseListBean<IndicationBean>> = indicationResult
}
