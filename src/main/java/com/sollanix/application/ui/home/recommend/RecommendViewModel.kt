/*
 * Loads recommendation pages through RecommendRepository inside launchRequest and publishes each
 * page on recommendList. It keeps the sortingTag of the last item to send with the next page. The
 * observing fragment reads pendingPosition and resets it to -1.
 */
package com.sollanix.application.ui.home.recommend

import android.content.Context
import androidx.databinding.ObservableField
import api.RecommendRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.common.CommonViewModel

open class RecommendViewModel : CommonViewModel() {

    var sortingTag: String? = null

    var recommendList = MutableResult<List<RecommendListBeanItem>>()
        private set

    // 存储待更新的位置，-1 表示无
    val pendingPosition = ObservableField<Int>().apply { set(-1) }

    private val repository: RecommendRepository by lazy { RecommendRepository() }

    fun getRecommendList(context: Context, skipCount: Int, maxResultCount: Int = 10) {
        launchRequest {
            recommendList.value =
                repository.getRecommendList(
                    skipCount,
                    maxResultCount,
                    sortingTag.takeIf { skipCount != 0 }
                )

            // An empty page leaves sortingTag as it was.
            recommendList.value?.takeIf { it.isNotEmpty() }?.let {
                sortingTag = it.lastOrNull()?.sortingTag
            }
        }
    }
}
