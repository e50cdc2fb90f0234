/*
 * Builds JSON bodies for publishing, drafting and updating articles, and sends them through the
 * shared API service inside the inherited request helper. publish, saveToDraft and updateArticle
 * build the same core fields: content, title, an optional cover image URL from MediaUtils,
 * optional topics and an optional organizationId. They differ in which endpoint gets the body and
 * whether id or articleCreatorType is included.
 */
package app.publish

import app.api.ApiServiceHolder
import app.file.MediaUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.ArticleItem
import upload.UploadRepository

/**
 * 用于文章发表界面的仓库
 *
 */
class ArticlePublishRepository : UploadRepository() {
    /**
     * 通过ID获取文章内容
     */
    suspend fun getArticleById(id: String): ArticleItem {
        return request {
            ApiServiceHolder.getApiService().getArticle(id)
        }
    }





    /**
     * 发表文章
     */
    suspend fun publish(
        id: String,
        title: String,
        content: String,
        images: String?,
        souceType: Int,
        topicType: ArrayList<String>?,
        organizationId: String?,
        articleCreatorType:Int
    ): ArticleItem {
        return request {
            val req = JsonObject().apply {
                addProperty("content", content)
                addProperty("title", title)
                // A null images leaves coverImage out of the body; a non-null value is first
                // turned into a URL by MediaUtils.helper.
                images?.let {
                    addProperty(
                        "coverImage",
                        MediaUtils.helper.getImageUrl(it)
                    )
                }
                // An empty id is left out of the body, while the updateArticle and
                // publishArticleFromDraft branches still pass id as a separate argument.
                if (id.isNotEmpty()) {
                    addProperty("id", id)
                }
                addProperty("articleCreatorType",articleCreatorType)

                // Each topic string becomes one array element, so ["a","b"] gives topics:
                // ["a","b"]; a null list leaves the key out, and an empty list sends an empty
                // array.
                topicType?.let {
                    val arr = JsonArray()
                    it.forEach { item ->
                        arr.add(item)
                    }
                    add("topics", arr)
                }
                organizationId?.let {
                    addProperty("organizationId", it)
                }
            }
            //根据来源类型选择接口
            when (souceType) {
                0 -> ApiServiceHolder.getApiService().updateArticle(id, req)
                1 -> ApiServiceHolder.getApiService().publishArticleFromDraft(id, req)
                else -> ApiServiceHolder.getApiService().publishArticle(req)
            }
        }
    }



    /**
     * 保存为草稿
     */
    suspend fun saveToDraft(
        title: String,
        content: String,
        images: String?,
        topicType: ArrayList<String>?,
        organizationId: String?,
        articleCreatorType:Int
    ): ArticleItem {
        return request {
            // The body matches publish without id, and it always goes to createArticle.
            val param = JsonObject().apply {
                addProperty("content", content)
                addProperty("title", title)
                images?.let {
                    addProperty(
                        "coverImage",
                        MediaUtils.helper.getImageUrl(it)
                    )
                }

                addProperty("articleCreatorType",articleCreatorType)
                topicType?.let {
                    val arr = JsonArray()
                    it.forEach { item ->
                        arr.add(item)
                    }
                    add("topics", arr)
                }
                organizationId?.let {
                    addProperty("organizationId", it)
                }
            }
            ApiServiceHolder.getApiService().createArticle(param)
        }
    }

    /**
     * 更新文章
     */
    suspend fun updateArticle(
        articleId: String,
        title: String,
        content: String,
        images: String?,
        topicType: ArrayList<String>?,
        organizationId: String?,
    ): ArticleItem {
        return request {
            // Unlike publish and saveToDraft, no articleCreatorType is added; articleId goes only
            // as the updateArticle argument, not in the body.
            val param = JsonObject().apply {
                addProperty("content", content)
                addProperty("title", title)
                images?.let {
                    addProperty(
                        "coverImage",
                        MediaUtils.helper.getImageUrl(it)
                    )
                }

                topicType?.let {
                    val arr = JsonArray()
                    it.forEach { item ->
                        arr.add(item)
                    }
                    add("topics", arr)
                }
                organizationId?.let {
                    addProperty("organizationId", it)
                }
            }

            ApiServiceHolder.getApiService().updateArticle(articleId, param)
        }
    }
}
