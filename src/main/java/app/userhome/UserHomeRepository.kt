package app.userhome

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ComplainResultBean
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.UserDetailResBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.UserStatisticsBean

/**
 * 用户主页：资料、发布的内容与投诉
 */
open class UserHomeRepository : CommonRepository() {

    suspend fun getUserDetail(userId: String): UserDetailResBean = request {
        ApiServiceHolder.apiService.getUserDetail(userId)
    }

    /**
     * The body carries userId, complaintUserReason, complaintContent and complaintImgs.
     */
    suspend fun postUserComplaint(jsonObject: JsonObject): ComplainResultBean = request {
        ApiServiceHolder.apiService.createUserComplaint(jsonObject)
    }

    /**
     * success is true while the viewer may still complain about this user.
     */
    suspend fun getUserComplaintState(userId: String): SubmitResBean = request {
        ApiServiceHolder.apiService.getUserComplaintState(userId)
    }

    /**
     * A null type lists every kind of content; skipCount is an item offset.
     */
    suspend fun getUserContents(
        userId: String,
        type: Int?,
        sorting: String?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<RecommendListBeanItem> = request {
        ApiServiceHolder.apiService.getUserContents(userId, type, sorting, skipCount, maxResultCount)
    }

    suspend fun getUserInfo(userId: String): UserInfoBean = request {
        ApiServiceHolder.apiService.getUserInfo(userId)
    }

    /**
     * The user's counts shown on the mine page.
     */
    suspend fun getUserStatistics(userId: String): UserStatisticsBean = request {
        ApiServiceHolder.apiService.getUserStatistics(userId)
    }
}
