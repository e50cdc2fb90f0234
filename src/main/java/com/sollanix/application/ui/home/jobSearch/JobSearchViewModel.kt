/*
 * Extends RecommendViewModel to fetch job-search topics through ApiService and publish each
 * response on topicListLiveData for the fragment to observe.
 */
package com.sollanix.application.ui.home.jobSearch

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.JobSearchTopicListBean
import com.sollanix.application.ui.home.recommend.RecommendViewModel
import service.ApiService

class JobSearchViewModel : RecommendViewModel() {


    /**
     * 话题列表数据
     */
    val topicListLiveData: MutableResult<JobSearchTopicListBean> =
        MutableResult()

    private val apiService by lazy { ApiService() }

    /**
     * 获取求职话题列表
     */
    fun getJobSearchTopicList(skipCount:Int, maxResultCount: Int = 10, topicGroups: Int = 1) {
        launch {
            // The whole response replaces the published value. With defaults, one call asks for 10
            // topics of group 1 after skipping skipCount.
            topicListLiveData.value = apiService.getJobSearchTopicList(skipCount, maxResultCount, topicGroups)
        }
    }

}
