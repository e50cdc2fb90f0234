/*
 * Backs the article editor. publish, saveToDraft and updateArticle each scan the HTML content for
 * image addresses. When more than 30 are found they call the caller's onImageLimit callback and
 * stop. Otherwise they pass the fields and the first address to ArticlePublishRepository and post
 * its reply to a MutableResult. publish and updateArticle read the shared userId field, and
 * publish also reads contentType, so these must be set before those calls.
 */
package com.sollanix.application.ui.publish.article

import androidx.databinding.ObservableField
import app.publish.ArticlePublishRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.common.CommonViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern

class ArticlePublishViewModel : CommonViewModel() {
    // 发布结果
    val publishResult = MutableResult<ArticleItem>()

    // 保存草稿结果
    val draftResult = MutableResult<ArticleItem>()

    // 消息结果
    val messageResult = MutableResult<String>()

    // 文章详情结果
    val detailResult = MutableResult<ArticleItem>()

    // 用户ID
    val userId = ObservableField("")

    // 内容类型
    val contentType = ObservableField(-1)

    // 仓库
    val repository: ArticlePublishRepository by lazy {
        // Created on the first read of repository and then reused by every later call.
        ArticlePublishRepository()
    }

    /**
     * Runs inside launch and posts whatever getArticleById returns to detailResult.
     */
    fun getArticleDetailById(id: String) {
        launch {
            detailResult.setValue(
                repository.getArticleById(id)
            )
        }
    }

    // 提取内容中 <img> 标签里的图片地址
    fun extractImageUrls(content: String): List<String> {
        // Addresses are kept in tag order, so index 0 is the first image in the content; content
        // without any <img> tag yields an empty list.
        val imageUrls = mutableListOf<String>()
        val pattern = "<img.*?>"
        val p = Pattern.compile(pattern, Pattern.MULTILINE)
        val m: Matcher = p.matcher(content)
        while (m.find()) {
            val img = m.group()
            // Matches from an opening quote up to the next quote, '>' or whitespace; an <img> tag
            // without such an address is skipped.
            val pattern1 = "\"http?(.*?)(\"|>|\\s+)"
            val p1: Pattern = Pattern.compile(pattern1)
            val m1: Matcher = p1.matcher(img)
            if (!m1.find()) continue
            val imgurl = m1.group()
            imageUrls.add(imgurl.substring(1, imgurl.length - 1))
        }
        return imageUrls
    }

    fun publish(
        title: String,
        content: String,
        topicType: ArrayList<String>?,
        organizationId: String?,
        articleCreatorType: Int,
        onImageLimit: () -> Unit
    ) {
        launch {
            val imageUrls = extractImageUrls(content)
            // With 31 or more addresses the callback runs and nothing is posted to publishResult,
            // so observers get no reply for that attempt.
            if (imageUrls.size > 30) {
                onImageLimit()
                return@launch
            }
            // userId.get()!! and contentType.get()!! throw only if those fields were set to null;
            // the defaults "" and -1 pass through unchanged.
            publishResult.setValue(
                repository.publish(
                    userId.get()!!,
                    title,
                    content,
                    if (imageUrls.size > 0) imageUrls[0] else null,
                    contentType.get()!!,
                    topicType,
                    organizationId,
                    articleCreatorType
                )
            )
        }
    }

    fun saveToDraft(
        title: String,
        content: String,
        topicType: ArrayList<String>?,
        organizationId: String?,
        articleCreatorType: Int,
        onImageLimit: () -> Unit
    ) {
        launch {
            val imageUrls = extractImageUrls(content)
            // Same 30-image limit as publish; saveToDraft sends neither userId nor contentType to
            // the repository.
            if (imageUrls.size > 30) {
                onImageLimit()
                return@launch
            }
            draftResult.setValue(
                repository.saveToDraft(
                    title,
                    content,
                    if (imageUrls.size > 0) imageUrls[0] else null,
                    topicType,
                    organizationId,
                    articleCreatorType
                )
            )
        }
    }

    fun updateArticle(
        title: String,
        content: String,
        topicType: ArrayList<String>?,
        organizationId: String?,
        onImageLimit: () -> Unit
    ) {
        launch {
            val imageUrls = extractImageUrls(content)
            if (imageUrls.size > 30) {
                onImageLimit()
                return@launch
            }
            // The repository reply for an update is posted to draftResult, not publishResult, so
            // draft observers also receive update outcomes.
            draftResult.setValue(
                repository.updateArticle(
                    userId.get()!!,
                    title,
                    content,
                    if (imageUrls.size > 0) imageUrls[0] else null,
                    topicType,
                    organizationId
                )
            )
        }
    }


}
