/*
 * Loads one article's detail into articleDetail through launchWithError; one path reacts only to a
 * 404 error, the other also loads recommendations and passes every error code to the caller.
 */
package com.sollanix.application.ui.detail.article

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ArticleDetailBean
import com.sollanix.application.ui.mine.creation.BaseListViewModel
import app.detail.ArticleDetailRepository

class ArticleDetailViewModel : BaseListViewModel() {

    val articleDetail: MutableResult<ArticleDetailBean> = MutableResult()

    /**
     * The repository is built on first access, so none exists until a fetch runs.
     */
    private val repository: ArticleDetailRepository by lazy {
        ArticleDetailRepository()
    }

    fun fetchArticleDetailById(id: String, onDelete: (() -> Unit)? = null) {
        launchWithError(
            {
                articleDetail.value = repository.getArticleById(id)
            },
            onError = {
                // 404 means the article no longer exists
                if (it.errorCode == 404) {
                    // Errors other than 404 are dropped here, and a null onDelete makes 404 a
                    // no-op too.
                    onDelete?.invoke()
                }
            }
        )
    }

    fun loadData(id: String, onError: (errorCode: Int) -> Unit) {
        launchWithError(
            {
                articleDetail.value = repository.getArticleById(id)
                // This runs only after the detail call returns, so a failure there skips the
                // recommendation request.
                articleRecommendResult.value = repository.articleRecommend(id)
            },
            onError = {
                onError.invoke(it.errorCode)
            }
        )
    }
}
