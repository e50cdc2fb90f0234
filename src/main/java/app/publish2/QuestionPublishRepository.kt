/*
 * Builds a JSON body from a question's title, content, optional image string and optional company
 * list, then posts it through the API service inside the request block inherited from
 * UploadRepository.
 */
package app.publish2

import app.api.ApiServiceHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sollanix.application.bean.Enterprise
import com.sollanix.application.bean.QuestionPublishResultBean
import upload.UploadRepository

class QuestionPublishRepository : UploadRepository() {
    suspend fun publish(title: String, content: String, images: String?, enterprses: List<Enterprise?>?): QuestionPublishResultBean {
        return request {
            val peopleMap = JsonObject()
            peopleMap.addProperty("content", content)
            peopleMap.addProperty("title", title)
            if (images != null) {
                peopleMap.addProperty("images", images)
            }
            // A null list leaves out the companies key, while a non-null list is sent as a JSON
            // array even when it is empty.
            if (enterprses != null) {
                peopleMap.add(
                    "companies",
                    Gson().toJsonTree(enterprses)
                )
            }
            ApiServiceHolder.getApiService().createPublicQuestion(peopleMap)
        }
    }
}
