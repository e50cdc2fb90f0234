/*
 * Backs the partner-filter screen. It fetches the page state and the trial system types with
 * argument-free calls, and turns filter choices into JSON bodies for a full paged search and a
 * shorter recommendation search. Both body builders always include serviceType, areaCode and the
 * two paging fields. They add registrationNo only when it is non-null, and add each id list as a
 * JSON array only when the list is non-null and non-empty. The recommendation search shares only
 * the study site filter, not the product, indication or trial system filters.
 */
package app.tools.filtercompany

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.FilterRecommendCompanyBean
import com.sollanix.application.bean.FilterResBean
import com.sollanix.application.bean.TestSystemBean
import app.api.ApiServiceHolder
import app.base.BaseRepository

/**
 * 伙伴筛选 - Repository
 */
class FilterCompanyRepository : BaseRepository() {

    /**
     * 获取筛选页面状态
     */
    suspend fun getCompanyFilter(
    ): FilterResBean {
        return request {
            ApiServiceHolder.getApiService().getCompanyFilterPageState()
        }
    }

    /**
     * 搜索公司
     */
    suspend fun getCompanyFilterResult(
        serviceType: String,
        areaCode: String,
        registrationNo: String?,
        studysiteIds: List<String>?,
        productCodes: List<String>?,
        indicationCodes: List<String>?,
        trialSystemTypes: List<String>?,

        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<CompanyDetailBean> {
        return request {
            val body = JsonObject().apply {
                addProperty("serviceType", serviceType)
                addProperty("areaCode", areaCode)
                // A null registrationNo leaves the key out entirely rather than sending a JSON
                // null.
                registrationNo?.let { addProperty("registrationNo", it) }

                // 试验现场
                studysiteIds?.takeIf { it.isNotEmpty() }?.let {
                    val array = JsonArray()
                    it.forEach { id ->
                        array.add(id)
                    }
                    add("studysiteIds", array)
                }
                // 产品品类
                productCodes?.takeIf { it.isNotEmpty() }?.let {
                    val array = JsonArray()
                    it.forEach { id ->
                        array.add(id)
                    }
                    add("productCodes", array)
                }
                // 适应症
                indicationCodes?.takeIf { it.isNotEmpty() }?.let {
                    val array = JsonArray()
                    it.forEach { id ->
                        array.add(id)
                    }
                    add("indicationCodes", array)
                }
                // 试验系统
                trialSystemTypes?.takeIf { it.isNotEmpty() }?.let {
                    val array = JsonArray()
                    it.forEach { id ->
                        array.add(id)
                    }
                    add("trialSystemTypes", array)
                }

                // The paging fields are always written, so a search with no filters still carries
                // skipCount and maxResultCount.
                addProperty("skipCount", skipCount)
                addProperty("maxResultCount", maxResultCount)
            }
            // The whole body is sent as one object, and the BaseListBean<CompanyDetailBean>
            // response is returned from request as is.
            ApiServiceHolder.getApiService().searchCompaniesByFilter(body)
        }
    }

    /**
     * 筛选推荐公司
     */
    suspend fun getFilterRecommendCompany(
        serviceType: String,
        areaCode: String,
        registrationNo: String?,
        studysiteIds: List<String>?,
        skipCount: Int = 0,
        maxResultCount: Int = 5
    ): List<FilterRecommendCompanyBean> {
        return request {
            val body = JsonObject().apply {
                addProperty("serviceType", serviceType)
                addProperty("areaCode", areaCode)
                registrationNo?.let { addProperty("registrationNo", it) }
                // 试验现场
                studysiteIds?.takeIf { it.isNotEmpty() }?.let {
                    val array = JsonArray()
                    it.forEach { id ->
                        array.add(id)
                    }
                    add("studysiteIds", array)
                }

                // When a caller passes neither paging argument, the defaults are sent as skipCount
                // 0 and maxResultCount 5.
                addProperty("skipCount", skipCount)
                addProperty("maxResultCount", maxResultCount)
            }
            ApiServiceHolder.getApiService().recommendCompaniesByFilter(body)
        }
    }

    /**
     * 获取试验系统类型列表（用于筛选）
     */
    suspend fun getTrialSystemList(
    ): List<TestSystemBean> {
        // No body is built for this call; the returned list is passed back unchanged from request.
        return request {
            ApiServiceHolder.getApiService().getTrialSystemTypes()
        }
    }
}
