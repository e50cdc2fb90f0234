/*
 * Mutable question-and-answer entry with an order number and visibility flag; every field defaults
 * to null.
 */
package com.sollanix.application.bean

data class QuestionAndAnswer (
    var orderNumber: Int? = null,
    var question: String? = null,
    var answer: String? = null,
    var isShow: Boolean? = null,
)
