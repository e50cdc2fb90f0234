/*
 * Sends company contact operations to a lazily built repository and publishes each reply in its
 * own observable result field. Callers must set companyId before loadContactsList, which uses
 * plain launch with no error callback. Bind, unbind, move up, move down and delete run through
 * launchWithErrorCallback and pass any ApiError to the caller's optional callback.
 */
package com.sollanix.application.ui.tools.company.contacts

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.ContactsResBean
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.lylib.base.BaseViewModel
import network.ApiError
import app.contacts2.CompanyContactsRepository as ContactsRepository
import retrofit2.Response

/**
 * company-contacts 模块 ViewModel：承载列表与各项操作的异步/错误回调。
 */
class CompanyContactsViewModel : BaseViewModel() {

    /**
     * 列表结果。
     */
    val contactsList = MutableResult<List<ContactsBean>>()

    /**
     * 绑定结果。
     */
    val bindResult = MutableResult<ContactsBean>()

    /**
     * 解绑结果。
     */
    val unbindResult = MutableResult<ContactsBean>()

    /**
     * 上移结果。
     */
    val upResult = MutableResult<ContactsBean>()

    /**
     * 下移结果。
     */
    val downResult = MutableResult<ContactsBean>()

    /**
     * 删除结果。
     */
    val deleteResult = MutableResult<Response<*>>()

    /**
     * 商品/服务结果。
     */
    val goodsServicesResult = MutableResult<GoodsServicesBean>()

    /**
     * loadContactsList reads this, and does nothing while it is null.
     */
    var companyId: String? = null

    /**
     * 当前 companyId。
     */
    fun currentCompanyId(): String? = companyId

    /** 加载公司联系人列表。 */
    fun loadContactsList() {
        launch {
            // A null companyId ends the coroutine early, so nothing is requested and contactsList
            // keeps its previous value.
            val id = companyId ?: return@launch
            // The owner type is the fixed literal "Company" on every request.
            val res: ContactsResBean = service.getContactsList(id, "Company")
            contactsList.value = res.items
        }
    }

    /** 绑定联系人。 */
    fun bindContacts(id: String, organizationUserId: String, onError: ((ApiError) -> Unit)?) {
        // The caller's callback is wrapped so it may be null, and then the error goes no further
        // from here; the four methods below do the same.
        launchWithErrorCallback({
            val res = service.bindContacts(id, organizationUserId)
            bindResult.value = res
        }, onError = { onError?.invoke(it) })
    }

    /** 解绑联系人。 */
    fun unbindContacts(id: String, onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback({
            val res = service.unbindContacts(id)
            unbindResult.value = res
        }, onError = { onError?.invoke(it) })
    }

    /** 上移联系人。 */
    fun upContacts(id: String, onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback({
            val res = service.upContacts(id)
            upResult.value = res
        }, onError = { onError?.invoke(it) })
    }

    /** 下移联系人。 */
    fun downContacts(id: String, onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback({
            val res = service.downContacts(id)
            downResult.value = res
        }, onError = { onError?.invoke(it) })
    }

    /** 删除联系人。 */
    fun deleteContacts(id: String, onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback({
            val res = service.deleteContacts(id)
            // Unlike the other results, deleteResult holds the raw Retrofit Response rather than a
            // ContactsBean.
            deleteResult.value = res
        }, onError = { onError?.invoke(it) })
    }

    /**
     * The repository is created on the first use of service, not at construction, and that one
     * instance serves every later call.
     */
    private val serviceLazy = lazy { ContactsRepository() }
    private val service: ContactsRepository
        get() = serviceLazy.value
}
