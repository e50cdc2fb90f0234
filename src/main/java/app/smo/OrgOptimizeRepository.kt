/*
 * Gathers the list-screen SMO calls: statistics and filtered listing per study site, single and
 * batch delete, and single and batch reordering. Each method forwards its arguments unchanged to
 * one API service call inside the inherited request block and returns that typed result.
 */
package app.smo

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SmoCountBean
import com.sollanix.application.bean.SubmitResBean

class OrgOptimizeRepository :BaseRepository() {
    suspend fun getSmoCount(studysiteId: String, name: String): SmoCountBean {
        return request {
            ApiServiceHolder.getApiService().getSmoStatistics(
                studysiteId,
                name
            )
        }
    }


    /**
     * isPreferred and isAffirm default to null, but isShield defaults to false, so a call giving
     * only studysiteId and companyName still sends isShield as false.
     */
    suspend fun getSmoList(
        studysiteId: String,
        isPreferred: Boolean? = null,
        companyName: String,
        isShield: Boolean? = false,
        isAffirm: Boolean? = null
    ): List<SmoBean> {
        return request {
            ApiServiceHolder.getApiService().getSmos(
                studysiteId,
                isPreferred,
                companyName,
                isShield,
                isAffirm
            )
        }

    }

    suspend fun deleteSmo(id: String): SubmitResBean {
        return request {
            ApiServiceHolder.getApiService().deleteSmo(id)
        }
    }

    /**
     * Sends the whole id list in one call and yields a single SubmitResBean for it.
     */
    suspend fun deleteSmos(requestList: List<String>):SubmitResBean{
        return request {
            ApiServiceHolder.getApiService().batchDeleteSmos(requestList)
        }
    }

    suspend fun moveUpSmo(id: String): SubmitResBean {
        return request {
            ApiServiceHolder.getApiService().moveSmoUp(id)
        }
    }

    suspend fun moveDownSmo(id: String): SubmitResBean {
        return request {
            ApiServiceHolder.getApiService().moveSmoDown(id)
        }
    }

    /**
     * The list is passed in the order given; no sorting or checking happens here.
     */
    suspend fun moveSmos(requestList: List<String>):SubmitResBean{
        return request {
            ApiServiceHolder.getApiService().batchMoveSmos(requestList)
        }
    }
}
