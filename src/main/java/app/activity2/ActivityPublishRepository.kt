/*
 * Builds a JSON request body for an activity from its form values and sends it through the shared
 * API service, creating a new activity when no id is given and updating an existing one otherwise.
 * The whole build and call runs inside the request wrapper inherited from UploadRepository, and
 * the method returns that wrapper's result.
 */
package app.activity2

import app.api.ApiServiceHolder
import app.bean.AddressBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.ActivityTimeBean
import upload.UploadRepository

class ActivityPublishRepository: UploadRepository() {

    /**
     * 发布或更新活动
     */
    suspend fun publish(
        id: String?,
        eventCreatorType: Int?,
        address: AddressBean?,
        name: String?,
        isOnline: Boolean,
        onlineLink: String?,
        isNeedToPay: Boolean,
        cost: Double?,
        description: String?,
        isShowSpeaker: Boolean,
        speaker: String?,
        activityTimes: List<ActivityTimeBean>,
        organizationId: String?,
        speakersOrganization: String?,
        coverImage: String?
    ): ActivityBean? {
        return request {
            val body = JsonObject()
            body.addProperty("eventCreatorType", eventCreatorType) // 创建类型
            body.addProperty("isOnline", isOnline)
            body.addProperty("isNeedToPay", isNeedToPay)
            body.addProperty("isShowSpeaker", isShowSpeaker)
            body.addProperty("description", description) // 活动内容
            body.addProperty("coverImage", coverImage)
            // Gson stores a null value as JSON null, so a missing description, cover image, name
            // or creator type is still sent as a key. Optional fields further down are left out
            // when null instead.
            body.addProperty("name", name) // 活动主题

            // A null address leaves out all four location keys. A present address whose text
            // fields are null sends empty strings for them.
            address?.let {
                body.addProperty("location", it.address ?: "")
                body.addProperty("address", it.detail ?: "")
                body.addProperty("latitude", it.latitude)
                body.addProperty("longitude", it.longitude)
            }

            // 会话处理
            // 支持一个活动多个时间段
            val sessions = activityTimes.map { timeBean ->
                JsonObject().apply {
                    // The !! throws if any slot lacks a start or end time, so every
                    // ActivityTimeBean must have both set. An empty list still sends an empty
                    // sessions array.
                    addProperty("startTime", timeBean.startTime!!) // 开始时间
                    addProperty("endTime", timeBean.endTime!!) // 结束时间
                }
            }
            body.add("sessions", JsonArray().apply {
                sessions.forEach { add(it) }
            })

            onlineLink?.let {
                body.addProperty("onlineLink", it) // 在线地址
            }

            // Cost is sent only when it is non-null and isNeedToPay is true. For example, a cost
            // of 20.0 with isNeedToPay false sends no cost key.
            cost?.let {
                if (isNeedToPay) { // 需要付费时才传这个值
                    body.addProperty("cost", it) // 价格
                }
            }

            // 企业id
            organizationId?.let {
                body.addProperty("organizationId", it)
            }

            // 演讲人
            speaker?.let {
                body.addProperty("speaker", it)
            }
            // 演讲人机构
            speakersOrganization?.let {
                body.addProperty("speakersOrganization", it)
            }
            // A null id chooses createEvent. Any non-null id goes to updateEvent together with the
            // same body.
            if (id == null) { // 不传id为创建
                ApiServiceHolder.getApiService().createEvent(body)
            } else {
                ApiServiceHolder.getApiService().updateEvent(id, body) // 更新活动
            }
        }
    }
}
