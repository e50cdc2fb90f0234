/*
 * Forwards partner (cooperation customer) operations for a company to ApiServiceHolder.apiService,
 * one API call per suspend method, each wrapped in request. No state is kept, so companyId goes
 * with every call. Writes such as replace, delete and reorder return Response<Unit>. Reads return
 * nullable beans, and both paged reads take skipCount and maxResultCount.
 */
package company.partner

import app.api.ApiServiceHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.PartnerBean
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.bean.PartnerSubmitBean
import app.base.BaseRepository
import retrofit2.Response

class PartnerRepository : BaseRepository() {

    /**
     * Sends the whole PartnerSubmitBean list in one call, passing it through unchanged, even when
     * it is empty.
     */
    suspend fun addPartnerList(companyId: String, partnerIds: List<PartnerSubmitBean>): Response<Unit> {
        return request {
            ApiServiceHolder.apiService.setCooperationCustomers(companyId, partnerIds)
        }
    }

    suspend fun getPartnerList(companyId: String): PartnerBean? {
        return request {
            ApiServiceHolder.apiService.getCooperationCustomers(companyId)
        }
    }

    /**
     * skipCount and maxResultCount are forwarded as given, so the caller works out the paging
     * values.
     */
    suspend fun getPartnerWithPage(companyId: String, skipCount: Int, maxResultCount: Int): BaseListBean<PartnerItemBean>? {
        return request {
            ApiServiceHolder.apiService.getCooperationCustomerPagedList(companyId, skipCount, maxResultCount)
        }
    }

    suspend fun partnerDelete(companyId: String, cooperationCustomerId: String): Response<Unit> {
        return request {
            ApiServiceHolder.apiService.deleteCooperationCustomer(companyId, cooperationCustomerId)
        }
    }

    /**
     * Only the two ids are sent and no target position is given; partnerUp below takes the same
     * arguments.
     */
    suspend fun partnerDown(companyId: String, cooperationCustomerId: String): Response<Unit> {
        return request {
            ApiServiceHolder.apiService.moveCooperationCustomerDown(companyId, cooperationCustomerId)
        }
    }

    suspend fun partnerUp(companyId: String, cooperationCustomerId: String): Response<Unit> {
        return request {
            ApiServiceHolder.apiService.moveCooperationCustomerUp(companyId, cooperationCustomerId)
        }
    }

    suspend fun searchPartnerList(companyId: String, keyword: String?, addedIds: List<String>?,
                                    skipCount: Int, maxResultCount: Int): BaseListBean<PartnerItemBean>? {
        return request {
            val searchBean = JsonObject().apply {
                // Gson stores a null keyword as JSON null, so the "keyword" key is still present
                // in the body.
                addProperty("keyword", keyword)
                addProperty("skipCount", skipCount)
                addProperty("maxResultCount", maxResultCount)
                // 将 List<String> 转换为 JsonArray
                val jsonArray = JsonArray().apply {
                    // A null addedIds list leaves this array empty, so "addedIds" is always sent
                    // as an array and never as null.
                    addedIds?.forEach { id ->
                        add(id)
                    }
                }
                add("addedIds", jsonArray)
            }
            ApiServiceHolder.apiService.searchCooperationCustomers(companyId, searchBean)
        }
    }
}
