/*
 * Wraps circle-related network requests: each suspend method forwards its arguments to
 * ApiServiceHolder.apiService inside safeApiCall from BaseRepository and returns whatever that
 * wrapper yields. The class holds no fields, so calls share no state and need no particular order.
 */
package com.sollanix.application.ui.org.circle

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject

/**
 * Stateless, so one instance can serve many concurrent coroutine calls.
 */
class OrgOrgCircleRepository : BaseRepository() {

    /**
     * Detail is read through the getStudysiteCircle endpoint, with the id passed unchanged.
     */
    suspend fun getOrgCircleDetail(id: String) =
        safeApiCall { ApiServiceHolder.apiService.getStudysiteCircle(id) }

    suspend fun joinCircle(circleId: String) = safeApiCall {
        // Joining sends the id inside a JSON body with the single key circleId, unlike quitCircle.
        ApiServiceHolder.apiService.joinCircle(JsonObject().apply {
            addProperty("circleId", circleId)
        })
    }

    /**
     * Quitting passes the id as a plain argument rather than a JSON body.
     */
    suspend fun quitCircle(circleId: String) =
        safeApiCall { ApiServiceHolder.apiService.quitCircle(circleId) }

    /**
     * 增加圈子点击量
     */
    suspend fun addCircleClick(circleId: String) =
        safeApiCall { ApiServiceHolder.apiService.addCircleClicks(circleId) }

    /**
     * 获取版块动态列表
     */
    suspend fun getCircleRecommendList(
        circleId: String,
        circleBlockName: String,
        skipCount: Int,
        maxResultCount: Int
    ) =
        safeApiCall {
            // Paging values go through unchecked, so the caller must compute skipCount and
            // maxResultCount.
            ApiServiceHolder.apiService.getCircleRecommendList(
                circleId,
                circleBlockName,
                skipCount,
                maxResultCount
            )
        }

    /**
     * 获取圈子投票信息
     * @param circleId String
     * @return VoteBean
     */
    suspend fun getCircleVoteInfo(circleId: String) = safeApiCall {
        // Vote info comes from the getSsuVoting endpoint keyed by the circle id.
        ApiServiceHolder.apiService.getSsuVoting(circleId)
    }
    /**
     * 提交投票
     * @param requestBody JsonObject
     * @return VoteBean
     */
    suspend fun voteSubmit(requestBody: JsonObject) =
        safeApiCall { ApiServiceHolder.apiService.voteSsuUser(requestBody) }
}
