package com.sollanix.application.ui.user.collect

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.lylib.base.BaseViewModel

/**
 * Holds the three tab counts. Each starts at 0, so the titles read 0 until the children report
 * their counts.
 */
class CollectListViewModel : BaseViewModel() {
    val questionCount = MutableResult<Int>().apply { value = 0 }
    val answerCount = MutableResult<Int>().apply { value = 0 }
    val articleCount = MutableResult<Int>().apply { value = 0 }
}
