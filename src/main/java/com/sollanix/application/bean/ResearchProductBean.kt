package com.sollanix.application.bean

import com.google.gson.annotations.SerializedName

/**
 * 文件：ResearchProductBean.kt
 * 描述：研究产品
 */
data class ResearchProductBean(
    @SerializedName(value = "name",alternate = ["productName"]) val name: String,//名称
    val level: Int,//层级
    val id: String?,//id
    @SerializedName(value = "code",alternate = ["productCode"]) val code: String,//编码
    val parentCode: String?,//父级code
    val isBottomLevel: Boolean, //是否最里面一层
    var isAdd: Boolean? = false,//是否在数组里面
    val categoryName: String?,//分类
    var projectCount: Int? = 0//项目数量
) {


}
