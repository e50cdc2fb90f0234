/*
 * An error handler that shows a toast made of a fixed prefix followed by the ApiError's message.
 */
package com.sollanix.application.ui.tools.person.project

import app.util.CommonUtils
import network.ApiError

object ReadRecordFailureToast : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        CommonUtils.showToast("设置调研记录已读失败：${error.errorMessage}")
    }
}
