package com.sollanix.application.ui.tools.person.calroNex

import android.widget.TextView
import com.kanyun.kace.AndroidExtensionsBase
import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean

class ProvinceSelectionCallback(private val fragment: CalroNexFragment)
    : (List<ProvinceCodeBean>) -> Unit {

    /**
     * The label shows 全国 when nothing is picked or the count equals provinceList's size minus one;
     * otherwise it joins the names with slashes.
     */
    override fun invoke(p1: List<ProvinceCodeBean>) {
        fragment.selectedProvinces.run {
            clear()
            addAll(p1)
        }
        (fragment as AndroidExtensionsBase)
            .findViewByIdCached(fragment, R.id.tv_select_area, TextView::class.java)
            .setText(
                if (p1.isEmpty() || p1.size == fragment.provinceList.size - 1) "全国"
                else p1.map { it.name }.joinToString("/")
            )
        fragment.refreshFilterState()
    }

}
