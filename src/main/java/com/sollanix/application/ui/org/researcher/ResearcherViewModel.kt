/*
 * Loads majors, researchers and offices for a study site through ResearcherRepository and posts
 * each response into a MutableResult that the UI observes. Each request runs in a coroutine
 * started by a helper inherited from OrgTrialViewModel. The paged loaders turn a page index or a
 * running count into an offset, fetch, stamp the bean with the load-more flag, then post it.
 * Majors keep separate paging state for recordType 0 and other types, but getRecordResearchers and
 * getOffices reuse pageIndex. Interleaving those calls with recordType 0 majors therefore moves
 * each other's next page.
 */
package com.sollanix.application.ui.org.researcher

import app.data.repository.ResearcherRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.OfficeDetailBean
import com.sollanix.application.bean.OrgMajorItemBean
import com.sollanix.application.bean.OrgOfficeBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.ui.org.trial.OrgTrialViewModel
import network.ApiError

/**
 * Open so screens can subclass it, and it inherits the coroutine launch helpers and trial state
 * from OrgTrialViewModel.
 */
open class ResearcherViewModel : OrgTrialViewModel() {

    /**
     * recordType 0 majors are posted here and every other recordType goes to orgMajorsMoreResult,
     * both by getOrgMajors and by getOrgMajorsMore.
     */
    val orgMajorsResult = MutableResult<BaseListBean<OrgMajorItemBean>>()
    val orgMajorsMoreResult = MutableResult<BaseListBean<OrgMajorItemBean>>()  // 更多数据

    /**
     * pageIndex and count track recordType 0, and the other* pair tracks any other type. pageIndex
     * is also read and written by the researcher and office loaders.
     */
    private var pageIndex = 0
    private var count = 0
    private var otherPageIndex = 0
    private var otherCount = 0

    // default page size when no maxCount is given
    val itemsPerPage = 20


    /**
     * The offset is the page number times the page size. With maxCount null, a load-more from page
     * 1 requests page 2, so the offset is 40 and the limit is 20.
     */
    fun getOrgMajors(
        studysiteId: String,
        recordType: Int,
        isLoadMore: Boolean = false,
        maxCount: Int? = null
    ) {
        launch {
            val curPageIndex = if (isLoadMore) {
                if (recordType == 0) pageIndex + 1
                else otherPageIndex + 1
            } else {
                0
            }

            val curMaxCount = maxCount ?: itemsPerPage
            val bean = researcherRepository.getOrgMajors(
                studysiteId,
                recordType,
                curPageIndex * curMaxCount,
                curMaxCount
            )
            // The index is stored only after the fetch returns, so a request that throws leaves
            // the page where it was.
            if (recordType == 0) pageIndex = curPageIndex else otherPageIndex = curPageIndex
            bean.setLoadMore(isLoadMore)

            if (recordType == 0) {
                // Stores the page size, not the running offset. A following getOrgMajorsMore
                // therefore starts at offset 20 after a default first page.
                count = maxCount ?: itemsPerPage
                orgMajorsResult.setValue(bean)
            } else {
                otherCount = maxCount ?: itemsPerPage
                orgMajorsMoreResult.setValue(bean)
            }
        }
    }

    /**
     * Pages by a running count instead of a page number. A refresh with maxCount 10 fetches offset
     * 0 and sets count to 10, and the next load-more fetches offset 10 and sets count to 20.
     */
    fun getOrgMajorsMore(
        studysiteId: String,
        recordType: Int,
        maxCount: Int,
        isLoadMore: Boolean = true
    ) {
        launch {
            // The page index moves before the fetch and is not rolled back if it fails, and this
            // method never uses it for the offset.
            if (isLoadMore) {
                if (recordType == 0) pageIndex += 1
                else otherPageIndex += 1
            } else {
                if (recordType == 0) {
                    pageIndex = 0
                    count = 0
                } else {
                    otherPageIndex = 0
                    otherCount = 0
                }
            }
            val curCount = if (recordType == 0) count else otherCount
            val bean = researcherRepository.getOrgMajors(studysiteId, recordType, curCount, maxCount)
            bean.setLoadMore(isLoadMore)

            if (recordType == 0) {
                count += maxCount
                orgMajorsResult.setValue(bean)
            } else {
                otherCount += maxCount
                orgMajorsMoreResult.setValue(bean)
            }
        }
    }

    val researchersResult = MutableResult<BaseListBean<ResearcherBean>>()  //研究者
    val researchersMoreResult = MutableResult<BaseListBean<ResearcherBean>>()  // 更多研究者

    /**
     * Pages through the shared pageIndex whatever the recordType. Only the result target depends
     * on recordType.
     */
    fun getRecordResearchers(
        studysiteId: String,
        recordType: Int,
        isLoadMore: Boolean,
        filter: String? = null,
        maxCount: Int? = null
    ) {
        launch {
            val nextIndex = if (isLoadMore) pageIndex + 1 else 0
            val curMaxCount = maxCount ?: itemsPerPage
            val bean = researcherRepository.getRecordResearchers(
                studysiteId,
                recordType,
                filter,
                nextIndex * curMaxCount,
                curMaxCount
            )
            pageIndex = nextIndex
            bean.setLoadMore(isLoadMore)

            if (recordType == 0) {
                researchersResult.setValue(bean)
            } else {
                researchersMoreResult.setValue(bean)
            }
        }

    }

    val orgOfficesResult = MutableResult<List<OrgOfficeBean>>()     //机构科室列表
    val researcherDetailResult = MutableResult<ResearcherBean>()  // 研究详情
    val researcherListResult = MutableResult<List<ResearcherBean>>()
    val researcherTrialsResult = MutableResult<List<TrialBean>>()  // 研究者下的项目列表
    val officeDetailResult = MutableResult<OfficeDetailBean>()
    val createOfficeResult = MutableResult<OfficeDetailBean>()
    val deleteOfficeResult = MutableResult<SubmitResBean>()

    /**
     * Only the detail is fetched, into researcherDetailResult. Errors go to onError instead of the
     * default handling used by launch.
     */
    fun getResearcherDetailAndTrials(id: String, onError: (ApiError) -> Unit) {
        launchWithErrorCallback(
            {
                researcherDetailResult.setValue(researcherRepository.getResearcherDetail(id))
            },
            onError = onError
        )
    }

    fun getResearcherDetail(id: String) {
        launch {
            researcherDetailResult.setValue(researcherRepository.getResearcherDetail(id))
        }
    }

    val officesResult = MutableResult<BaseListBean<OfficeDetailBean>>()
    val researchersAllResult = MutableResult<BaseListBean<ResearcherBean>>()
    /**
     * Sorting by "NamePinyin ASC", and the trailing false, are sent only when maxCount is given.
     * The default page sends null for both.
     */
    fun getOffices(id: String, isLoadMore: Boolean, maxCount: Int? = null) {
        launch {
            val nextIndex = if (isLoadMore) {
                pageIndex + 1
            } else {
                0
            }
            val curMaxCount = maxCount ?: itemsPerPage
            val bean = researcherRepository.getOffices(
                id, nextIndex * curMaxCount, curMaxCount,
                if (maxCount == null) null else "NamePinyin ASC",
                if (maxCount == null) null else false
            )
            pageIndex = nextIndex
            bean.setLoadMore(isLoadMore)
            officesResult.setValue(bean)
        }
    }

    fun getOfficeDetail(id: String) {
        launch {
            officeDetailResult.setValue(researcherRepository.getOfficeDetail(id))
        }
    }

    /**
     * The create and delete calls report failures through the error callback passed to
     * launchNotCatchErrorLiveData.
     */
    fun createOffice(studysiteId: String, name: String, error: (ApiError) -> Unit) {
        launchNotCatchErrorLiveData({
            createOfficeResult.setValue(researcherRepository.createOffice(studysiteId, name))
        }, error)
    }

    fun deleteOffice(id: String, error: (ApiError) -> Unit) {
        launchNotCatchErrorLiveData({
            deleteOfficeResult.setValue(researcherRepository.deleteOffice(id))
        }, error)
    }

    /**
     * Created on the first request from any loader, and then shared by all of them for the life of
     * the view model.
     */
    private val researcherRepository by lazy {
        ResearcherRepository()
    }
}
