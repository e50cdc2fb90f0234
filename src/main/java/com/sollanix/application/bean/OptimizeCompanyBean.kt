package com.sollanix.application.bean

/**
 * 身份优化过程中的：企业或医院的添加或者删除
 */
data class OptimizeCompanyBean(
    var companyId: String,    //医院的ID
    var name: String,        //医院的名字
    var logo: String,           //医院的logo
    var isAdd: Boolean?,     //是否已添加
    var isNoCanAddOrDelete: Boolean?,   //不能删除或者添加
    var isApproved: Boolean?            //是否已认证
)
