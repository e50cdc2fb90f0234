/*
 * Event carrying a search key, with a mutable isHistory flag defaulting to false.
 */
package com.sollanix.application.bean.event

data class SearchEvent(val searchKey: String, var isHistory: Boolean = false)
