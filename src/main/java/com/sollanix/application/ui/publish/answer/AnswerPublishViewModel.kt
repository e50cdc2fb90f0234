/*
 * Declares an empty subclass, so every member comes from QuestionAnswerViewModel.
 */
package com.sollanix.application.ui.publish.answer

import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerViewModel

class AnswerPublishViewModel: QuestionAnswerViewModel() {

}
