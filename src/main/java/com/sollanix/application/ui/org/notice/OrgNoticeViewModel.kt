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
    val activityResult = MutableResult.Builder<ActivityBean>().setAllowNullValue(true).create()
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

            // Requested only after the article call returns. A null body is posted as null, which
            // the page takes only to end its refresh and loading dialog.
            val activityResponse = repository.getOrgNewActivities(organizationId)
            val activityBean = activityResponse.body()
            activityResult.value = activityBean
        }
    }
}
