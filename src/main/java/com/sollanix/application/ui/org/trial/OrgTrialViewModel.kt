/*
 * Loads trial data for the org trial screen through OrgTrialRepository and publishes each response
 * into a MutableResult that observers watch. Single-shot queries for symptoms, stage, state and
 * the sorted trial list each write their own result, and refreshAll fires all four for one id.
 * Three paged queries share the pageIndex counter and companyTrialsResult. A call without
 * load-more restarts at page 0, and a load-more call asks for the page after the last one stored.
 * Every request runs inside launch from BaseViewModel.
 */
package com.sollanix.application.ui.org.trial

import app.trial.OrgTrialRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.NormalSymptomBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.TrialStageResBean
import com.sollanix.application.bean.TrialStateResBean
import com.sollanix.lylib.base.BaseViewModel

open class OrgTrialViewModel : BaseViewModel() {
    /**
     * 查询试验列表
     * @param id ID
     * @param sponsorName 申办方名称
     * @param registrationNo 注册编号
     * @param cdeProjectStatus CDE项目状态
     * @param studyStatus 临床试验状态
     * @param recruitStatus 招募状态
     * @param studyPhase 研究阶段
     * @param researcherMappingStatus 研究者映射状态
     * @param sorting 排序（默认 UpdateTime DESC）
     * @param skipCount 跳过数量
     * @param maxResultCount 最大结果数量
     */
    fun getNewTrials(
        id: String,
        sponsorName: String? = null,
        registrationNo: String? = null,
        cdeProjectStatus: Int? = null,
        studyStatus: String? = null,
        recruitStatus: String? = null,
        studyPhase: String? = null,
        researcherMappingStatus: Boolean? = null,
        sorting: String = "UpdateTime DESC",
        skipCount: Int? = null,
        maxResultCount: Int? = null,
    ){
        // Unlike getTrials, this sends the whole repository response unchanged to trialListResult
        // and never touches pageIndex; with the defaults, skip and max counts go as null and
        // sorting as "UpdateTime DESC".
        launch {
            trialListResult.setValue(
                repository.getTrials(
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
                    maxResultCount
                )
            )
        }
    }


    /**
     * Created on first access, which happens inside the first launched request rather than at
     * construction.
     */
    private val repository: OrgTrialRepository by lazy { OrgTrialRepository() }
    val normalSymptomsResult = MutableResult<List<NormalSymptomBean>>()
    val trialListResult = MutableResult<BaseListBean<TrialBean>>()
    val companyTrialsResult = MutableResult<BaseListBean<TrialBean>>()
    val trialStageResult = MutableResult<TrialStageResBean>()
    val trialStateResult = MutableResult<TrialStateResBean>()

    /**
     * Zero-based page last loaded by getCompanyTrials, getCompanyServiceTrials or getTrials; all
     * three read and write it, so a load-more in one continues from the page another set.
     */
    private var pageIndex = 0
    /**
     * Used both as the request size and as the skip step, so page n skips n * 20 items.
     */
    private val pageSize = 20


    // 根据ID查询常见症状
    fun getNormalSymptoms(id: String) {
        launch {
            normalSymptomsResult.value = repository.getNormalSymptoms(id)
        }
    }

    // 获取研究阶段
    fun getTrialStage(id: String) {
        launch {
            trialStageResult.value = repository.getTrialStage(id)
        }
    }

    // 获取状态
    fun getTrialState(id: String) {
        launch {
            trialStateResult.value = repository.getTrialState(id)
        }
    }

    /**
     * Issues four independent requests for the same id, each writing its own result, so observers
     * cannot rely on the order in which they arrive; getNewTrials runs with its defaults.
     */
    fun refreshAll(id: String) {
        getNormalSymptoms(id)
        getTrialStage(id)
        getTrialState(id)
        getNewTrials(id)
    }

    fun getCompanyTrials(
        keyword: String?,
        isLoadMore: Boolean?,
    ) {
        launch {
            // Any isLoadMore other than true, including null, restarts at page 0; with pageIndex 2
            // a load-more gives nextIndex 3, skipCount 60 and maxResultCount 20.
            val nextIndex = if (isLoadMore == true) {
                pageIndex + 1
            } else {
                0
            }
            val respBean = repository.getCompanyTrials(
                keyword,
                nextIndex * pageSize,
                pageSize
            )
            // The counter advances only after the repository call returns, so a request that does
            // not complete leaves pageIndex at the last page stored.
            pageIndex = nextIndex
            // Rebuilds the list bean with the caller's isLoadMore flag, null included, so
            // observers receive that flag alongside the items and total count.
            companyTrialsResult.value = BaseListBean(
                respBean.items,
                respBean.totalCount,
                isLoadMore
            )
        }
    }


    fun getCompanyServiceTrials(
        keyword: String?,
        serviceId: String,
        studyStatus: Int? = null,
        isLoadMore: Boolean? = false,
    ) {
        launch {
            // Same paging as getCompanyTrials, with serviceId and the optional studyStatus filter
            // added; results go to the same companyTrialsResult.
            val nextIndex = if (isLoadMore == true) {
                pageIndex + 1
            } else {
                0
            }
            val respBean = repository.getCompanyServiceTrials(
                keyword,
                serviceId,
                studyStatus,
                nextIndex * pageSize,
                pageSize
            )
            pageIndex = nextIndex
            companyTrialsResult.value = BaseListBean(
                respBean.items,
                respBean.totalCount,
                isLoadMore
            )
        }
    }

    /**
     * getTrials 方法用于获取研究试验项目列表。
     *
     * @param id ID
     * @param sponsorName 申办方名称
     * @param registrationNo 注册编号
     * @param cdeProjectStatus CDE项目状态
     * @param studyStatus 临床试验状态
     * @param recruitStatus 招募状态
     * @param studyPhase 研究阶段
     * @param researcherMappingStatus 研究者映射状态
     * @param isLoadMore 是否加载更多
     * @param investigatorId 研究者ID
     */
    fun getTrials(
        id: String? = null,
        sponsorName: String? = null,
        registrationNo: String? = null,
        cdeProjectStatus: Int? = null,
        studyStatus: String? = null,
        recruitStatus: String? = null,
        studyPhase: String? = null,
        researcherMappingStatus: Boolean? = null,
        isLoadMore: Boolean? = false,
        investigatorId: String? = null,
    ) {
        launch {
            val nextIndex = if (isLoadMore == true) {
                pageIndex + 1
            } else {
                0
            }
            // Named arguments set the paging; sorting is sent as null here, unlike the "UpdateTime
            // DESC" default of getNewTrials, and investigatorId is passed through.
            val respBean = repository.getTrials(
                id,
                sponsorName,
                registrationNo,
                cdeProjectStatus,
                studyStatus,
                recruitStatus,
                studyPhase,
                researcherMappingStatus,
                sorting = null,
                maxResultCount = pageSize,
                skipCount = nextIndex * pageSize,
                investigatorId = investigatorId
            )
            pageIndex = nextIndex
            // Shares companyTrialsResult with the two company queries, so whichever of them
            // assigns last sets the value observers see.
            companyTrialsResult.value = BaseListBean(
                respBean.items,
                respBean.totalCount,
                isLoadMore
            )
        }
    }

}
