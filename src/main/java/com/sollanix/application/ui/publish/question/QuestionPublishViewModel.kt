/*
 * Collects a question's title, contact and optional enterprise through observable fields, then
 * publishes them through a lazily created repository. publish first uploads each image in list
 * order and joins the upload responses with commas. It then sends the publish request with the
 * trimmed title and posts the response to result. Any failure goes to the caller's onError as the
 * error message.
 */
package com.sollanix.application.ui.publish.question

import androidx.databinding.ObservableField
import app.publish2.QuestionPublishRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.Enterprise
import com.sollanix.application.bean.QuestionPublishResultBean
import com.sollanix.lylib.base.BaseViewModel

class QuestionPublishViewModel : BaseViewModel() {

    /**
     * Starts as an empty string, so the title.get()!! in publish holds unless the field is later
     * set to null.
     */
    val title = ObservableField<String>().apply { set("") }
    val contact = ObservableField<String>().apply { set("") }
    /**
     * While null, publish sends an empty enterprise list; otherwise it sends a one-element list.
     */
    val enterprise = ObservableField<Enterprise>().apply { set(null) }
    val result = MutableResult<QuestionPublishResultBean>()

    /**
     * Created on first use and shared by getRepository and publish.
     */
    private val repository = lazy { QuestionPublishRepository() }

    fun getRepository() = repository.value

    fun publish(images: List<String>?, onError: (String) -> Unit) {
        launchWithErrorCallback(block = {
            // Upload each image and join the responses into a comma-separated list
            val imgSB = StringBuilder()
            images?.let {
                // Uploads run one after another. Two images give "a,b", with a comma only between
                // entries. A null or empty list sends an empty string.
                for (i in it.indices) {
                    // This local result shadows the result field, which is only set after all
                    // uploads finish.
                    val result = repository.value.upload("", it[i])
                    imgSB.append(result.string())
                    if (i != it.size - 1) {
                        imgSB.append(",")
                    }
                }
            }
            result.value = repository.value.publish(
                title.get()!!.trim(),
                contact.get()!!,
                imgSB.toString(),
                if (enterprise.get() != null) listOf(enterprise.get()!!)
                else listOf()
            )
        }, onError = {
            onError(it.errorMessage)
        })
    }
}
