package com.sollanix.application.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 适应症类
 */
data class IndicationBean(
    @SerializedName(value = "name", alternate = ["indicationName"]) val name: String,
    val id: String,
    @SerializedName(value = "code", alternate = ["indicationCode"]) val code: String, val parentCode: String?,
    /*是否是到底级*/
    val isBottomLevel: Boolean,
    /*是否选择的 默认false*/
    var isAdd: Boolean? = false,
    /*自定义的孙一级名*/
    val categoryName: String?,
    var projectCount: Int? = 0
)
