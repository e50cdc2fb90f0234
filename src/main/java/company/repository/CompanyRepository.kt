package company.repository

import app.api.ApiServiceHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ClaimTrialStatisticsBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.ContactsResBean
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.GoodsServicesSubmitBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.ProjectExperienceStatisticBean
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.ServiceOrgStatisticBean
import com.sollanix.application.bean.ServiceStatisticBean
import com.sollanix.application.bean.ServiceStatisticsBean
import com.sollanix.application.bean.TestSystemBean
import upload.UploadRepository

/**
 * @Description 公司
 */
open class CompanyRepository : UploadRepository() {
    /**
     * 获取公司详情
     * @param companyId String
     * @return CompanyDetailBean
     */
    suspend fun getCompanyDetail(companyId: String) = apiCall {
        // This class keeps no state of its own. Each method wraps exactly one service request in
        // apiCall and returns what apiCall gives back.
        ApiServiceHolder.apiService.getCompanyDetail(companyId)
    }

    /**
     * 更新公司
     * @param companyId String
     * @param requestBody JsonObject
     * @return String
     */
    suspend fun setCompanyIntroduction(companyId: String, requestBody: JsonObject) = apiCall {
        // The request body is forwarded as given. No fields are added or checked here, so callers
        // build the full update object themselves.
        ApiServiceHolder.apiService.updateCompany(companyId, requestBody)
    }

    /**
     * 设置服务区域
     * @param companyId String
     * @param requestBody JsonArray
     * @return String
     */
    suspend fun setServiceArea(companyId: String, requestBody: JsonArray) = apiCall {
        // The whole array is sent in one request. Whether an empty array is accepted is left to
        // the service.
        ApiServiceHolder.apiService.setServiceArea(companyId, requestBody)
    }

    //*************************产品与服务*************************//
    /**
     * 获取产品与服务
     * @param companyId String
     * @return GoodsServicesBean
     */
    suspend fun getCompanyGoodsServices(companyId: String) = apiCall {
        ApiServiceHolder.apiService.getGoodsServiceBrief(companyId)
    }

    /**
     * 获取产品和服务详情
     * @param servicesId String
     * @return GoodsServicesItemBean
     */
    suspend fun getCompanyGoodsServicesDetail(servicesId: String) = apiCall {
        ApiServiceHolder.apiService.getGoodsService(servicesId)
    }

    /**
     * 删除产品与服务
     * @param companyId String
     * @return String
     */
    suspend fun deleteCompanyGoodsServices(companyId: String) = apiCall {
        ApiServiceHolder.apiService.deleteCompanyService(companyId)
    }

    /**
     * 编辑产品与服务
     * @param companyId String
     * @param bean GoodsServicesSubmitBean
     * @return GoodsServicesItemBean
     */
    suspend fun editCompanyGoodsServices(companyId: String, bean: GoodsServicesSubmitBean) = apiCall {
        ApiServiceHolder.apiService.updateGoodsService(companyId, bean)
    }

    /**
     * 服务类型列表
     * @return List<GoodsServicesTypeBean>
     */
    suspend fun getCompanyGoodsServicesTypes() = apiCall {
        ApiServiceHolder.apiService.getServiceTypes()
    }

    /**
     * 创建产品与服务
     * @param bean GoodsServicesSubmitBean
     * @return GoodsServicesItemBean
     */
    suspend fun createCompanyService(bean: GoodsServicesSubmitBean) = apiCall {
        // No company id is passed separately, so the submit bean itself must identify the owner.
        ApiServiceHolder.apiService.createGoodsService(bean)
    }


    /**
     * 公司排行
     * @param serviceType String
     * @return BaseListBean<CompanyDetailBean>
     */
    suspend fun searchCompanyRank(
        province: String?,
        companyProvince: String?,
        sortType: Int? = null,
        skipCount: Int,
        maxResultCount: Int,
        serviceType: String? = null,
        filter: String?,
        businessType: Int? = null,
    ) =
        apiCall {
            // Named arguments are used because province, companyProvince, serviceType and filter
            // are all strings. With named arguments, a reordered parameter list in the service
            // call cannot silently swap them. The optional sortType, serviceType and businessType
            // are passed through unchanged, null included.
            ApiServiceHolder.apiService.getCompanyLeaderboards(
                province = province,
                sortType = sortType,
                companyProvince = companyProvince,
                serviceType = serviceType,
                skipCount = skipCount,
                maxResultCount = maxResultCount,
                filter = filter,
                businessType = businessType
            )
        }

    /**
     * 获取公司下研究服务的项目经验统计
     * @param companyServiceId String 公司服务ID
     * @return ProjectExperienceStatisticBean
     */
    suspend fun getProjectExperienceStatistics(
        companyServiceId: String
    ) = apiCall {
        ApiServiceHolder.apiService.getProjectExperienceStatistics(companyServiceId)
    }

    /**
     * 获取公司下研究服务全流程临床统计
     * @param companyId String
     * @param serviceType String
     * @return List<ServiceStatisticsBean>
     */
    suspend fun getServiceContentStatistics(
        companyId: String,
        serviceType: String,
    ) = apiCall {
        // Both arguments are strings passed by position, so companyId must stay first.
        ApiServiceHolder.apiService.getServiceSettingsInfo(companyId, serviceType)
    }


    /**
     * 获取公司下研究服务全流程临床统计
     * @param companyServiceId String 公司服务ID
     * @return ServiceStatisticBean
     */
    suspend fun getServiceTabStatistic(
        companyServiceId: String
    ) = apiCall {
        ApiServiceHolder.apiService.getServiceItemStatistics(companyServiceId)
    }

    /**
     * 获取服务适应症列表
     * @param id String
     * @param name String
     * @param skipCount Int
     * @param maxResultCount Int
     * @return BaseListBean<IndicationBean>
     */
    suspend fun searchCompanyServiceIndication(
        id: String,
        name: String,
        skipCount: Int,
        maxResultCount: Int
    ) = apiCall {
        // The arguments are positional. Both Int values compile in either order, so skipCount must
        // stay before maxResultCount. For example, skipCount 40 with maxResultCount 20 asks for
        // items 41 to 60.
        ApiServiceHolder.apiService.getIndicationPagedList(id, name, skipCount, maxResultCount)
    }

    /**
     * 获取服务产品列表
     * @param id String
     * @param name String
     * @param skipCount Int
     * @param maxResultCount Int
     * @return BaseListBean<ResearchProductBean>
     */
    suspend fun searchCompanyServiceProduct(
        id: String,
        name: String,
        skipCount: Int,
        maxResultCount: Int
    ) = apiCall {
        // The arguments follow the same positional order as the indication search: id, name,
        // skipCount, maxResultCount.
        ApiServiceHolder.apiService.getResearchProductPagedList(id, name, skipCount, maxResultCount)
    }

    /**
     * 获取服务试验系统列表
     * @param companyServiceId String
     * @return List<TestSystemBean>
     */
    suspend fun getTrialSystemList(
        companyServiceId: String
    ) = apiCall {
        ApiServiceHolder.apiService.getTrialSystemList(companyServiceId)
    }

    /**
     * 获取服务子项统计
     * @param companyServiceId String
     * @return ServiceOrgStatisticBean
     */
    suspend fun getServiceOrgStatistics(
        companyServiceId: String
    ) = apiCall {
        ApiServiceHolder.apiService.getServiceStudysiteStatistics(companyServiceId)
    }

    /**
     * 获取服务合作机构列表（首页，最多1000条）
     * @param companyServiceId String
     * @param keyword String
     * @return BaseListBean<OrgCooperation>
     */
    suspend fun getCompanyServiceOrg(
        companyServiceId: String,
        keyword: String
    ) = apiCall {
        // Only one request is made, with skipCount 0 and maxResultCount 1000, so at most the first
        // 1000 entries are returned. Entries past that are never fetched, and the keyword filter
        // runs only within that single page.
        ApiServiceHolder.apiService.getServiceStudysitePagedList(companyServiceId, keyword, 0, 1000)
    }

    /**
     * 获取 - 机构合作列表（产品与服务根据提供服务筛选）
     * @param name String 服务的名称 例如：研究服务
     * @param province String 省份名称
     * @return List<OrgCooperation>
     */
    suspend fun getServicesOrgCooperationList(
        name: String,
        province: String
    ) = apiCall {
        // The service name and province are passed through as given. No paging parameters are
        // sent, so the full list comes back in one response.
        ApiServiceHolder.apiService.getCompanyCooperationStudysites(name, province)
    }

    /**
     * 获取 - 机构合作列表（产品与服务根据提供服务筛选）
     * @param name String 服务的名称 例如：研究服务
     * @param skipCount Int
     * @param maxResultCount Int
     * @return BaseListBean<OrgCooperation>
     */
    suspend fun getServicesOrgCooperationListPaged(
        name: String,
        skipCount: Int,
        maxResultCount: Int
    ) = apiCall {
        // The arguments are positional. skipCount is the offset and maxResultCount is the page
        // size, so swapping them still compiles.
        ApiServiceHolder.apiService.getServicesOrgCooperationListPaged(name, skipCount, maxResultCount)
    }

    /**
     * 获取服务认领试验统计信息
     * @param companyServiceId String 公司服务ID
     * @return ClaimTrialStatisticsBean
     */
    suspend fun getClaimTrialStatistics(companyServiceId: String) = apiCall {
        ApiServiceHolder.apiService.getClaimTrialStatistics(companyServiceId)
    }

    /**
     * 根据名称或id获取（产品与服务-机构合作--）联系人信息
     * @param countryId String 机构id
     * @param type String
     * @return ContactsResBean
     */
    suspend fun getOrgContactsById(countryId: String, type: String) = apiCall {
        // Only countryId and type come from the caller. The third argument is always fixed here,
        // so every caller gets the same value for it.
        ApiServiceHolder.apiService.getOrgContactsById(countryId, type, "")
    }

}
