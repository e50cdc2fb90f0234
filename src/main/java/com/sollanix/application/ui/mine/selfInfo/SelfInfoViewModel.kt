/*
 * Runs the profile and identity-certification requests for the personal info screens and publishes
 * each outcome through its own MutableResult field. Every public method starts a coroutine with
 * launch or launchWithErrorCallback, calls the lazily created SelfInfoRepository and writes the
 * returned value into the matching result. getIdentityList also caches the approved identities as
 * JSON under the "orgs" key in SharedPrefs. modifyInfo uploads an optional file first and passes
 * the returned link to the profile update, and its failures go to errorMessageResult.
 */
package com.sollanix.application.ui.mine.selfInfo

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.IdentityInfo
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.bean.SelfIdentityBean
import com.sollanix.application.bean.UserIdentityListBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.lylib.base.BaseViewModel
import app.selfinfo.SelfInfoRepository
import app.util2.JsonUtils
import app.util2.SharedPrefs

open class SelfInfoViewModel : BaseViewModel() {

    val identityListResult = MutableResult<List<IdentityInfoBean>>()
    val cancelResult = MutableResult<IdentityInfoBean>()
    val auditResult = MutableResult<IdentityInfoBean>()
    val selfIdentityResult = MutableResult<SelfIdentityBean>()   //个人在组织内的数据
    val errorMessageResult = MutableResult<String>()

    /**
     * The repository is created on the first read of getService and reused by every later call.
     */
    private val service: Lazy<SelfInfoRepository> = lazy {
        SelfInfoRepository()
    }

    val getService: SelfInfoRepository
        get() = service.value

    //审核身份认证状态
    fun auditCertification(id: String, isAgree: Boolean?, permissions: List<OrgCompanyPermissionBean>?, businessType: Int?) {
        launch {
            //1：通过   2：拒绝
            val result = when (isAgree) {
                true -> 1
                else -> 2
            }
            // The audit uses the repository's cancelCertification call, sending the status code
            // together with permissions and businessType.
            auditResult.value = getService.cancelCertification(id, result, permissions = permissions, businessType = businessType)
        }
    }

    /**
     * 解除认证
     * id String 身份认证ID
     */
    fun cancelCertification(id: String, operationEntry: String = "PermissionManagement") {
        launch {
            // Without an explicit operationEntry, the request carries "PermissionManagement".
            cancelResult.value = getService.cancelCertification(id, operationEntry = operationEntry)
        }
    }

    /**
     * 查询个人（或企业）在各企业的身份列表
     * userId String? 个人可以不传，查询当前个人登录的id ；传企业的userId,查询当前企业的身份列表
     */
    fun getIdentityList(userId: String? = SharedPrefs.getStringOrInt("userId"),
                        isSelf: Boolean? = true) {
        // With no userId passed and none stored, nothing is launched and identityListResult keeps
        // its old value.
        if (userId != null) {
            launch {
                identityListResult.value = getService.getIdentityList(userId)
                //更新用户身份列表、用户切换身份时使用 本地数据
                identityListResult.value?.let {
                    // The "orgs" cache is rewritten only for a non-empty list and when isSelf is
                    // exactly true, so a null isSelf leaves it unchanged.
                    if (it.isNotEmpty() && isSelf == true) {
                        val userInfo = SharedPrefs.getStringOrInt("userInfo")
                        val userInfoBean: UserInfoBean? = JsonUtils.fromJson(userInfo, UserInfoBean::class.java)
                        val orgList = mutableListOf<IdentityInfo>()
                        it.forEach { item ->
                            if (item.approvalState == 1) {
                                // The label joins occupation and organization with a dash, so "A"
                                // and "B" give "A-B". The avatar comes from the stored userInfo
                                // for every entry.
                                orgList.add(
                                    IdentityInfo(
                                        userInfoBean?.avatar,
                                        item.identityUserId!!,
                                        item.organizationId!!,
                                        item.fullName ?: item.identityUserNickName!!,
                                        item.occupationLabelText + "-" + item.organizationName
                                    )
                                )
                            }
                        }
                        val newValue = UserIdentityListBean(
                            orgList
                        )
                        val orgs = JsonUtils.toJson(newValue)
                        // If serialization returns null, the previously stored "orgs" value stays.
                        orgs?.let {
                            SharedPrefs.putString2("orgs", it)
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新个人信息
     */
    fun modifyInfo(
        path: String? = null,
        nickName: String? = null,
        description: String?= null) {
        // If no userId is stored, the block returns null before sending any request.
        launchWithErrorCallback(
            block = {
                val userId = SharedPrefs.getStringOrInt("userId") ?: return@launchWithErrorCallback null

                //调用uploadFile方法上传文件
                var link: String? = null
                if (path != null) {
                    // The upload has to finish first so its link can be passed to modifyUserInfo.
                    // Without a path, link stays null.
                    link = getService.uploadFile(userId, path).string()
                }
                selfIdentityResult.value = getService.modifyUserInfo(userId, link, nickName, description)
                userId
             },


            error = {
                errorMessageResult.value = it.errorMessage
            })
    }


}
