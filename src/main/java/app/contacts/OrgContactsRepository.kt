/*
 * Wraps the organization contact endpoints of the API service for coroutine callers. Each suspend
 * method makes one call on ApiServiceHolder.get() inside the request block inherited from
 * UploadRepository and returns what that block yields. Create and update build the same JSON body:
 * required fields are always set, nullable ones are added only when non-null, and the chosen
 * services become an id array. The class keeps no state of its own, so its methods can be called
 * in any order.
 */
package app.contacts

import app.api.ApiServiceHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.ContactsResBean
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.PermissionBean
import retrofit2.Response
import upload.UploadRepository

/**
 * Declared open so it can be subclassed; request comes from the UploadRepository base class.
 */
open class OrgContactsRepository : UploadRepository() {

    /**
     * 获取组织联系人列表
     */
    suspend fun getContactsList(
        id: String,
        type: String,
        department: String? = "Studysite",
        isBound: Boolean? = null,
    ): ContactsResBean = request {
        // The department defaults to "Studysite" and can be overridden, and isBound is passed
        // through unchanged, including null.
        ApiServiceHolder.get().getOrganizationContactsPublic(id, type, department, isBound)
    }

    /**
     * 添加联系人
     */
    suspend fun addContacts(
        organizationId: String,
        type: String,
        name: String,
        jobTitle: String,
        phoneNumber: String,
        email: String,
        avatar: String?,
        organizationUserId: String?,
        serviceNames: List<GoodsServicesTypeBean>?,
        department: String?,
        responsibility: String?,
    ): ContactsBean = request {
        // A null optional argument leaves its key out of the body entirely instead of sending a
        // JSON null.
        val jsonObject = JsonObject()
        jsonObject.addProperty("organizationId", organizationId)
        jsonObject.addProperty("type", type)
        jsonObject.addProperty("name", name)
        jsonObject.addProperty("jobTitle", jobTitle)
        jsonObject.addProperty("phoneNumber", phoneNumber)
        jsonObject.addProperty("email", email)
        avatar?.let { jsonObject.addProperty("avatar", it) }
        organizationUserId?.let { jsonObject.addProperty("organizationUserId", it) }
        // Only the ids of the service beans are sent. For example, services with ids "a" and "b"
        // give "chargeServiceIds": ["a","b"]. A null or empty list omits the key, so no empty
        // array is sent.
        if (serviceNames != null && serviceNames.isNotEmpty()) {
            val jsonArray = JsonArray()
            serviceNames.forEach { jsonArray.add(it.id) }
            jsonObject.add("chargeServiceIds", jsonArray)
        }
        // This reads the captured parameter rather than it, which has the same effect inside let.
        department?.let { jsonObject.addProperty("department", department) }
        responsibility?.let { jsonObject.addProperty("responsibility", responsibility) }

        ApiServiceHolder.get().createOrganizationContact(jsonObject)
    }

    suspend fun getCompanyGoodsServices(companyId: String): GoodsServicesBean {
        return request {
            ApiServiceHolder.get().getGoodsServiceBrief(companyId)
        }
    }

    suspend fun bindContacts(id: String, organizationUserId: String): ContactsBean {
        return request {
            ApiServiceHolder.get().bindContactToOrganizationUser(id, organizationUserId)
        }
    }

    suspend fun unbindContacts(id: String): ContactsBean {
        return request {
            ApiServiceHolder.get().unbindContactFromOrganizationUser(id)
        }
    }

    /**
     * Returns Retrofit's Response<Unit> instead of a parsed bean, so callers receive the response
     * wrapper rather than contact data.
     */
    suspend fun deleteContacts(id: String): Response<Unit> {
        return request {
            ApiServiceHolder.get().deleteOrganizationContact(id)
        }
    }

    suspend fun updateContacts(
        id: String,
        organizationId: String,
        type: String,
        name: String,
        jobTitle: String,
        phoneNumber: String,
        email: String,
        avatar: String?,
        organizationUserId: String?,
        serviceNames: List<GoodsServicesTypeBean>?,
        department: String?,
        responsibility: String?
    ): ContactsBean {
        return request {
                    // This body must stay identical to the one in addContacts; the contact id is
                    // not in the JSON but is passed as a separate argument to
                    // updateOrganizationContact.
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("organizationId", organizationId)
                    jsonObject.addProperty("type", type)
                    jsonObject.addProperty("name", name)
                    jsonObject.addProperty("jobTitle", jobTitle)
                    jsonObject.addProperty("phoneNumber", phoneNumber)
                    jsonObject.addProperty("email", email)
                    avatar?.let { jsonObject.addProperty("avatar", it) }
                    organizationUserId?.let { jsonObject.addProperty("organizationUserId", it) }
                    if (serviceNames != null && serviceNames.isNotEmpty()) {
                        val jsonArray = JsonArray()
                        serviceNames.forEach { jsonArray.add(it.id) }
                        jsonObject.add("chargeServiceIds", jsonArray)
                    }
                    department?.let { jsonObject.addProperty("department", department) }
                    responsibility?.let { jsonObject.addProperty("responsibility", responsibility) }

                    ApiServiceHolder.get().updateOrganizationContact(id, jsonObject)
        }
    }

    /**
     * The service returns the contact as a ContactsBean after the move; downContacts below works
     * the same way.
     */
    suspend fun upContacts(id: String): ContactsBean {
        return request {
            ApiServiceHolder.get().moveOrganizationContactUp(id)
        }
    }

    suspend fun downContacts(id: String): ContactsBean {
        return request {
            ApiServiceHolder.get().moveOrganizationContactDown(id)
        }
    }

    /**
     * 获取用户有指定权限的组织列表
     */
    suspend fun getOrganizationListByPermission(
        permissionName: String,
        userId: String?,
        studysiteId: String?
    ): List<PermissionBean> {
        // The nullable userId and studysiteId are forwarded as given, with no defaults applied
        // here.
        return request {
            ApiServiceHolder.get().getOrganizationListByPermission(permissionName, userId, studysiteId)
        }
    }
}
