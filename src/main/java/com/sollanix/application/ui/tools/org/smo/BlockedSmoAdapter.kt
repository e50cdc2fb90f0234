/*
 * Binds each SmoBean to an item_blocked_smo row that shows the company logo and name. Taps are
 * passed to two optional callbacks: one for the whole row and one for its cancel button. Each
 * callback receives the item bound to that row.
 */
package com.sollanix.application.ui.tools.org.smo

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.file.MediaUtils
import app.util.loadUrlWithPlaceholder
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLTextView

class BlockedSmoAdapter(
    val list: MutableList<SmoBean>,
    private val itemClickListener: ((SmoBean) -> Unit)?,
    private val cancelClickListener: ((SmoBean) -> Unit)?,
) : BaseSimpleRecyclerAdapter<SmoBean>(
    R.layout.item_blocked_smo,
    list
) {
    override fun onBindItemView(itemView: View, position: Int, data: SmoBean) {
        itemView.findViewById<ImageFilterView>(R.id.iv_friend_head).apply {
            // The stored logo path is turned into a full URL first, and the default company logo
            // is the placeholder.
            loadUrlWithPlaceholder(
                this@BlockedSmoAdapter.context,
                MediaUtils.helper.buildMediaUrl(data.companyLogo),
                placeHolder = R.mipmap.ic_default_company_logo
            )
        }
        itemView.findViewById<TextView>(R.id.tv_name).apply {
            text = data.companyName
        }
        // Listeners are set again on every bind, so a recycled row reports the item it now shows.
        // A null callback makes the tap do nothing.
        itemView.clickWithDebounce {
            itemClickListener?.invoke(data)
        }
        // The cancel button has its own click handler, so its taps go to cancelClickListener and
        // not to the row callback.
        itemView.findViewById<BLTextView>(R.id.btv_cancle).apply {
            clickWithDebounce {
                cancelClickListener?.invoke(data)
            }
        }
    }
}
