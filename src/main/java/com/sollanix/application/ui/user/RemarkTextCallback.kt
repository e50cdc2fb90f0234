/*
 * Handles edited remark text for the viewed user: it skips unchanged or doubly blank input, stores
 * the text in fromPage, then either follows the user or submits the remark.
 */
package com.sollanix.application.ui.user

import com.kanyun.kace.AndroidExtensionsBase
import com.sollanix.application.R
import com.sollanix.application.view.FocusOnView

internal class RemarkTextCallback(
    private val fragment: UserHomePageFragment,
) : (String) -> Unit {
    override fun invoke(text: String) {
        val oldUserRemark: String? = fragment.viewModel.userDetailResult.value?.user?.userRemark
        // Skip when both remarks are blank or the remark did not change
        val isNeedRemark = (oldUserRemark.isNullOrEmpty() && text.trim().isNullOrEmpty()).not() &&
            oldUserRemark != text
        // For example, an old null remark with text "  " returns here, and so does an old "a" with
        // text "a".
        if (isNeedRemark.not()) {
            return
        }
        // Returns quietly when no user detail is loaded.
        val id = fragment.viewModel.userDetailResult.value?.user?.id ?: return
        fragment.fromPage = text
        // The follow view's attention flag picks the branch, and the follow path sends no remark
        // here.
        if ((fragment as AndroidExtensionsBase).findViewByIdCached(fragment, R.id.rl_follow, FocusOnView::class.java).attention.not()) {
            fragment.viewModel.focusOn(id, "Users")
        } else {
            fragment.viewModel.remarkNickName(
                entityId = id,
                entityType = "User",
                remark = fragment.fromPage,
            )
        }
    }
}
