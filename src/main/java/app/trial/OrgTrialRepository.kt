/*
 * Reads clinical trial data from the shared API service. It gets paged trial lists by keyword, by
 * service, or by a wide set of optional filters. It also gets stage and state statistics and
 * frequently used indication classifications for a given id. Each method forwards its arguments
 * unchanged to a single API call inside the inherited api block, and the class holds no state of
 * its own.
 */
package app.trial

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.NormalSymptomBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.TrialStageResBean
import com.sollanix.application.bean.TrialStateResBean

class OrgTrialRepository : BaseRepository() {

    // 按关键词分页获取企业临床试验列表
    suspend fun getCompanyTrials(
        keyword: String?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<TrialBean> = api { ApiServiceHolder.getApiService().searchCdeProjectPages(keyword, skipCount, maxResultCount) }

    // 按服务分页获取企业临床试验列表
    suspend fun getCompanyServiceTrials(
        keyword: String?,
        serviceId: String?,
        studyStatus: Int?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<TrialBean> = api { ApiServiceHolder.getApiService().getClaimTrialPagedList(keyword, serviceId, studyStatus, skipCount, maxResultCount) }

    /**
     * Every filter is nullable and passed by position, so the order here must match the API
     * method's parameter order, or values land in the wrong filter. investigatorId defaults to
     * null, so callers may leave it out.
     */
    suspend fun getTrials(
        id: String?,
        sponsorName: String?,
        registrationNo: String?,
        cdeProjectStatus: Int?,
        studyStatus: String?,
        recruitStatus: String?,
        studyPhase: String?,
        researcherMappingStatus: Boolean?,
        sorting: String?,
        skipCount: Int?,
        maxResultCount: Int?,
        investigatorId: String? = null
    ): BaseListBean<TrialBean> = api {
        ApiServiceHolder.getApiService().getCdeProjectsPaged(
            id,
            sponsorName,
            registrationNo,
            cdeProjectStatus,
            studyStatus,
            recruitStatus,
            studyPhase,
            researcherMappingStatus,
            sorting,
            skipCount,
            maxResultCount,
            investigatorId

        )
    }



    // 获取各个试验阶段统计数据
    suspend fun getTrialStage(id: String): TrialStageResBean = api { ApiServiceHolder.getApiService().getCdeStageStatistics(id) }

    // 获取试验状态统计数据
    suspend fun getTrialState(id: String): TrialStateResBean = api { ApiServiceHolder.getApiService().getCdeStateStatistics(id) }

    /**
     * Unlike the list queries, this takes no skip or count arguments and returns a plain List for
     * the id rather than a BaseListBean.
     */
    suspend fun getNormalSymptoms(id: String): List<NormalSymptomBean> =
        api { ApiServiceHolder.getApiService().getFrequentlyUsedIndicationClassifications(id) }
}
