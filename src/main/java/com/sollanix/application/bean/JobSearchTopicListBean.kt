/*
 * Holds one page of recommended items alongside the overall total count.
 */
package com.sollanix.application.bean

data class JobSearchTopicListBean(
    val totalCount : Int,
    val items : List<RecommendListBeanItem>
)
