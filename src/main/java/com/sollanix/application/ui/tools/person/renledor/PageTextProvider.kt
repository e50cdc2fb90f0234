package com.sollanix.application.ui.tools.person.renledor

import com.sollanix.application.bean.RenleDorBean
import com.sollanix.lylib.view.SeekBarIndicated

//刻度
class PageTextProvider(
    private val bean: RenleDorBean
) : SeekBarIndicated.TextProvider {
    /**
     * Turns the 0-based progress into a 1-based label. For example, progress 0 of 3 shows "1/3".
     * A null list counts as 1 page.
     */
    override fun formatPageText(index: Int): String {
        return "${index + 1}/${bean.renleDorImageBeanList?.size ?: 1}"
    }
}
