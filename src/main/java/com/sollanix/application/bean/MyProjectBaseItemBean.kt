package com.sollanix.application.bean

/**
 * 项目项数据
 */
data class MyProjectBaseItemBean(
    var title:String,
    var content:String? = null,
    var type:Int? = null,
    var isHide:Boolean? = null,
    var content1:String? = null,
    var canClick:Boolean? = null,
    var filingProfessions: MutableList<HotRecordBean>? = null ,
)
