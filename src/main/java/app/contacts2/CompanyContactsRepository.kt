/*
 * Wraps the remote calls for an organization's contacts: listing them, deleting one, binding a
 * contact to an organization user or unbinding it, and moving a contact up or down. Each suspend
 * method hands a lambda that calls the shared API service to the inherited executeResp, which
 * returns the typed result.
 */
package app.contacts2

import app.api.ApiServiceHolder
import upload.UploadRepository
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.ContactsResBean
import retrofit2.Response

class CompanyContactsRepository : UploadRepository() {
    suspend fun getContactsList(
        id: String,
        type: String
    ):ContactsResBean{
        return executeResp {
            // Only id and type vary here; the third argument is always an empty string.
            ApiServiceHolder.getApiService().getOrgContactsById(id,type,"")
        }
    }

    /**
     * Unlike its siblings, this returns the Retrofit Response itself, so its status reaches the
     * caller.
     */
    suspend fun deleteContacts(id: String): Response<Unit> {
        return executeResp {
            ApiServiceHolder.getApiService().deleteOrganizationContact(id)
        }
    }

    suspend fun bindContacts(
        id: String,
        organizationUserId: String
    ):ContactsBean{
        return executeResp {
            ApiServiceHolder.getApiService().bindContactToOrganizationUser(id,organizationUserId)
        }
    }

    suspend fun unbindContacts(
        id: String
    ):ContactsBean{
        return executeResp {
            ApiServiceHolder.getApiService().unbindContactFromOrganizationUser(id)
        }
    }

    suspend fun upContacts(
        id: String
    ):ContactsBean{
        return executeResp {
            ApiServiceHolder.getApiService().moveOrganizationContactUp(id)
        }
    }

    suspend fun downContacts(
        id: String
    ):ContactsBean{
        return executeResp {
            ApiServiceHolder.getApiService().moveOrganizationContactDown(id)
        }
    }
}
