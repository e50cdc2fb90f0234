/*
 * Suspending data access for the organization detail screen. Each method wraps one
 * ApiServiceHolder.apiService call in the inherited request helper and returns its typed result.
 * Callers must invoke them from a coroutine, and the methods share no state.
 */
package app.ui.organization

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.OrgCircleEventBean
import com.sollanix.application.bean.OrgDetailBean

class OrgDetailHomeRepository : BaseRepository() {

    /**
     * 查询机构某个试验基地下的信息
     */
    suspend fun getOrgBaseInfo(id: String): OrgDetailBean {
        return request { ApiServiceHolder.apiService.getStudysite(id) }
    }

    /**
     * 查询伦理信息
     */
    suspend fun getEthicInfo(id: String): EthicBean {
        return request { ApiServiceHolder.apiService.getEthicsMeetingDates(id) }
    }

    /**
     * 点击试验基地
     */
    suspend fun clickOrgBaseInfo(id: String): OrgDetailBean {
        // Returns the same OrgDetailBean type as getOrgBaseInfo, so callers can handle both
        // responses alike.
        return request { ApiServiceHolder.apiService.addStudysitePublicClick(id) }
    }

    /**
     * 查询圈子与活动信息
     */
    suspend fun getCircleWithEvent(id: String): OrgCircleEventBean {
        return request { ApiServiceHolder.apiService.getCircleWithEventAndArticle(id) }
    }


}
