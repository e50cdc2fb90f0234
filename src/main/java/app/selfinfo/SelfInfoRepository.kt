/*
 * Builds JSON request bodies for identity and profile calls and sends them through the shared
 * ApiService, each wrapped in the request helper inherited from UploadRepository. Cancelling a
 * certification posts an approval update, listing identities needs only a user id, and profile
 * edits send just the fields supplied.
 */
package app.selfinfo

import app.api.ApiServiceHolder
import upload.UploadRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.bean.SelfIdentityBean

class SelfInfoRepository : UploadRepository() {

    /**
     * 取消身份认证
     */
    suspend fun cancelCertification(
        id : String,
        approvalState: Int = 3,
        operationEntry: String = "PermissionManagement",
        permissions: List<OrgCompanyPermissionBean>? = null,
        businessType: Int? = null
    ) = request {
        // 创建 JsonObject 用于请求体
        val requestBody = JsonObject().apply {
            addProperty("approvalReason", "") // 第一个字段
            addProperty("approvalState", approvalState) // 第二个字段
            addProperty("operationEntry", operationEntry)

            // When businessType is null it is left out of the body entirely rather than sent as
            // JSON null.
            businessType?.let {
                addProperty("businessType", businessType)
            }

            // The permissions array is always sent. With null or empty permissions it goes out
            // empty, and it holds only each permission's name.
            val permissionsJsonArray = JsonArray()
            permissions?.forEach { permission ->
                permissionsJsonArray.add(permission.name)
            }
            add("permissions", permissionsJsonArray)
        }
        ApiServiceHolder.getApiService().updateOrganizationUserRegister(id, requestBody)
    }

    /**
     * 根据用户id获取身份列表
     */
    suspend fun getIdentityList(
        userId : String,
    ) = request {
        ApiServiceHolder.getApiService().getOrganizationRegistersByUserId(userId)
    }

    /**
     * 修改用户数据
     */
    suspend fun modifyUserInfo(
        id : String,
        avatar: String? = null,
        nickName: String? = null,
        description: String? = null
    ): SelfIdentityBean {
        return request {
            // 创建 JsonObject 用于请求体，updateFieldType 以最后修改的字段为准
            val jsonObject = JsonObject().apply {
                // Avatar and nickname are skipped when null or empty, but description only when
                // null, so an empty description is still sent. Each field that is present
                // overwrites updateFieldType, so sending an avatar plus a description gives 3.
                if (!avatar.isNullOrEmpty()) {
                    addProperty("avatar", avatar)
                    addProperty("updateFieldType", 1) // 修改头像
                }
                if (!nickName.isNullOrEmpty()) {
                    addProperty("nickName", nickName)
                    addProperty("updateFieldType", 2) // 修改昵称
                }
                if (description != null) {
                    addProperty("description", description)
                    addProperty("updateFieldType", 3) // 修改简介
                }
            }

            ApiServiceHolder.getApiService().updateIdentityUser(id,jsonObject)
        }
    }



}
