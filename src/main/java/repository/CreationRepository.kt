/*
 * Wraps the API calls behind the user's creation screens, each through the inherited request
 * helper: paged ideas, questions, answers and articles, draft and organization articles, and
 * deletions. Deletions return the Response only when its status is successful and null otherwise.
 */
package repository

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.DynamicListBean
import com.sollanix.application.bean.QuestionListBean
import retrofit2.Response

/**
 * 我的创作：动态、提问、回答、文章（含草稿与机构文章）
 */
class CreationRepository : CommonRepository() {

    /**
     * skipCount and maxResultCount are passed straight through as the offset and the page size.
     */
    suspend fun getDynamicList(skipCount: Int, maxResultCount: Int): DynamicListBean = request {
        ApiServiceHolder.apiService.getMyIdeas(skipCount, maxResultCount)
    }

    /**
     * With an organization id the drafts are that organization's, otherwise the user's own.
     */
    suspend fun getDraftArticleList(organizationId: String?): BaseListBean<ArticleItem> = request {
        // organizationId is forwarded as given, null included.
        ApiServiceHolder.apiService.getDraftArticles(organizationId)
    }

    suspend fun getAnswerList(skipCount: Int): BaseListBean<AnswerBean> = request {
        // Answers are always requested in pages of 10, while skipCount stays the caller's offset.
        ApiServiceHolder.apiService.getMyAnswers(skipCount, 10)
    }

    suspend fun getQuestionList(skipCount: Int, maxResultCount: Int): QuestionListBean = request {
        ApiServiceHolder.apiService.getMyQuestions(skipCount, maxResultCount)
    }

    suspend fun getPublishArticleList(skipCount: Int, maxResultCount: Int): BaseListBean<ArticleItem> = request {
        ApiServiceHolder.apiService.getMyArticles(skipCount, maxResultCount)
    }

    suspend fun getOrgArticleList(
        organizationId: String,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<ArticleItem> = request {
        ApiServiceHolder.apiService.getOrganizationArticles(organizationId, skipCount, maxResultCount)
    }

    // Each delete gives null when the server refuses it; BaseListViewModel then keeps the row.
    suspend fun deleteDynamicById(id: String): Response<Unit>? = request {
        // isSuccessful covers HTTP 200 to 299, so a 404 or 500 reply gives null.
        ApiServiceHolder.apiService.deleteIdea(id)
    }.takeIf { it.isSuccessful }

    suspend fun deleteQuestionById(id: String): Response<Unit>? = request {
        ApiServiceHolder.apiService.deleteQuestion(id)
    }.takeIf { it.isSuccessful }

    suspend fun deleteArticleById(id: String): Response<Unit>? = request {
        ApiServiceHolder.apiService.deleteArticle(id)
    }.takeIf { it.isSuccessful }

    suspend fun deleteAnswerById(id: String): Response<Unit>? = request {
        ApiServiceHolder.apiService.deleteAnswer(id)
    }.takeIf { it.isSuccessful }
}
