/*
 * Gathers the API calls behind the document home page and the user's document lists, each wrapped
 * in the inherited request helper and returning the parsed bean. The home-page fetches take a
 * takeCount and return plain lists. The per-user lists take skipCount and maxResultCount and
 * return BaseListBean pages.
 */
package repository

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.DocCouponBean
import com.sollanix.application.bean.DocDownloadDynamicBean
import com.sollanix.application.bean.DocTaskBean
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.bean.MineDocCouponBean

/**
 * 文档首页与“我的文档”：分类、热门、最新文档，下载动态，优惠券与任务
 */
class DocumentRepository : BaseRepository() {

    /**
     * documentCategory and takeCount are forwarded unchanged to the API.
     */
    suspend fun fetchDocByCategory(documentCategory: Int, takeCount: Int): List<DocumentBean> = request {
        ApiServiceHolder.apiService.getDocumentsByCategory(documentCategory, takeCount)
    }

    suspend fun fetchHotDocs(takeCount: Int): List<DocumentBean> = request {
        ApiServiceHolder.apiService.getHotDocuments(takeCount)
    }

    suspend fun fetchNewDocs(takeCount: Int): List<DocumentBean> = request {
        ApiServiceHolder.apiService.getNewestDocuments(takeCount)
    }

    /**
     * Takes no arguments and returns a plain list, not a page.
     */
    suspend fun fetchDownloadDynamics(): List<DocDownloadDynamicBean> = request {
        ApiServiceHolder.apiService.getDocumentDownloadDynamics()
    }

    /**
     * Returns a single bean rather than a list.
     */
    suspend fun getMineDocCoupon(): MineDocCouponBean = request {
        ApiServiceHolder.apiService.getMyDocumentCoupon()
    }

    /**
     * Offset-and-size paging: the third page of 20 is skipCount 40 with maxResultCount 20.
     */
    suspend fun getCouponList(skipCount: Int, maxResultCount: Int): BaseListBean<DocCouponBean> = request {
        ApiServiceHolder.apiService.getDocumentCoupons(skipCount, maxResultCount)
    }

    suspend fun getDocUploadList(skipCount: Int, maxResultCount: Int): BaseListBean<DocumentBean> = request {
        ApiServiceHolder.apiService.getMyUploadedDocuments(skipCount, maxResultCount)
    }

    suspend fun getDocReadList(skipCount: Int, maxResultCount: Int): BaseListBean<DocumentBean> = request {
        ApiServiceHolder.apiService.getMyReadDocuments(skipCount, maxResultCount)
    }

    suspend fun getDocMarkList(skipCount: Int, maxResultCount: Int): BaseListBean<DocumentBean> = request {
        ApiServiceHolder.apiService.getMyMarkedDocuments(skipCount, maxResultCount)
    }

    suspend fun getDocDownloadList(skipCount: Int, maxResultCount: Int): BaseListBean<DocumentBean> = request {
        ApiServiceHolder.apiService.getMyDownloadedDocuments(skipCount, maxResultCount)
    }

    /**
     * The task list takes no paging arguments.
     */
    suspend fun getDocTaskList(): List<DocTaskBean> = request {
        ApiServiceHolder.apiService.getDocumentTasks()
    }
}
