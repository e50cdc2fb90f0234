/*
 * Wraps the backend's user media file endpoints: paged listing, deletion by path and an update
 * from a prebuilt JSON body, each sent through the call helper inherited via the upload repository
 * base.
 */
package app.renledor

import app.api.ApiServiceHolder
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.SubmitResBean
import upload.UploadRepository

class RenleDorRepository : UploadRepository() {

    /**
     * Both paging arguments may be null and are handed to the request unchanged.
     */
    suspend fun getRenleDorList(skipCount: Int?, maxResultCount: Int?): BaseListBean<RenleDorBean> {
        return call { ApiServiceHolder.instance().getUserMediaFilesList(skipCount, maxResultCount) }
    }

    suspend fun deleteRenleDor(path: String): SubmitResBean {
        return call { ApiServiceHolder.instance().deleteUserMediaFileByPath(path) }
    }

    suspend fun putRenleDor(requestBody: JsonObject): RenleDorBean {
        return call { ApiServiceHolder.instance().updateUserMediaFileByPath(requestBody) }
    }
}
