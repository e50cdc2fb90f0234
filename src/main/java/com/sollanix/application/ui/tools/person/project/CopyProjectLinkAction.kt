/*
 * Copies a link to the project's detail page to the clipboard, then confirms with a toast.
 */
package com.sollanix.application.ui.tools.person.project

import app.api.RetrofitClient
import com.sollanix.lylib.common.copyToClipboard
import app.util.toast

class CopyProjectLinkAction(private val fragment: ProjectManagerFragment) : () -> Unit {
    override fun invoke() {
        // The link is the H5 base URL plus /layout/projectDetail with the project id as a query
        // value; a null id becomes the text null.
        copyToClipboard(
            fragment.requireContext(),
            "${RetrofitClient.getH5Url()}/layout/projectDetail?id=${fragment.projectId}"
        )
        toast("复制成功")
    }
}
