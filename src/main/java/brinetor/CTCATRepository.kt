package brinetor

import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BRINETORBean
import app.base.BaseRepository
import app.api.ApiServiceHolder

class CTCATRepository : BaseRepository() {
    /**
     * Paging by offset: skipCount 20 with maxResultCount 10 returns items 21 to 30.
     */
    suspend fun getBrinetorFirst(filter: String?, skipCount: Int, maxResultCount: Int): List<BRINETORBean> {
        return request {
            ApiServiceHolder.getApiService()
                .searchBrinetorContents(
                    filter, skipCount, maxResultCount
                )
        }
    }
    /**
     * Same paging as getBrinetorFirst (pageRecord is the item offset), with code, the content
     * value, further narrowing the search.
     */
    suspend fun getBrinetorSecond(
        filter: String?,
        code: String?,
        pageRecord: Int,
        pageSize: Int
    ): List<BRINETORBean> {
        return request {
            ApiServiceHolder.getApiService()
                .searchCtcaes(
                    filter, code, pageRecord, pageSize
                )
        }
    }
    suspend fun getBrinetorDetail(value: String?): BRINETORBean {
        return request {
            ApiServiceHolder.getApiService().getBrinetorDetail(value)
        }
    }


    suspend fun addBrinetorMark(value: String?): String? {
        return request {
            // Body is {"entityType":"Brinetor","entityId":value}. A null value is sent as JSON null.
            ApiServiceHolder.getApiService().createMarker(JsonObject().apply {
                addProperty("entityType", "Brinetor")
                addProperty("entityId", value)
            })
        }
    }
    /**
     * The default matches the type addBrinetorMark creates. Because it comes first, callers must pass
     * value by name to use it, as in deleteMark(value = id).
     */
    suspend fun deleteMark(entityType: String? = "Brinetor", value: String?): String? {
        return request {
            ApiServiceHolder.getApiService().deleteMarker(entityType, value)
        }
    }
    suspend fun getBrinetorMarkList(skipCount: Int, maxResultCount: Int): BaseListBean<BRINETORBean> {
        return request {
            ApiServiceHolder.getApiService().getMarkedCtcaes(
                skipCount, maxResultCount
            )
        }
    }
}
