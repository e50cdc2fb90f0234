/*
 * Submits opinion feedback: it uploads each image in turn through the repository and joins the
 * upload results with commas. It then posts a JSON body with the type, text and joined image list,
 * and publishes the repository's reply on feedbackResult. Any failure is passed to the caller's
 * onPostError as an error message.
 */
package com.sollanix.application.ui.mine.setting.opinion_feedback

import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.OpinionFeedbackBean
import com.sollanix.lylib.base.BaseViewModel
import app.feedback.OpinionFeedbackRepository

class OpinionFeedbackViewModel : BaseViewModel() {

    private val repository: OpinionFeedbackRepository by lazy { OpinionFeedbackRepository() }

    val feedbackResult: MutableResult<OpinionFeedbackBean> = MutableResult()

    fun submitOpinionFeedback(
        feedbackType: Int,
        suggestionContent: String,
        images: MutableList<String>?,
        onPostError: (msg: String) -> Unit,
    ) {
        launchWithErrorCallback(block = {
            //上传图片
            val filePaths = StringBuilder()
            images?.run {
                // Uploads run one after another, so the joined list keeps the order of images.
                for (i in images.indices) {
                    filePaths.append(repository.upload("", images[i]).string())
                    // A comma goes only between entries, so three uploads give "a,b,c" with no
                    // trailing comma.
                    if (i != images.size - 1) {
                        filePaths.append(",")
                    }
                }
            }

            val bodyObj = JsonObject().apply {
                addProperty("feedbackType", feedbackType)
                addProperty("suggestionContent", suggestionContent)
                // A null or empty images list leaves the builder empty, so suggestionImgs is sent
                // as an empty string.
                addProperty("suggestionImgs", filePaths.toString())
            }

            feedbackResult.value = repository.submitOpinionFeedback(bodyObj)

        }, onError = {
            onPostError.invoke(it.errorMessage)
        })
    }
}
