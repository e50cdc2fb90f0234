/*
 * Loads one answer's detail and accepts answers through a repository, publishing the results to
 * observers. getDetail stores the detail, compares the question creator and answer author with the
 * current user, and builds the follow state for the author. acceptAnswerById publishes the
 * repository's string reply.
 */
package com.sollanix.application.ui.detail.answer

import androidx.databinding.ObservableField
import answer.AnswerDetailRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.AnswerDetailBean
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.common.CommonViewModel
import app.file.UserChecks

open class AnswerDetailViewModel : CommonViewModel() {

    val detailResult = MutableResult<AnswerDetailBean>()

    /**
     * Created on the first request, so no repository exists until detail loading or accepting
     * starts.
     */
    private val service by lazy { AnswerDetailRepository() }

    fun acceptAnswerById(id: String) {
        launch {
            acceptResult.value = service.acceptAnswerById(id)
        }
    }

    /**
     * A failure reaches the caller only as its error code, and only if onError is given.
     */
    fun getDetail(id: String, onError: ((Int) -> Unit)? = null) {
        launchWithErrorCallback(block = {
            val bean = service.getDetail(id)
            detailResult.value = bean
            isCreator.set(UserChecks.matchesUserId(bean.question.creatorId))
            isAuthor.set(UserChecks.matchesUserId(bean.author.id))
            focusLike.set(
                FocusLikeData(
                    foucusType = "Users",
                    likeType = "Answer",
                    isAttention = bean.isAttention,
                    isReaction = false,
                    id = bean.author.id,
                    starCount = 0
                )
            )
        }, onError = { err ->
            onError?.invoke(err.errorCode)
        })
    }

    val acceptResult = MutableResult<String>()

    /**
     * Holds an empty FocusLikeData until getDetail succeeds; after that, reaction is always off
     * and starCount is zero.
     */
    val focusLike = ObservableField(FocusLikeData())
    val isCreator = ObservableField(false)
    val isAuthor = ObservableField(false)
}
