/*
 * Loads every stored ProvinceCodeBean from the database and returns them as a mutable list.
 */
package com.sollanix.application.ui.tools.person.calroNex

import com.sollanix.application.bean.ProvinceCodeBean
import db.BoxStoreHolder

internal object ProvinceListProvider : () -> MutableList<ProvinceCodeBean> {

    override fun invoke(): MutableList<ProvinceCodeBean> {
        val provinceCodeBeans =
            BoxStoreHolder.store.boxFor(ProvinceCodeBean::class.java).all
        // Prepends a 全国 entry with sqlId -1, so the list holds one more item than the stored rows.
        provinceCodeBeans.add(0, ProvinceCodeBean(sqlId = -1L, name = "全国")
        )
        return provinceCodeBeans
    }

}
