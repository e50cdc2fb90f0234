/*
 * Submits a report about an entity and publishes the repository's boolean answer on submitResult.
 * Each attached image is uploaded first. The upload results are gathered into a JSON body along
 * with the other report fields. Errors raised in the launched block are passed to the caller's
 * onPostError callback.
 */
package com.sollanix.application.ui.document.report

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.lylib.base.BaseViewModel
import network.ApiError
import app.report.DocReportRepository

class DocReportViewModel : BaseViewModel() {
    /**
     * The repository is built lazily on first use, so creating the view model does no repository
     * setup.
     */
    private val repositoryLazy = lazy { DocReportRepository() }
    private val repository: DocReportRepository by repositoryLazy
    val submitResult = MutableResult<Boolean>()

    fun docAccusations(
        entityId: String?,
        entityType: String?,
        entityCreatorId: String?,
        accusationContent: String?,
        accusationImgs: List<String>?,
        accusationReason: Int,
        onPostError: (ApiError) -> Unit
    ) {
        launchWithErrorCallback(
            block = {
                val imgUrls = ArrayList<String>()
                if (accusationImgs != null) {
                    // Uploads run one after another in list order, so the n-th entry of the array
                    // matches the n-th image.
                    for (img in accusationImgs) {
                        // 逐张上传举报图片，收集返回结果
                        imgUrls.add(repository.upload("", img, true).string())
                    }
                }
                val param = JsonObject().apply {
                    addProperty("entityId", entityId)
                    addProperty("entityType", entityType)
                    addProperty("entityCreatorId", entityCreatorId)
                    addProperty("accusationContent", accusationContent)
                    val arr = JsonArray()
                    imgUrls.forEach { url -> arr.add(url) }
                    // When accusationImgs is null or empty, the field is still sent, as an empty
                    // array.
                    add("accusationImgs", arr)
                    addProperty("accusationReason", accusationReason)
                }
                submitResult.value = repository.docAccusations(param)
            },
            error = { onPostError.invoke(it) }
        )
    }
}
