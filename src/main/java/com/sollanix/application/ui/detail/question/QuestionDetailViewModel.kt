/*
 * Loads one question's detail through a lazily created repository and publishes it in a
 * MutableResult that callers read through getQuestionDetailResult; on failure nothing is published
 * and only the error code reaches the caller.
 */
package com.sollanix.application.ui.detail.question

import app.questiondetail.QuestionDetailRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.QuestionDetailBean
import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerViewModel

class QuestionDetailViewModel : QuestionAnswerViewModel() {

    private val repository by lazy { QuestionDetailRepository() }
    private val questionDetailResult = MutableResult<QuestionDetailBean>()
    fun getQuestionDetailResult(): MutableResult<QuestionDetailBean> = questionDetailResult


    /**
     * Runs inside the inherited launchWithErrorCallback, so a failing getDetail never sets the
     * result value and onError receives its errorCode instead.
     */
    fun getQuestionDetail(id: String, onError: (Int) -> Unit) {
        launchWithErrorCallback(
            block = {
                questionDetailResult.value = repository.getDetail(id)
            },
            error = {
                onError(it.errorCode)
            }
        )
    }
}
