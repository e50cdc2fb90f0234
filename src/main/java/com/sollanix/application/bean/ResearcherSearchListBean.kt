package com.sollanix.application.bean

/**
 * 文件：ResearcherSearchListBean.kt
 * 描述：选择研究人员搜索
 */
data class ResearcherSearchListBean(
    val items: MutableList<ResearcherBean>,//结果集
    val totalCount: Int,//总数
    var isLoadMore: Boolean? = false,//是否是加载更多，默认不是
) {


}
