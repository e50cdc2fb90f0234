/*
 * Loads a follow list and recommended users through FollowRepository inside launch, and publishes
 * each result to its own MutableResult that observers reach through the getters. getFollowList
 * makes no request when no user id is stored. selectedIndex starts at -1.
 */
package com.sollanix.application.ui.home.follow

import androidx.databinding.ObservableField
import app.follow.FollowRepository
import app.util2.SharedPrefs
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.FollowListBeanItem
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.common.CommonViewModel

open class FollowViewModel : CommonViewModel() {
    private val followListResult = MutableResult<List<FollowListBeanItem>>()
    private val recommendUserResult = MutableResult<List<RecommendUser>>()
    /**
     * Starts at -1 before any index is set.
     */
    val selectedIndex = ObservableField<Int>().apply { set(-1) }
    /**
     * The repository is created on first use.
     */
    private val repository: FollowRepository by lazy { FollowRepository() }

    fun getFollowList(skipCount: Int, maxResultCount: Int = 10) {
        val userId = SharedPrefs.getStringOrInt("userId")
        // With no stored user id, observers get an empty list at once and no request is made.
        if (userId.isNullOrEmpty()) {
            followListResult.value = arrayListOf()
            return
        }
        launch {
            // The result is published only after the repository call returns inside launch.
            getFollowListResult().value = repository.getFollowList(skipCount, maxResultCount)
        }
    }


    fun getFollowListResult(): MutableResult<List<FollowListBeanItem>> {
        return followListResult
    }

    /**
     * By default this asks for 3 users with no maxUserId.
     */
    fun getRecommendUserList(maxResultCount: Int? = 3, maxUserId: String? = null) {
        launch {
            getRecommendUserResult().value = repository.getRecommendUserList(maxResultCount, maxUserId)
        }
    }

    fun getRecommendUserResult(): MutableResult<List<RecommendUser>> {
        return recommendUserResult
    }
}
