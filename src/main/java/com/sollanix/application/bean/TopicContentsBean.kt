/*
 * Groups a topic, its article and idea counts, and one page of items.
 */
package com.sollanix.application.bean

data class TopicContentsBean(
    val articlesCount: Int,
    val hottestAndNewestResults: BaseListBean<TopicItem>,
    val ideasCount: Int,
    var isLoadMore: Boolean? = false,
    var topic: TopicBean?
)
