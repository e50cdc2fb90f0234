/*
 * Holds a mutable list of company details with a total count.
 */
package com.sollanix.application.bean

data class CompanySearchListBean (
    var items : MutableList<CompanyDetailBean>,
    var totalCount:Int
    )
