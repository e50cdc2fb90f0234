/*
 * A predicate that is true when a record's name equals the captured bean's name, compared with ==.
 */
package com.sollanix.application.ui.tools.person.project

import com.sollanix.application.bean.HotRecordBean

class HotRecordNameMatcher(private val bean: HotRecordBean) : (HotRecordBean) -> Boolean {
    override fun invoke(b: HotRecordBean): Boolean = b.name == bean.name
}
