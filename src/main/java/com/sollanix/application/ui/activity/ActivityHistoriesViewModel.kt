/*
 * Loads activity lists in pages through a repository and publishes the accumulated list and its
 * total count as observable results. It also posts the subscribe and unsubscribe responses to
 * their own results. getActivities and getActivityTimes share pageIndex and activityList. A
 * refresh clears both, and a load-more appends the next page, advancing the index only after the
 * request returns. Both functions write into the same list and results, so a load-more after the
 * other function's refresh appends to that other query's items.
 */
package com.sollanix.application.ui.activity

import activity.history.ActivityHistoriesRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.SubscribeInfoBean
import com.sollanix.lylib.base.BaseViewModel
import retrofit2.Response

open class ActivityHistoriesViewModel : BaseViewModel() {
    /**
     * Each update assigns the same activityList instance, so the value observers hold is the
     * object that later pages are appended to.
     */
    val activitiesResult = MutableResult<List<ActivityBean>>()
    val subscribeInfoResult = MutableResult<SubscribeInfoBean>()
    val unSubscribeResult = MutableResult<Response<*>>()
    val totalCountResult = MutableResult<Int>()
    /**
     * The repository is created on the first request that needs it.
     */
    private val apiService by lazy {
        ActivityHistoriesRepository()
    }
    /**
     * Counts pages loaded beyond the first and is reset to 0 on every refresh.
     */
    private var pageIndex = 0
    private val pageSize = 20
    /**
     * Accumulates items across load-more calls and is emptied at the start of each refresh.
     */
    private var activityList = mutableListOf<ActivityBean>()

    fun getActivities(
        organizationId: String? = null,
        minStartTime: String? = null,
        maxStartTime: String? = null,
        minEndTime: String? = null,
        maxEndTime: String? = null,
        eventIsOnline: Boolean? = null,
        eventCreatorType: Int? = null,
        isMyRegistrated: Boolean = false,
        eventListQueryType: Int? = null,
        sorting: String? = null,
        isLoadMore: Boolean? = false,
        onPostError: (String) -> Unit
    ) {
        // If the request throws, only onPostError runs. pageIndex is not advanced, so retrying a
        // load-more asks for the same offset again.
        launchWithErrorCallback(
            block = {
                // 判断是否刷新请求
                val skipCount = if (isLoadMore == true) {
                    // The next index gives the offset, so the second page (pageIndex 1) skips
                    // 1 * 20 = 20 items; it is stored only once the request succeeds.
                    (pageIndex + 1) * pageSize
                } else {
                    // The list is emptied before the request. After a failed refresh it is empty,
                    // while activitiesResult still holds it until the next success.
                    activityList.clear()
                    pageIndex = 0
                    0
                }
                // A null isLoadMore requests everything in one page
                val maxResultCount = if (isLoadMore == null) 999 else pageSize

                val bean = apiService.getActivities(
                    organizationId,
                    minStartTime,
                    maxStartTime,
                    minEndTime,
                    maxEndTime,
                    eventIsOnline,
                    eventCreatorType,
                    isMyRegistrated,
                    sorting,
                    eventListQueryType,
                    skipCount,
                    maxResultCount
                )
                if (isLoadMore == true) pageIndex++
                activityList.addAll(bean.items)
                activitiesResult.value = activityList
                totalCountResult.value = bean.totalCount
            },
            error = {
                onPostError(it.errorMessage)
            }
        )
    }

    fun getActivityTimes(
        minStartTime: String? = null,
        maxStartTime: String? = null,
        minEndTime: String? = null,
        maxEndTime: String? = null,
        eventIsOnline: Boolean? = null,
        eventCreatorType: Int? = null,
        isMyRegistrated: Boolean = false,
        eventListQueryType: Int? = null,
        sorting: String? = null,
        isLoadMore: Boolean? = false
    ) {
        // Follows the same paging rules as getActivities but takes no organization filter, and no
        // error callback is passed to launch.
        launch {

            // 判断是否刷新请求
            val skipCount = if (isLoadMore == true) {
                (pageIndex + 1) * pageSize
            } else {
                activityList.clear()
                pageIndex = 0
                0
            }
            // A null isLoadMore requests everything in one page
            val maxResultCount = if (isLoadMore == null) 999 else pageSize

            val bean = apiService.getActivityTimes(
                minStartTime,
                maxStartTime,
                minEndTime,
                maxEndTime,
                eventIsOnline,
                eventCreatorType,
                isMyRegistrated,
                sorting,
                eventListQueryType,
                skipCount,
                maxResultCount
            )
            // A null isLoadMore takes the refresh branch, so the up-to-999 items replace the list
            // and pageIndex stays 0.
            if (isLoadMore == true) pageIndex++
            activityList.addAll(bean.items)
            activitiesResult.value = activityList
            totalCountResult.value = bean.totalCount
        }
    }

    fun subscribe(eventId: String) {
        launch {
            val response = apiService.subscribe(eventId)
            // The repository's subscription info is posted as is, with no list or paging state
            // touched.
            subscribeInfoResult.value = response
        }
    }

    fun unSubscribe(eventId: String) {
        launch {
            val response = apiService.unsubscribe(eventId)
            // The raw Retrofit response is posted, so observers must inspect its status
            // themselves.
            unSubscribeResult.value = response
        }
    }
}
