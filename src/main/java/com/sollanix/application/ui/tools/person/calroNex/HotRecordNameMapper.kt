/*
 * Maps a HotRecordBean to its name, for use as display text.
 */
package com.sollanix.application.ui.tools.person.calroNex

import com.sollanix.application.bean.HotRecordBean

internal object HotRecordNameMapper : (HotRecordBean) -> CharSequence {

    override fun invoke(it: HotRecordBean) = it.name

}
