/*
 * A view model that fetches paged lists, a detail record and bookmark state from CTCATRepository
 * and posts each result into its own MutableResult for the screen to observe. The list loaders
 * turn a zero-based page number into a row offset of page times pageSize and pass on the caller's
 * loadMore flag. Mark changes report through likeResult on success, and through a toast plus
 * markErrorResult on failure.
 */
package com.sollanix.application.ui.tools.brinetor

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.bean.LikeResBean
import com.sollanix.lylib.base.BaseViewModel
import brinetor.CTCATRepository
import app.util.ToastUtils
import network.ApiError

class BRINETORViewModel : BaseViewModel() {

    private val repository: CTCATRepository by lazy { CTCATRepository() }
    private val pageSize = 20
    val firstPageResult = MutableResult<BaseListBean<BRINETORBean>>()
    val secondPageResult = MutableResult<BaseListBean<BRINETORBean>>()
    val detailResult = MutableResult<BRINETORBean>()
    val markListResult = MutableResult<BaseListBean<BRINETORBean>>()
    val likeResult = MutableResult<LikeResBean>()
    val markErrorResult = MutableResult<ApiError>()
    var searchAllResult=MutableResult<List<BRINETORBean>>()

    fun addMark(value: String) {
        launchNotCatchErrorLiveData({
            repository.addBrinetorMark(value)
            likeResult.value = LikeResBean(value, isLike = true, currentCount = 0)
        }, {
            // A failure shows a toast and is also posted to markErrorResult.
            ToastUtils.showToast(it.errorMessage)
            markErrorResult.value = it
        })
    }

    fun deleteMark(value: String, position: Int = -1) {
        launchNotCatchErrorLiveData({
            repository.deleteMark(value = value)
            // Here currentCount carries the caller's list position rather than a count, defaulting
            // to -1 when no position is given.
            likeResult.value = LikeResBean(value, isLike = false, currentCount = position)
        }, {
            ToastUtils.showToast(it.errorMessage)
            markErrorResult.value = it
        })
    }

    fun loadBrinetorDetail(value: String) {
        launch {
            detailResult.value = repository.getBrinetorDetail(value)
        }
    }

    fun loadFirstPage(
        filter: String?,
        currentPage: Int,
        isLoadMore: Boolean
    ) {
        launch {
            // skipCount is a zero-based row offset: page 0 starts at row 0, page 2 with pageSize
            // 20 starts at row 40.
            val res = repository.getBrinetorFirst(
                filter, skipCount = currentPage * pageSize, maxResultCount = pageSize
            )
            // pageCount is the number of rows actually returned, so a last page of 7 rows gives 7,
            // not 20.
            val bean =
                BaseListBean(list = res, pageCount = res.size, loadMore = isLoadMore)
            firstPageResult.value = bean
        }
    }
    //显示全部Ctcae搜索词
    fun loadAllSearch(){
        launch {
            // Fetches up to 10000 entries from offset 0 with no filter or code, and posts the
            // plain list without a BaseListBean wrapper.
            searchAllResult.value=repository.getBrinetorSecond(filter = null, code = null, pageRecord = 0, pageSize =  10000)
        }
    }

    fun loadSecondPage(
        filter: String? = null,
        contentValue: String? = null,
        currentPage: Int,
        isLoadMore: Boolean
    ) {
        launch {
            // Uses the same offset rule as loadFirstPage, but the repository takes it as
            // pageRecord, and contentValue is passed as code.
            val res = repository.getBrinetorSecond(
                filter, code=contentValue, pageRecord = currentPage * pageSize, pageSize = pageSize
            )
            val bean =
                BaseListBean(list = res, pageCount = res.size, loadMore = isLoadMore)
            secondPageResult.value = bean
        }
    }

    fun loadMarkList(currentPage: Int, isLoadMore: Boolean) {
        launch {
            // The repository already returns a BaseListBean here, so only its loadMore flag is
            // overwritten before posting.
            val bean = repository.getBrinetorMarkList(
                skipCount = currentPage * pageSize, maxResultCount = pageSize
            )
            bean.loadMore = isLoadMore
            markListResult.value = bean
        }
    }
}
