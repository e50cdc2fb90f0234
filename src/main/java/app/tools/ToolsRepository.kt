/*
 * Wraps two API calls, a permission lookup by company and study site and an unread-message count,
 * both run through the inherited request helper and typed to return a nullable bean.
 */
package app.tools

import app.api.ApiServiceHolder
import com.sollanix.application.bean.ToolUnReadCountResBean
import com.sollanix.application.bean.UserOrgCompanyPermissionBean
import upload.UploadRepository

class ToolsRepository : UploadRepository() {

    //查询项目权限
    suspend fun getOrgCompanyPermissions(companyId: String?, studysiteId: String?): UserOrgCompanyPermissionBean? = request {
        ApiServiceHolder.apiService.getUserOrgPermissionStates(companyId, studysiteId)
    }

    /**
     * Both id and the nullable orgId go to getUnreadMessageMark unchanged.
     */
    suspend fun getProjectMessageCount(id: String, orgId: String?): ToolUnReadCountResBean? = request {
        ApiServiceHolder.apiService.getUnreadMessageMark(id, orgId)
    }

}
