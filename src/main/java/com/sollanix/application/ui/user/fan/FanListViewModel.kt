package com.sollanix.application.ui.user.fan

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.lylib.base.BaseViewModel
import fandata.FanRepository

class FanListViewModel : BaseViewModel() {

    private var pageIndex = 0

    val listResult = MutableResult<BaseListBean<UserInfoBean>>()
    val countResult = MutableResult<Int>()

    private val pageSize = 20

    private val repository by lazy {
        FanRepository()
    }

    fun getFanList(id: String? = null, sorting: String? = null, isLoadMore: Boolean? = false) {
        launch {
            val page = if (isLoadMore!!) {
                // The page moves once the request returns. The first load-more fetches page 1 (offset
                // 20); a refresh resets to page 0.
                pageIndex + 1
            } else {
                0
            }
            // Offset is page * pageSize; for example, page 2 asks for 20 items starting at
            // 40.
            repository.fetchFanList(id, sorting, page * pageSize, pageSize).let {
                pageIndex = page
                it.isLoadMore = isLoadMore
                listResult.value = it
                countResult.value = it.totalCount
            }
        }
    }
}
