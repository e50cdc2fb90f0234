/*
 * Holds four Int counts shared between the creation center and its list tabs, each starting at 0
 * so the titles can read a value before any load.
 */
package com.sollanix.application.ui.mine.creation

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.lylib.base.BaseViewModel

class CreationCenterViewModel : BaseViewModel() {
    // 统一数量管理
    val dynamicCount = MutableResult<Int>().apply { value = 0 }
    val questionCount = MutableResult<Int>().apply { value = 0 }
    val answerCount = MutableResult<Int>().apply { value = 0 }
    val articleCount = MutableResult<Int>().apply { value = 0 }
}
