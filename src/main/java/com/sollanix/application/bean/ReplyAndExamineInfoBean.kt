/*
 * Mutable container of questions, study-site contacts and common phrases, where each list may be
 * null.
 */
package com.sollanix.application.bean

data class ReplyAndExamineInfoBean(
    var questions: List<QuestionAndAnswer>?,
    var studysiteContracts: List<ContactsBean>?,
    var commonPhrases:List<CommonPhrases> ?
)
