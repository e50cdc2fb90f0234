/*
 * Gives the document detail screen suspend functions that each fetch the ApiService from
 * ApiServiceHolder, wrap one call in the inherited apiCall helper and return its result. Detail,
 * delete, download check, download and coupon count pass the id straight through. Read-record,
 * marker and share creation each build the same JSON body of entityType "Document" plus the
 * caller's metadata. Rating and deletion calls pass entity type and id as path-style arguments.
 * The repository keeps no state between calls, so they can be made in any order.
 */
package app.document.detail

import app.api.ApiServiceHolder
import com.google.gson.JsonObject
import com.sollanix.application.bean.CouponTaskCountBean
import com.sollanix.application.bean.DocDownloadCheckBean
import com.sollanix.application.bean.DocReportBean
import com.sollanix.application.bean.DocumentBean
import app.base.BaseRepository

/**
 *  description: 文档详情页数据源
 */
class DocDetailRepository : BaseRepository() {

    suspend fun docDetail(id: String): DocumentBean = apiCall { ApiServiceHolder.getApiService().getDocumentWithDetails(id) }
    suspend fun deleteDoc(id: String): String = apiCall { ApiServiceHolder.getApiService().deleteDocument(id) }
    suspend fun getCouponTaskCount(documentId: String, operationType: Int): CouponTaskCountBean = apiCall {
        ApiServiceHolder.getApiService().getOperationCouponLimit(documentId, operationType)
    }
    /**
     * The return type is left to inference from apiCall and downloadDocument, so callers get
     * whatever type that endpoint declares.
     */
    suspend fun downloadDoc(id: String) = apiCall {
        ApiServiceHolder.getApiService().downloadDocument(id)
    }
    suspend fun docDownloadCheck(id: String): DocDownloadCheckBean = apiCall {
        ApiServiceHolder.getApiService().checkDocumentDownload(id)
    }

    /**
     * Null arguments are not skipped: Gson's addProperty stores a null as a JSON null entry, so
     * the body always carries all seven keys.
     */
    suspend fun docAddRead(
        entityId: String?,
        entityCreatorId: String?,
        name: String?,
        documentTypeText: String?,
        contentTypeText: String?,
        pageCount: Int?
    ): DocReportBean = apiCall {
        val bean = JsonObject()
        bean.addProperty("entityType", "Document")
        bean.addProperty("entityId", entityId)
        bean.addProperty("entityCreatorId", entityCreatorId)
        bean.addProperty("name", name)
        bean.addProperty("documentTypeText", documentTypeText)
        bean.addProperty("contentTypeText", contentTypeText)
        bean.addProperty("pageCount", pageCount)
        ApiServiceHolder.getApiService().createRecord(bean)
    }

    /**
     * The entity type is fixed to "Document", the same value docAddRead writes into its body.
     */
    suspend fun deleteDocRead(entityId: String): String = apiCall {
        ApiServiceHolder.getApiService().deleteRecord("Document", entityId)
    }

    /**
     * Builds the same body as docAddRead and docShare but posts it to createMarker, so a field
     * change has to be made in all three.
     */
    suspend fun docMark(
        entityId: String?,
        entityCreatorId: String?,
        name: String?,
        documentTypeText: String?,
        contentTypeText: String?,
        pageCount: Int?
    ): String = apiCall {
        val bean = JsonObject()
        bean.addProperty("entityType", "Document")
        bean.addProperty("entityId", entityId)
        bean.addProperty("entityCreatorId", entityCreatorId)
        bean.addProperty("name", name)
        bean.addProperty("documentTypeText", documentTypeText)
        bean.addProperty("contentTypeText", contentTypeText)
        bean.addProperty("pageCount", pageCount)
        ApiServiceHolder.getApiService().createMarker(bean)
    }

    /**
     * The default entity type matches the one docMark sends, so deleteMark(entityId = id) targets
     * the same kind of marker.
     */
    suspend fun deleteMark(entityType: String = "Document", entityId: String): String = apiCall {
        ApiServiceHolder.getApiService().deleteMarker(entityType, entityId)
    }

    suspend fun docRate(entityType: String, entityId: String, starCount: Int): String = apiCall {
        val bean = JsonObject()
        // The count is sent as a JSON string, so starCount 4 becomes "starCount": "4", not the
        // number 4.
        bean.addProperty("starCount", "$starCount")
        ApiServiceHolder.getApiService().updateRating(entityType, entityId, bean)
    }

    /**
     * Reuses the read-record body and returns the same DocReportBean type as docAddRead, posted to
     * createShare.
     */
    suspend fun docShare(
        entityId: String?,
        entityCreatorId: String?,
        name: String?,
        documentTypeText: String?,
        contentTypeText: String?,
        pageCount: Int?
    ): DocReportBean = apiCall {
        val bean = JsonObject()
        bean.addProperty("entityType", "Document")
        bean.addProperty("entityId", entityId)
        bean.addProperty("entityCreatorId", entityCreatorId)
        bean.addProperty("name", name)
        bean.addProperty("documentTypeText", documentTypeText)
        bean.addProperty("contentTypeText", contentTypeText)
        bean.addProperty("pageCount", pageCount)
        ApiServiceHolder.getApiService().createShare(bean)
    }
}
