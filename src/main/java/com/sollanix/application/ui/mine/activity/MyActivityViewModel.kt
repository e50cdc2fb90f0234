/*
 * Loads a paged list of activities through the repository and publishes it through
 * activityListResult, and sends delete requests whose responses go to deleteResult. Each load
 * works out an offset from the page number, then either replaces the list it has built up or
 * appends to it.
 */
package com.sollanix.application.ui.mine.activity

import app.activity.MyActivityRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ActivityBean
import com.sollanix.lylib.base.BaseViewModel
import retrofit2.Response

/**
 * 活动列表的ViewModel
 */
class MyActivityViewModel : BaseViewModel() {
    // 0:机构活动，1：企业活动
    var type: Int = 0

    /*
    页序号，从0开始，首次传入0
     */
    private var page: Int = 0
    val activityListResult = MutableResult<List<ActivityBean>>()
    val deleteResult = MutableResult<Response<*>>()

    private val pageSize = 20

    private var activities = mutableListOf<ActivityBean>()

    private val repository by lazy { MyActivityRepository() }

    fun deleteActivity(id: String) = launch {
        deleteResult.value = repository.delete(id)
    }

    fun loadActivities(
        orgId: String? = null,
        isLoadMore: Boolean? = false
    ) = launch {
        // 根据加载方式设置页码
        val requestPage = if (isLoadMore!!) page + 1 else 0

        // The offset is the page times pageSize. For example, a load-more after page 1 asks for
        // page 2, which gives offset 40 and limit 20.
        val result = repository.getPublishActivities(orgId, requestPage * pageSize, pageSize, type)
        // The page is stored only after the request returns, so a call that throws keeps the
        // previous page.
        page = requestPage
        if (!isLoadMore) {
            activities.clear()
        }
        activities.addAll(result.items)
        // A copy is posted so that observers never hold the list that later loads change.
        activityListResult.value = activities.toList()
    }
}
