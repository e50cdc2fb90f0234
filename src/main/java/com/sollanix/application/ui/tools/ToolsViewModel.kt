/*
 * Backs the tools screen by loading the signed-in user's organisation and company permissions, and
 * the project message count, from ToolsRepository. Both loads first read the user id from
 * SharedPrefs and stop without a request when it is missing. Permission loading publishes its
 * result through userPermissionResult. It can also store the first returned organisation and
 * company ids as defaults, under the same SpKeys entries that saveCompanyOrgIds writes. The
 * message count goes out as an EventBus event instead of a result field.
 */
package com.sollanix.application.ui.tools

import app.file.SpKeys
import app.tools.ToolsRepository
import app.util2.SharedPrefs
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.OrgCompanyIMBean
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.UserOrgCompanyPermissionBean
import com.sollanix.lylib.base.BaseViewModel
import network.ApiError
import org.greenrobot.eventbus.EventBus

class ToolsViewModel : BaseViewModel() {

    val orgDetailsResult = MutableResult<List<OrgDetailBean>?>()

    val companyPermissionsResult = MutableResult<List<OrgCompanyPermissionBean>?>()

    val orgPermissionsResult = MutableResult<List<OrgCompanyPermissionBean>?>()

    // 用户权限查询
    val userPermissionResult: MutableResult<UserOrgCompanyPermissionBean?> = MutableResult<UserOrgCompanyPermissionBean?>()

    val orgImResult = MutableResult<OrgCompanyIMBean?>()
    val companyImResult = MutableResult<OrgCompanyIMBean?>()

    private val repository by lazy { ToolsRepository() }


    /**
     * Explicit orgId and companyId arguments take precedence over the stored keys. The stored keys
     * are read before the request, so defaults are written only when nothing was stored
     * beforehand. With isSave false, the result is published but nothing is saved. An empty user
     * id returns without a request and without calling onError.
     */
    fun loadOrgCompanyPermissions(orgId: String? = null, companyId: String? = null, isSave: Boolean = true, onError: (ApiError) -> Unit) {
        launchWithErrorCallback(
            tryBlock = {
                val userId = SharedPrefs.getStringOrInt("userId")
                if (userId.isNullOrEmpty()) return@launchWithErrorCallback
                val orgIdKey = SharedPrefs.getStringOrInt(SpKeys.orgIdKey())
                val companyIdKey = SharedPrefs.getStringOrInt(SpKeys.companyIdKey())
                // 查询机构拥有的权限
                userPermissionResult.value = repository.getOrgCompanyPermissions(companyId ?: companyIdKey, orgId ?: orgIdKey)
                // 是否需要保存
                if (!isSave) return@launchWithErrorCallback
                // 如果机构id为空，则默认第一个
                if (orgIdKey.isNullOrEmpty()) {
                    // The first studysite id becomes the saved organisation id. When the list is
                    // null or empty, the key stays empty and the next call takes this branch
                    // again.
                    userPermissionResult.value?.studysiteDtos?.firstOrNull()?.id?.let {
                        SharedPrefs.putString2(SpKeys.orgIdKey(), it)
                    }
                }
                // 如果公司id为空，则默认第一个
                if (companyIdKey.isNullOrEmpty()) {
                    userPermissionResult.value?.companyDtos?.firstOrNull()?.id?.let {
                        SharedPrefs.putString2(SpKeys.companyIdKey(), it)
                    }
                }
            },
            catchBlock = onError
        )
    }

    fun loadProjectMessageCount() {
        // The count bean is posted on the default EventBus so any registered subscriber receives
        // it. Nothing is posted when the user id is absent.
        launch {
            val userId = SharedPrefs.getStringOrInt("userId")
            if (userId.isNullOrEmpty()) return@launch
            val bean = repository.getProjectMessageCount(userId, null)
            EventBus.getDefault().post(bean)
        }
    }

    /**
     * 保存当前选中项目的orgId和companyId
     * param[companyId] 公司id
     * param[orgId] 中心id
     */
    fun saveCompanyOrgIds(companyId: String? = null, orgId: String? = null) {
        // A null argument leaves its stored value untouched, so either id can be updated on its
        // own.
        orgId?.let {
            SharedPrefs.putString2(SpKeys.orgIdKey(), it)
        }
        companyId?.let {
            SharedPrefs.putString2(SpKeys.companyIdKey(), it)
        }
    }

}
