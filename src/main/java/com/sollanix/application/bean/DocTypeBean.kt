package com.sollanix.application.bean

// 定义数据类 DocTypeBean，表示文档类型的基本信息
data class DocTypeBean(
    val image: Int, // 图片资源ID
    val name: String, // 文档类型名称
    val type:Int=0 // 文档类型
)
