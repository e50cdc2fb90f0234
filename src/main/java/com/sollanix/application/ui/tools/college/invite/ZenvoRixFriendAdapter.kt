/*
 * Binds one row per group-buy slot. The fragment supplies the rows in order: the creator first,
 * then the joiners, then empty beans as open slots. The leader badge depends only on position, so
 * row 0 always carries it. The other views depend on whether the bean has a joiner id. The
 * incoming list is copied into a mutable list at construction.
 */
package com.sollanix.application.ui.tools.college.invite

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.sollanix.application.R
import com.sollanix.application.bean.GroupJoinerBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.noober.background.view.BLTextView
import com.noober.background.view.BLView
import app.util.loadUrl
import app.file.MediaUtils

class ZenvoRixFriendAdapter(list: List<GroupJoinerBean>) :
    BaseSimpleRecyclerAdapter<GroupJoinerBean>(
        R.layout.item_college_invite_friend,
        list.toMutableList()
    ) {

    override fun onBindItemView(itemView: View, position: Int, itemData: GroupJoinerBean) {
        itemView.findViewById<BLTextView>(R.id.tv_group_leader).visibility =
            if (position == 0) View.VISIBLE else View.GONE
        // Views are recycled, so each branch sets the stroke, the image and the name. Without
        // this, a reused row could keep an earlier member's avatar or nickname in an empty slot.
        if (!itemData.joinerId.isNullOrEmpty()) {
            itemView.findViewById<ImageFilterView>(R.id.iv_head).loadUrl(
                context,
                MediaUtils.getPreviewUrl(itemData.avatar),
                placeholder = R.mipmap.ic_user_default_head
            )
            itemView.findViewById<BLView>(R.id.view_stroke).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_invite_name).text = itemData.nickName
        } else {
            itemView.findViewById<BLView>(R.id.view_stroke).visibility = View.GONE
            itemView.findViewById<ImageFilterView>(R.id.iv_head)
                .setImageResource(R.mipmap.ic_college_invite_add)
            itemView.findViewById<TextView>(R.id.tv_invite_name).text = ""
        }
    }
}
