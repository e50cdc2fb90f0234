/*
 * Event carrying a TestSystemBean list plus a refresh flag, false by default.
 */
package com.sollanix.application.bean.event

import com.sollanix.application.bean.TestSystemBean

data class RefreshTestSystem(
    val testSystemList: List<TestSystemBean>,
    var isRefreshData: Boolean = false
)
