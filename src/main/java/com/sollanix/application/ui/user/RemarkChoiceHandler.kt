/*
 * Applies a remark result according to friendship, and an existing friend gets the remark set
 * directly.
 */
package com.sollanix.application.ui.user

import com.sollanix.application.bean.RemarkResultBean

internal class RemarkChoiceHandler(
    private val fragment: UserHomePageFragment,
    private val bean: RemarkResultBean,
) : (Boolean) -> Unit {
    override fun invoke(isFriend: Boolean) {
        if (isFriend) {
            fragment.chatViewModel.setFriendRemark(bean.entityId, bean.remark)
        } else {
            // A non-friend is added first, with RemarkSubmitAction passed as the callback that
            // sets the remark.
            fragment.chatViewModel.addFriend(bean.entityId, RemarkSubmitAction(fragment, bean))
        }
    }
}
