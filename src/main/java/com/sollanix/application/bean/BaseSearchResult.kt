/*
 * Pairs an integer type with the item left unparsed as a Gson JsonObject.
 */
package com.sollanix.application.bean

import com.google.gson.JsonObject

data class BaseSearchResult(
    var type: Int,
    val searchResultItem: JsonObject
)
