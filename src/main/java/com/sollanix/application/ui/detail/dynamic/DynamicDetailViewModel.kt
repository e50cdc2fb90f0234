/*
 * Loads a dynamic-detail record by id into detailResult through a lazily created repository.
 * getData chains the recommendation request after the detail fetch and sends error codes to
 * separate callbacks, while getDetail only reloads the detail.
 */
package com.sollanix.application.ui.detail.dynamic

import androidx.databinding.ObservableField
import app.dynamic.DynamicDetailRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.DynamicDetailBean
import com.sollanix.application.common.CommonViewModel

class DynamicDetailViewModel : CommonViewModel() {
    val detailResult = MutableResult<DynamicDetailBean?>()
    val state = ObservableField<Int>().apply { set(-1) }

    private val apiService by lazy { DynamicDetailRepository() }

    fun getData(id: String, onError: (Int) -> Unit, onRecommendError: (Int) -> Unit) {
        request({
            detailResult.value = apiService.fetchDetail(id)
            // This runs only if fetchDetail returned without throwing, so recommendations follow
            // the detail; their failures reach onRecommendError, not onError.
            dynamicRecommend(id) { onRecommendError(it.errorCode) }
        }, { onError(it.errorCode) })
    }

    fun getDetail(id: String) {
        launch { detailResult.value = apiService.fetchDetail(id) }
    }
}
