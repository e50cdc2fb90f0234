/*
 * Pairs a list of raw Gson JsonObject items with a total count.
 */
package com.sollanix.application.bean

import com.google.gson.JsonObject

data class QuestionAnswerResults(
    val items: List<JsonObject>,
    val totalCount: Int
)
