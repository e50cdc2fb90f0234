/*
 * Wraps the ranking endpoints of the shared API service in suspend calls, each run through the
 * base class's request helper. Paging works by item offset and page size, not page number. Company
 * ranking turns null province, company province and keyword into empty strings but passes the
 * category through as given, while the organisation and researcher calls pass every argument
 * unchanged.
 */
package app.rank

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.bean.ResearcherBean

/**
 * 排行榜：企业、机构与研究者排行，以及企业服务类型
 */
class RankRepository : BaseRepository() {

    /**
     * Loads the service types offered as categories for the company ranking.
     */
    suspend fun fetchGoodsServicesTypes(): List<GoodsServicesTypeBean> = request {
        ApiServiceHolder.apiService.getServiceTypes()
    }

    /**
     * start is an item offset; category is the service type, keyWords filters by name.
     */
    suspend fun fetchCompanyRank(
        province: String?,
        companyProvince: String?,
        sortType: Int?,
        start: Int,
        pageSize: Int,
        category: String?,
        keyWords: String?,
        businessType: Int?
    ): BaseListBean<CompanyDetailBean> = request {
        // Named arguments map the app's terms to the API's: start becomes skipCount, pageSize
        // maxResultCount, category serviceType and keyWords filter.
        ApiServiceHolder.apiService.getCompanyLeaderboards(
            province = province ?: "",
            sortType = sortType,
            companyProvince = companyProvince ?: "",
            serviceType = category,
            skipCount = start,
            maxResultCount = pageSize,
            filter = keyWords ?: "",
            businessType = businessType
        )
    }

    suspend fun fetchOrgRank(
        province: String?,
        industry: String?,
        start: Int,
        pageSize: Int,
        keyWords: String?
    ): List<OrgRankBean> = request {
        // Arguments are passed by position, so their order must match the service method's
        // parameter order.
        ApiServiceHolder.apiService.getStudysiteLeaderboards(province, industry, start, pageSize, keyWords)
    }

    suspend fun fetchResearcherRank(
        province: String?,
        industry: String?,
        start: Int,
        pageSize: Int,
        keyWords: String?
    ): List<ResearcherBean> = request {
        // Uses the same positional mapping as fetchOrgRank, so it has the same ordering rule.
        ApiServiceHolder.apiService.getInvestigatorLeaderboards(province, industry, start, pageSize, keyWords)
    }
}
