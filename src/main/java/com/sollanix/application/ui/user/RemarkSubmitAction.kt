/*
 * Callback that sets the friend remark held in the bean for its entity through the fragment's chat
 * view model.
 */
package com.sollanix.application.ui.user

import com.sollanix.application.bean.RemarkResultBean

internal class RemarkSubmitAction(
    private val fragment: UserHomePageFragment,
    private val bean: RemarkResultBean,
) : () -> Unit {
    override fun invoke() {
        val chatViewModel = fragment.chatViewModel
        chatViewModel.setFriendRemark(bean.entityId, bean.remark)
    }
}
