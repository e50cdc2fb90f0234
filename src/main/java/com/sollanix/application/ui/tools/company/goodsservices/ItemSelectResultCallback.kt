/*
 * Applies a popup selection to one row: it copies the text and value into that row's bean and
 * redraws only that position.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import com.sollanix.application.bean.TestSystemBean

class ItemSelectResultCallback(
    private val itemBean: TestSystemBean,
    private val fragment: AddTestSystemFragment,
    private val position: Int
) : (TestSystemBean) -> Unit {

    override fun invoke(selected: TestSystemBean) {
        itemBean.text = selected.text
        itemBean.value = selected.value
        fragment.adapter.notifyItemChanged(position)
    }

}
