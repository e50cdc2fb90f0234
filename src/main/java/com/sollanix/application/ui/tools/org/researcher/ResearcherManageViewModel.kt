/*
 * Holds the state for the researcher management screen. Each public method starts a coroutine
 * through a base-class launch helper, awaits one or two repository calls and posts the outcome
 * into one of the MutableResult fields that pages observe. The two list loaders share one page
 * counter, so calling one after the other continues or resets the same count. Only
 * saveResearcherInfo reports failures through an error callback; the other requests use plain
 * launch.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.content.Context
import network.ApiError
import app.researcher.ResearcherManageRepository
import app.util2.FileUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.UploadExcelResBean
import com.sollanix.lylib.base.BaseViewModel

class ResearcherManageViewModel : BaseViewModel() {
    /**
     * Receives the lists from getResearchers; getResearchersPaged writes to pagedPages instead.
     */
    val pages = MutableResult<BaseListBean<ResearcherBean>>()

    // 带分页的研究者列表（支持 sorting 参数）
    val pagedPages = MutableResult<BaseListBean<ResearcherBean>>()
    val saveResult = MutableResult<ResearcherBean?>()
    val bindResult = MutableResult<ResearcherBean?>()

    /** 研究者解绑的结果：页面观察它，但没有哪个请求写入它。 */
    val unbindResult = MutableResult<ResearcherBean?>()
    val researcherDetail = MutableResult<ResearcherBean?>()
    val downloadPath = MutableResult<String?>()
    val uploadExcelResult = MutableResult<UploadExcelResBean?>()
    private val repository: ResearcherManageRepository by lazy { ResearcherManageRepository() }
    /**
     * Index of the last page that loaded successfully, shared by both list loaders; 0 means the
     * first page.
     */
    private var page: Int = 0
    private val pageSize = 20
    fun saveResearcherInfo(
        id: String, avatar: String? = null,
        identityUserId: String? = null,
        phone: String? = null,
        email: String? = null,
        hospitalDepartmentId: String? = null,
        specialty: String? = null,
        personalProfile: String? = null,
        error: (ApiError) -> Unit
    ) {
        // The avatar upload runs first because the text of its response is passed as the avatar
        // value to saveResearcherInfo. A null or empty avatar skips the upload and sends null.
        launchWithErrorCallback({

            val uploadRes = if (avatar.isNullOrEmpty()) null else
                repository.upload(filePath = avatar)
            val res = repository.saveResearcherInfo(
                id,  uploadRes?.string(), identityUserId,
                phone, email, hospitalDepartmentId, specialty, personalProfile
            )
            saveResult.value = res
        }, error)
    }
    fun uploadExcel(id: String,path:String) {
        launch {
            val res = repository.uploadExcel(id, path)
            uploadExcelResult.value = res
        }
    }
    fun bindResearcher(id: String, identityUserId: String) {
        launch {
            val res = repository.bindResearcher(id, identityUserId)
            bindResult.value = res
        }
    }
    fun downloadExcel(context: Context,id: String,fileName:String?) {
        launch {
            val res = repository.downloadExcel(id)
            // With fileName null and id "42", the name becomes "42.xlsx"; a given fileName also
            // gets .xlsx appended.
            val fullFileName= "${fileName?:id}.xlsx"
           // On API level R (30) and later, the bytes are saved through MediaStore with the xlsx
           // MIME type; older versions use FileUtils.saveToDownloads. Whatever the helper returns,
           // null included, is posted to downloadPath.
           downloadPath.value= if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                FileUtils.saveToMediaStore(
                    context,
                    res.bytes(),
                    fullFileName,
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                )
            } else {
                FileUtils.saveToDownloads(
                    res.bytes(),
                    fullFileName
                )
            }
        }
    }
    /**
     * 获取研究者列表
     * @param id 组织ID
     * @param name 研究者名称
     * @param hospitalDepartmentId 医院部门ID
     * @param isSettled 是否已入驻
     * @param isLoadMore 是否加载更多
     */
    fun getResearchers(
        id: String, name: String? = null,
        hospitalDepartmentId: String? = null,
        isSettled: Boolean? = null, isLoadMore: Boolean = false
    ) {
        launch {
            // The next page is kept only once its request succeeds, so a failed load-more asks
            // for the same page again.
            val nextPage = if (isLoadMore) page + 1 else 0
            // Sorting is fixed to "initial" on this path. limit is nextPage times 20, so a first
            // load sends 0, the first load-more sends 20 and the next one sends 40.
            val res = repository.queryResearchers(
                organizationId = id, hospitalDepartmentId = hospitalDepartmentId,
                researcherName = name, isSettled = isSettled,
                sorting = "initial",
                limit = nextPage * pageSize, pageSize = pageSize
            )
            page = nextPage
            // The flag on the result tells observers whether this list is a further page or a
            // fresh first page.
            res.loadMore = isLoadMore
            pages.value = res
        }
    }

    /**
     * 获取研究者列表（带分页与排序）
     * @param id 组织ID
     * @param name 研究者名称
     * @param sorting 排序方式
     * @param isSettled 是否入驻
     * @param isLoadMore 是否为加载更多
     */
    fun getResearchersPaged(
        id: String,
        name: String? = null,
        sorting: String? = null,
        isSettled: Boolean? = null,
        isLoadMore: Boolean = false
    ) {
        launch {
            // A call without isLoadMore resets the shared counter to 0 for both lists. As in
            // getResearchers, the next page is kept only once its request succeeds.
            val nextPage = if (isLoadMore) page + 1 else 0
            val res = repository.queryResearchers(
                organizationId = id,
                hospitalDepartmentId = null,
                researcherName = name,
                isSettled = isSettled,
                sorting = sorting,
                limit = nextPage * pageSize,
                pageSize = pageSize
            )
            page = nextPage
            res.loadMore = isLoadMore
            pagedPages.value = res
        }
    }
}
