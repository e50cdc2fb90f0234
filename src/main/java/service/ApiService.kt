/*
 * Fetches a page of job-search topics through the inherited request helper, passing skipCount,
 * maxResultCount and topicGroups unchanged to the API.
 */
package service

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.JobSearchTopicListBean

/**
 * 求职页的请求
 */
class ApiService : BaseRepository() {

    suspend fun getJobSearchTopicList(
        skipCount: Int,
        maxResultCount: Int,
        topicGroups: Int
    ): JobSearchTopicListBean = request {
        ApiServiceHolder.apiService.getJobSearchTopicList(skipCount, maxResultCount, topicGroups)
    }
}
