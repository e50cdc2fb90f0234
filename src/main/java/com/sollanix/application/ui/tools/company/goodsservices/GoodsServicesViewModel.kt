/*
 * Loads, deletes and updates a company's goods and services through CompanyRepository, running
 * each call inside BaseViewModel's launch so UI callers stay non-blocking.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import com.google.gson.JsonArray
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.lylib.base.BaseViewModel
import company.repository.CompanyRepository

class GoodsServicesViewModel : BaseViewModel() {

    val repository by lazy {
        CompanyRepository()
    }
    val goodsServicesResult = MutableResult<GoodsServicesBean>()

    val statusResult = MutableResult<Int>()

    fun getCompanyGoodsServices(companyId: String) {
        launch {
            // Observers of goodsServicesResult receive the fetched bean once the call returns.
            goodsServicesResult.value = repository.getCompanyGoodsServices(companyId)
        }
    }


    fun deleteCompanyGoodsServices(companyId: String) {
        launch {
            // The delete's return value is not posted to any result.
            repository.deleteCompanyGoodsServices(companyId)
        }
    }

    fun setServiceArea(
        companyId: String,
        list: ArrayList<ProvinceCodeBean>
    ) {
        launch {
            // Area codes are added in list order, so an empty list sends an empty JSON array.
            val area = JsonArray()
            for (item in list) {
                area.add(item.areaCode)
            }
            repository.setServiceArea(companyId, area)
        }

    }
}
