/*
 * Wraps the event-session API for the activity history screens. Each suspend method passes its
 * arguments unchanged to one ApiServiceHolder.apiService endpoint inside the inherited request
 * block and returns what that block yields. Two methods list sessions; they differ in endpoint and
 * in whether an organization filter is sent. The other two create and delete a registration. The
 * class keeps no state between calls, so the methods can be called in any order.
 */
package activity.history

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.ActivitiesBean
import com.sollanix.application.bean.SubscribeInfoBean
import retrofit2.Response

open class ActivityHistoriesRepository : BaseRepository() {
    /**
     * Sends organizationId to getSessionsWithMyRegistrations together with the time-window,
     * online, creator-type, sorting and paging filters. isMyRegistrated is the only non-nullable
     * filter, so every call must state it.
     */
    suspend fun getActivities(
        organizationId: String?,
        minStartTime: String?,
        maxStartTime: String?,
        minEndTime: String?,
        maxEndTime: String?,
        eventIsOnline: Boolean?,
        eventCreatorType: Int?,
        isMyRegistrated: Boolean,
        sorting: String?,
        eventListQueryType: Int?,
        skipCount: Int?,
        maxResultCount: Int?
    ): ActivitiesBean {
        return request {
            ApiServiceHolder.apiService.getSessionsWithMyRegistrations(
                minStartTime = minStartTime,
                maxStartTime = maxStartTime,
                minEndTime = minEndTime,
                maxEndTime = maxEndTime,
                eventIsOnline = eventIsOnline,
                organizationId = organizationId,
                eventCreatorType = eventCreatorType,
                isMyRegistrated = isMyRegistrated,
                eventListQueryType = eventListQueryType,
                sorting = sorting,
                skipCount = skipCount,
                maxResultCount = maxResultCount
            )
        }
    }

    /**
     * Takes the same filters as getActivities but no organization, and sends them to getSessions
     * instead.
     */
    suspend fun getActivityTimes(
        minStartTime: String?,
        maxStartTime: String?,
        minEndTime: String?,
        maxEndTime: String?,
        eventIsOnline: Boolean?,
        eventCreatorType: Int?,
        isMyRegistrated: Boolean,
        sorting: String?,
        eventListQueryType: Int?,
        skipCount: Int?,
        maxResultCount: Int?
    ): ActivitiesBean {
        return request {
            ApiServiceHolder.apiService.getSessions(
                minStartTime = minStartTime,
                maxStartTime = maxStartTime,
                minEndTime = minEndTime,
                maxEndTime = maxEndTime,
                eventIsOnline = eventIsOnline,
                eventCreatorType = eventCreatorType,
                isMyRegistrated = isMyRegistrated,
                eventListQueryType = eventListQueryType,
                sorting = sorting,
                skipCount = skipCount,
                maxResultCount = maxResultCount
            )
        }
    }

    suspend fun subscribe(eventId: String?): SubscribeInfoBean {
        return request {
            ApiServiceHolder.apiService.createEventRegistration(
                JsonObject().apply {
                    // The request body is a single JSON field. Gson turns a null eventId into a
                    // JSON null rather than leaving the field out.
                    addProperty("eventId", eventId)
                }
            )
        }
    }

    /**
     * Returns the raw Retrofit Response, so the caller reads the status itself. id is passed to
     * deleteEventRegistration as is.
     */
    suspend fun unsubscribe(id: String?): Response<Unit?> {
        return request {
            (
                ApiServiceHolder.apiService.deleteEventRegistration(id = id)
            )
        }
    }
}
