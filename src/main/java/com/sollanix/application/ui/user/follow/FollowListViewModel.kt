/*
 * Fetches the follow totals from AttentionRepository inside launch and publishes them through
 * attentionTotal, which FollowListFragment observes to choose its starting tab.
 */
package com.sollanix.application.ui.user.follow

import attentiondata.AttentionRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.AttentionTotalBean
import com.sollanix.lylib.base.BaseViewModel

class FollowListViewModel : BaseViewModel() {

    val attentionTotal = MutableResult<AttentionTotalBean>()

    private val repository by lazy { AttentionRepository() }

    fun getAttentionTotal() {
        launch {
            attentionTotal.value = repository.fetchAttentionTotal()
        }
    }

}
