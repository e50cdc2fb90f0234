package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.ToastUtils

/**
 * Usable directly as a (String) -> Unit callback; closes any dialog before toasting.
 */
object ShowToastAction : (String) -> Unit {
    override fun invoke(msg: String) {
        DialogHelper.dismiss()
        ToastUtils.showToast(msg)
    }
}
