/*
 * Wraps remote calls for social actions and shared lookups: remarks, follows, likes, comments,
 * collections, complaints, recommendations, and topic and province lists. Each one is a suspend
 * function that hands a lambda to the inherited apiCall, and that lambda builds any Gson request
 * body and calls the shared ApiServiceHolder.apiService. Bodies are therefore built only when
 * apiCall runs the block. No state is kept between calls, and the class is open so other
 * repositories can extend it and reuse these calls.
 */
package app.binding

import app.api.ApiServiceHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.ArticleRecommend
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CollectItem
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.bean.CommentResultBean
import com.sollanix.application.bean.ComplainResultBean
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusOnListResultBean
import com.sollanix.application.bean.FocusOnResultBean
import com.sollanix.application.bean.OtherBaseRecommend
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.QARecommend
import com.sollanix.application.bean.QuestionListBean
import com.sollanix.application.bean.RemarkResultBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.TopicBean
import retrofit2.Response
import upload.UploadRepository

open class CommonRepository : UploadRepository() {

    //设置备注
    suspend fun setRemarkNickName(
        entityId: String,
        entityType: String,
        remark: String
    ): RemarkResultBean {
        // All three values go in the JSON body rather than in the path or query, so the service
        // sees entityId, entityType and remark as named fields.
        return apiCall {
            val jsonObj = JsonObject().apply {
                addProperty("entityId", entityId)
                addProperty("entityType", entityType)
                addProperty("remark", remark)
            }
            ApiServiceHolder.apiService.createOrUpdateRemark(jsonObj)
        }
    }

    //更新活跃时间
    suspend fun updateActivation(token: String): SubmitResBean {
        // Unlike the other calls, the caller passes the token in explicitly as the only argument.
        return apiCall { ApiServiceHolder.apiService.updateLatestActiveTime(token) }
    }

    //文章推荐
    suspend fun articleRecommend(articleId: String?): MutableList<ArticleRecommend> {
        // articleId is nullable and forwarded unchanged, so a null id reaches
        // getArticleRecommendList as null.
        return apiCall { ApiServiceHolder.apiService.getArticleRecommendList(articleId) }
    }

    //取消关注
    suspend fun cancelFocusOn(
        entityId: String,
        entityType: String
    ): Response<Boolean> {
        // deleteAttention takes the type first and the id second, the reverse of this method's own
        // parameters, so swapping them would target the wrong entity. The raw Retrofit Response is
        // returned, so callers read the status and the possibly null body themselves.
        return apiCall { ApiServiceHolder.apiService.deleteAttention(entityType, entityId) }
    }


    //收藏
    suspend fun collect(
        entityId: String,
        entityType: String,
        entityChildId: String,
        entityCreatorId: String,
        entityObj: String
    ): CollectItem {
        return apiCall {
            // All five values are sent as string properties, and entityObj is a String, so any
            // structured object must already be serialised by the caller before it arrives here.
            val jsonObj = JsonObject().apply {
                addProperty("entityId", entityId)
                addProperty("entityType", entityType)
                addProperty("entityChildId", entityChildId)
                addProperty("entityCreatorId", entityCreatorId)
                addProperty("entityObj", entityObj)
            }
            ApiServiceHolder.apiService.createCollection(jsonObj)
        }
    }

    //投诉
    suspend fun complaint(
        entityId: String,
        entityType: String,
        entityCreatorId: String,
        complaintContent: String,
        complaintImgs: List<String>
    ): ComplainResultBean {
        return apiCall {
            val jsonObj = JsonObject().apply {
                addProperty("entityId", entityId)
                addProperty("entityType", entityType)
                addProperty("entityCreatorId", entityCreatorId)
                addProperty("complaintContent", complaintContent)
                // Image URLs are copied in list order. An empty list still produces an empty
                // complaintImgs array rather than leaving the key out.
                val comImgsArr = JsonArray().apply {
                    complaintImgs.forEach { imgUrl ->
                        add(imgUrl)
                    }
                }
                add("complaintImgs", comImgsArr)
            }
            ApiServiceHolder.apiService.createComplaint(jsonObj)
        }
    }

    //评论
    suspend fun comment(
        entityId: String,
        entityType: String,
        content: String,
        repliedCommentId: String?,
    ): CommentResultBean {
        return apiCall {
            val jsonObj = JsonObject().apply {
                // Only the text and repliedCommentId go in the body, while the entity type and id
                // are passed separately to createComment. A null repliedCommentId is stored by
                // Gson as JSON null, so the key is still present.
                addProperty("text", content)
                addProperty("repliedCommentId", repliedCommentId)
            }
            // The type comes before the id here, matching the other entity-scoped calls such as
            // getComments and addReaction.
            ApiServiceHolder.apiService.createComment(entityType, entityId, jsonObj)
        }
    }

    //取消收藏
    suspend fun delCollect(entityId: String, entityType: String, entityChildId: String): String {
        return apiCall {
            // All three parameters are plain Strings with no compile-time check of their order, so
            // named arguments keep each value on its matching parameter.
            ApiServiceHolder.apiService.deleteCollection(
                entityId = entityId,
                entityType = entityType,
                entityChildId = entityChildId
            )
        }
    }

    //删除评论
    suspend fun delComment(commentId: String): String {
        return apiCall { ApiServiceHolder.apiService.deleteComment(commentId) }
    }

    //取消点赞
    suspend fun delLike(entityId: String, entityType: String): String {
        // removeReaction takes the type and then the id, mirroring addReaction in like.
        return apiCall { ApiServiceHolder.apiService.removeReaction(entityType, entityId) }
    }

    //其他意见推荐
    suspend fun dynamicRecommend(dynamicId: String?): MutableList<OtherBaseRecommend<DynamicItem>> {
        return apiCall { ApiServiceHolder.apiService.getOtherIdeasRecommend(dynamicId) }
    }

    //关注
    suspend fun focusOn(entityId: String, entityType: String): FocusOnResultBean {
        return apiCall {
            val jsonObj = JsonObject().apply {
                addProperty("entityId", entityId)
                addProperty("entityType", entityType)
            }
            ApiServiceHolder.apiService.createAttentionWithCheck(jsonObj)
        }
    }

    //批量关注
    suspend fun focusOnList(
        entityIds: List<String>,
        entityType: String
    ): FocusOnListResultBean {
        return apiCall {
            val jsonObj = JsonObject().apply {
                // Ids are copied in order with duplicates kept, and an empty list sends an empty
                // array, because the method filters nothing.
                val entityIdsArr = JsonArray().apply {
                    entityIds.forEach { id ->
                        add(id)
                    }
                }
                add("entityIds", entityIdsArr)
                addProperty("entityType", entityType)
            }
            ApiServiceHolder.apiService.batchCreateAttentions(jsonObj)
        }
    }

    //获取我的回答收藏列表
    suspend fun getAnswerCollectList(skipCount: Int): BaseListBean<AnswerBean> {
        // The page size is fixed at 10 here and in the article and question collection lists, so
        // skipCount is the offset. For example, the third page starts at skipCount 20 (2 × 10).
        return apiCall {
            ApiServiceHolder.apiService.getCollectionAnswerList(
                skipCount = skipCount,
                maxResultCount = 10
            )
        }
    }

    //获取我的文章收藏列表
    suspend fun getArticleCollectList(skipCount: Int): BaseListBean<ArticleItem> {
        return apiCall {
            ApiServiceHolder.apiService.getCollectionArticleList(
                skipCount = skipCount,
                maxResultCount = 10
            )
        }
    }

    //获取评论列表
    suspend fun getCommentList(
        entityId: String,
        entityType: String,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<CommentItem> {
        return apiCall {
            // Unlike the collection lists, the page size is chosen by the caller, and the
            // arguments are reordered to type, id, skip and max for getComments.
            ApiServiceHolder.apiService.getComments(entityType, entityId, skipCount, maxResultCount)
        }
    }

    //获取省级列表
    suspend fun getProvinceCode(): MutableList<ProvinceCodeBean> {
        // This call takes no arguments and no paging, so the full province list comes back in one
        // call.
        return apiCall { ApiServiceHolder.apiService.getProvinceList() }
    }

    //获取我的提问收藏列表
    suspend fun getQuestionCollectList(skipCount: Int): QuestionListBean {
        return apiCall {
            ApiServiceHolder.apiService.getCollectionQuestionList(
                skipCount = skipCount,
                maxResultCount = 10
            )
        }
    }

    //获取话题集合
    suspend fun getTopics(
        topicName: String?,
        topicGroups: Int?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<TopicBean> {
        return apiCall {
            // topicName and topicGroups are forwarded as nullable values unchanged. skipCount 40
            // with maxResultCount 20 asks for the third page.
            ApiServiceHolder.apiService.getTopics(topicName, topicGroups, skipCount, maxResultCount)
        }
    }

    //点赞
    suspend fun like(
        entityId: String,
        entityType: String
    ): String {
        // addReaction takes the entity type first, so the parameters are swapped relative to this
        // method's signature.
        return apiCall { ApiServiceHolder.apiService.addReaction(entityType, entityId) }
    }

    //问答推荐
    suspend fun qaRecommend(
        answerId: String
    ): QARecommend {
        // One answer id yields a single QARecommend object, not a list like the article and
        // dynamic recommendation calls.
        return apiCall { ApiServiceHolder.apiService.getOtherAnswersOrRecommendQuestions(answerId) }
    }
}
