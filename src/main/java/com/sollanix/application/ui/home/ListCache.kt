/*
 * Process-wide store of the home list's items and ids; the getters return the live collections.
 */
package com.sollanix.application.ui.home

/**
 * 首页列表已加载的数据和 id，刷新时清空
 */
object ListCache {
    private val cachedItems = mutableListOf<Any>()
    private val cachedIds = mutableSetOf<String>()

    fun getCachedItems(): MutableList<Any> = cachedItems

    fun getCachedIds(): MutableSet<String> = cachedIds
}
