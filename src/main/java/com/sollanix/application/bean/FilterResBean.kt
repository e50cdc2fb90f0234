/*
 * Holds two service-type lists and a reassignable province list as one value.
 */
package com.sollanix.application.bean

data class FilterResBean(
    val hotCompanyServiceTypes: MutableList<GoodsServicesTypeBean>,
    val companyServiceTypes: MutableList<GoodsServicesTypeBean>,
    var provinces:MutableList<ProvinceCodeBean>
)
