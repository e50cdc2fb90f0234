/*
 * Formats the seek bar label as a one-based page over the page count; index 2 of 5 pages gives
 * "3/5".
 */
package com.sollanix.application.ui.tools.person.renledor

import com.sollanix.application.bean.RenleDorBean
import com.sollanix.lylib.view.SeekBarIndicated

class PageTextProvider(private val bean: RenleDorBean) : SeekBarIndicated.TextProvider {
    override fun formatPageText(index: Int): String {
        val currentPage = index + 1
        val totalPages = bean.renleDorImageBeanList?.size ?: 1
        return "$currentPage/$totalPages"
    }

}
