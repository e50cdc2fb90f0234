/*
 * Looks up organizations page by page and creates an unregistered organization from a name and
 * type, each through the inherited executeResp and the shared API service.
 */
package app.org

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.FeedbackResultBean
import com.sollanix.application.bean.OrgCompanyBean

class OrgRepository:BaseRepository() {
    suspend fun getOrgList(
        name: String,
        type: String,
        skipCount: Int,
        maxResultCount: Int
    ):BaseListBean<OrgCompanyBean>{
        // skipCount and maxResultCount select the page: with 20 items per page, page 3 uses
        // skipCount 40.
        return executeResp {
            ApiServiceHolder.getApiService().lookupOrganizations(name,type,skipCount,maxResultCount)
        }
    }

    suspend fun unCollectFeedback(
        name: String,
        type: String
    ):FeedbackResultBean{
        return executeResp {
            // The request body is built inside the lambda, so it exists only when executeResp runs
            // that lambda.
            val uuidJson=JsonObject()
            uuidJson.addProperty("name",name)
            uuidJson.addProperty("type",type)
            ApiServiceHolder.getApiService().createOrganizationUnregistered(uuidJson)
        }
    }
}
