/*
 * Groups a list of answer items with a separate totalCount value.
 */
package com.sollanix.application.bean

data class AnswerListBean(
    val items: List<AnswerItem>,
    val totalCount: Int
)
