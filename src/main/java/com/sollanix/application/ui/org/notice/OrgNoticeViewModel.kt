package com.sollanix.application.ui.org.notice

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.ArticleListBean
import com.sollanix.application.ui.activity.ActivityHistoriesViewModel
import organization.notice.OrgNoticeRepository

/**
 *  描述 ：组织动态
 */
class OrgNoticeViewModel: ActivityHistoriesViewModel(){

    //组织动态
    val activityResult = MutableResult<ActivityBean>()
    //组织文章
    val articleListResult = MutableResult<ArticleListBean>()

    /**
     * Not advanced here, so every load requests whatever page callers have set.
     */
    var page = 1
    private val repository by lazy { OrgNoticeRepository() }

    /**
     * 动态模块的数据
     */
    fun loadNoticeFragmentData(organizationId: String) {
        launch {
            val articleListBean = repository.getNotice(organizationId, page)
            articleListResult.value = articleListBean

            // Requested only after the article call returns. A null body leaves activityResult at
            // its previous value.
            val activityResponse = repository.getOrgNewActivities(organizationId)
            val activityBean = activityResponse.body()
            if (activityBean != null) {
                activityResult.value = activityBean
            }
        }
    }
}
