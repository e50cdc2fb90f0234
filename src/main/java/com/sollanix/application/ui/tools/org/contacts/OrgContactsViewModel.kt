/*
 * Holds the state for the organization contacts screen and forwards each contact action to an
 * OrgContactsRepository, publishing each response on its own MutableResult for observers. Callers
 * set companyId, tenantId, studysiteId and userId before the calls that read them: getContactsList
 * needs companyId, while add and update send studysiteId and tenantId. Add and update first upload
 * the avatar and then send the returned string as the avatar address, showing any error as a
 * toast. Bind, unbind, delete, up and down instead hand an ApiError to the caller's callback.
 */
package com.sollanix.application.ui.tools.org.contacts

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.PermissionBean
import com.sollanix.lylib.base.BaseViewModel
import network.ApiError
import app.contacts.OrgContactsRepository
import retrofit2.Response
import app.util.ToastUtils

class OrgContactsViewModel : BaseViewModel() {
    /**
     * Read by addContacts and updateContacts and sent as is, so null reaches the repository if
     * this is never set.
     */
    var tenantId: String? = null
    /**
     * Organization id used only by getContactsList; while it is null, that call returns without
     * touching contactsListResult.
     */
    var companyId: String? = null
    val contactsListResult = MutableResult<List<ContactsBean>>()
    val contactResult = MutableResult<ContactsBean>()

    private val detailResult = MutableResult<ContactsBean>()
    val bindResult = MutableResult<ContactsBean>()
    val unbindResult = MutableResult<ContactsBean>()
    val upContactResult = MutableResult<ContactsBean>()
    val downContactResult = MutableResult<ContactsBean>()
    /**
     * Holds the raw Retrofit response rather than a parsed bean, so observers read the status or
     * body themselves.
     */
    val deleteResult = MutableResult<Response<*>>()
    val goodsServicesResult = MutableResult<GoodsServicesBean>()
    val permissionsResult = MutableResult<List<PermissionBean>>()
    /**
     * The repository is created on first use by any of the calls below and then reused.
     */
    private val apiService by lazy {
        OrgContactsRepository()
    }
    /**
     * Both default to the same string. getContactsList sends studysiteId as the type and userId as
     * the department, and add and update send studysiteId with each contact.
     */
    var studysiteId: String = "Studysite"
    var userId: String = "Studysite"

    /**
     * 获取具有指定权限的组织列表
     * @param permissionName 权限名称
     * @param userId 可选
     * @param studysiteId 可选
     */
    fun getOrganizationListByPermission(
        permissionName: String,
        userId: String? = null,
        studysiteId: String? = null
    ) {
        // The userId and studysiteId parameters shadow the same-named properties, so omitted
        // arguments go out as null, not as the properties' values.
        launch {
            permissionsResult.value = apiService.getOrganizationListByPermission(
                permissionName = permissionName,
                userId = userId,
                studysiteId = studysiteId
            )
        }
    }

    /**
     * 解绑联系人
     */
    fun unbindContacts(
        id: String,
        onError: ((ApiError) -> Unit)?
    ) {
        // When onError is null, the error lambda does nothing with the ApiError it receives.
        launchWithErrorCallback({
            unbindResult.value = apiService.unbindContacts(id)
        }, { err -> onError?.invoke(err) })
    }

    /**
     * 上架联系人
     */
    fun upContacts(id: String, onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback({
            upContactResult.value = apiService.upContacts(id)
        }, { err -> onError?.invoke(err) })
    }

    /**
     * 更新联系人
     */
    fun updateContacts(
        id: String,
        organizationId: String,
        name: String,
        jobTitle: String,
        phoneNumber: String,
        email: String,
        avatar: String?,
        serviceNames: List<GoodsServicesTypeBean>?,
        department: String?,
        responsibility: String?
    ) {
        launchNotCatchErrorLiveData({
            // The upload finishes before the update request is built, and its response body text
            // becomes the avatar URL. With no avatar path, no upload happens and avatarUrl is
            // null.
            val avatarUrl = avatar?.let {
                apiService.upload(filePath = it).string()
            }
            // Argument order must match the repository's positional parameters: id, organization,
            // studysite, then contact fields, avatar, tenant and the optional extras.
            contactResult.value = apiService.updateContacts(
                id,
                organizationId,
                studysiteId,
                name,
                jobTitle,
                phoneNumber,
                email,
                avatarUrl,
                tenantId,
                serviceNames,
                department,
                responsibility
            )
        }, { exception ->
            ToastUtils.showToast(exception.errorMessage)
        })
    }

    /**
     * 新增联系人
     */
    fun addContacts(
        organizationId: String,
        name: String,
        jobTitle: String,
        phoneNumber: String,
        email: String,
        avatar: String?,
        serviceNames: List<GoodsServicesTypeBean>?,
        department: String?,
        responsibility: String?
    ) {
        launchNotCatchErrorLiveData({
            // Same upload-then-send order as in updateContacts, without an id because the contact
            // is new.
            val avatarUrl = avatar?.let {
                apiService.upload(filePath = it).string()
            }
            contactResult.value = apiService.addContacts(
                organizationId,
                studysiteId,
                name,
                jobTitle,
                phoneNumber,
                email,
                avatarUrl,
                tenantId,
                serviceNames,
                department,
                responsibility
            )
        }, { exception ->
            ToastUtils.showToast(exception.errorMessage)
        })
    }

    /**
     * 绑定联系人
     */
    fun bindContacts(
        id: String,
        organizationUserId: String,
        onError: ((ApiError) -> Unit)?
    ) {
        launchWithErrorCallback({
            bindResult.value = apiService.bindContacts(id, organizationUserId)
        }, { err -> onError?.invoke(err) })
    }

    /**
     * 删除联系人
     */
    fun deleteContacts(
        id: String,
        onError: ((ApiError) -> Unit)?
    ) {
        launchWithErrorCallback({
            deleteResult.value = apiService.deleteContacts(id)
        }, { err -> onError?.invoke(err) })
    }

    /**
     * 下架联系人
     */
    fun downContacts(id: String, onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback({
            downContactResult.value = apiService.downContacts(id)
        }, { err -> onError?.invoke(err) })
    }


    /**
     * 查询企业商品服务
     */
    fun getCompanyGoodsServices(
        companyId: String
    ) {
        // The parameter shadows the companyId property, so this queries the passed id, not
        // this.companyId.
        launch {
            goodsServicesResult.value = apiService.getCompanyGoodsServices(companyId)
        }
    }

    fun getContactsList(isBound: Boolean? = null) {
        launch {
            val orgId = companyId ?: return@launch
            val result = apiService.getContactsList(
                id = orgId,
                type = studysiteId,
                department = userId,
                isBound = isBound
            )
            // Only the items of the returned result are published; its other fields are not kept.
            contactsListResult.value = result.items
        }

    }
}
