package api

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.AnswerItem
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.RecommendListBeanItem
import okhttp3.ResponseBody

/**
 * 问答页：推荐问题、回答列表与发布回答（收藏列表沿用 [CommonRepository]）
 */
class QuestionAnswerService : CommonRepository() {

    suspend fun recommendList(skipCount: Int): BaseListBean<RecommendListBeanItem> = request {
        ApiServiceHolder.apiService.getRecommendQuestions(skipCount, 20)
    }

    /**
     * With onlyMine set, only the current user's answers to the question are listed.
     */
    suspend fun answerList(
        questionId: String,
        onlyMine: Boolean,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<AnswerItem> = request {
        ApiServiceHolder.apiService.getAnswers(questionId, onlyMine, skipCount, maxResultCount)
    }

    /**
     * Uploads one image; the body is the uploaded file's path.
     */
    suspend fun uploadImage(usedById: String, path: String): ResponseBody = upload(usedById, path)

    /**
     * images is the comma-joined list of uploaded image paths.
     */
    suspend fun publish(
        questionId: String,
        content: String,
        images: String,
        isAnonymous: Boolean
    ): AnswerItem = request {
        val body = JsonObject().apply {
            addProperty("questionId", questionId)
            addProperty("content", content)
            addProperty("images", images)
            addProperty("isAnonymous", isAnonymous)
        }
        ApiServiceHolder.apiService.createAnswer(body)
    }
}
