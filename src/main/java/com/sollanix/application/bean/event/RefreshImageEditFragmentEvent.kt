/*
 * Wraps a required RenleDorBean with a mutable isSave flag that defaults to true.
 */
package com.sollanix.application.bean.event

import com.sollanix.application.bean.RenleDorBean

data class RefreshImageEditFragmentEvent(val bean: RenleDorBean,
                                         var isSave:Boolean = true) //是否是保存操作
