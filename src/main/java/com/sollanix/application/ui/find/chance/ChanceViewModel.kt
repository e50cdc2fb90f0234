/*
 * Fetches pages of ChanceBean from ChanceRepository and publishes each page through
 * chanceListResult. Each page is tagged with whether it was a load-more. The current page index is
 * kept between calls.
 */
package com.sollanix.application.ui.find.chance

import app.chance.ChanceRepository
import network.ApiError
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ChanceBean
import com.sollanix.lylib.base.BaseViewModel

class ChanceViewModel : BaseViewModel() {
    val chanceListResult = MutableResult<BaseListBean<ChanceBean>>()
    private var pageIndex = 0
    private var pageSize = 20

    val repositoryLazy = lazy { ChanceRepository() }

    fun resolveRepository() = repositoryLazy.value

    fun getChanceList(
        chanceType: Int = 0,
        studyType: Int? = null,
        maxCount: Int = 20,
        isLoadMore: Boolean? = null,
        onError: (error: ApiError) -> Unit
    ) {
        launchWithErrorCallback({
            pageSize = maxCount
            // A load-more asks for pageIndex + 1, and anything else restarts at 0; with pageSize
            // 20, a load-more after page 1 requests offset 40.
            val nextPageIndex = if (isLoadMore == true) {
                pageIndex + 1
            } else {
                0
            }
            var obj = BaseListBean<ChanceBean>(mutableListOf(), 0)
            if (chanceType == 0) {
                obj = resolveRepository()
                    .getChanceList(studyType, nextPageIndex * pageSize, pageSize)
            }
            // This line runs only after the fetch returns, so a thrown error leaves pageIndex
            // unchanged for the next attempt.
            pageIndex = nextPageIndex
            obj.loadMore = isLoadMore
            chanceListResult.value = obj
        }, onError)
    }
}
