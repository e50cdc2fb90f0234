/*
 * Binds SmoBean rows into the item_no_identification layout, showing each organization's logo,
 * name and a status badge that is either affirmed or unaffirmed, and fills the empty view when
 * there are no rows. The two optional callbacks shape each row: the more button is shown only when
 * onMoreClick is given, and a tap on that button or on the row passes the bound bean to the
 * matching callback.
 */
package com.sollanix.application.ui.tools.org.smo

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.file.MediaUtils
import app.util.dpToPx
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onClick
import com.noober.background.drawable.DrawableCreator
import kotlinx.android.synthetic.main.item_no_identification.view.*

class NoIdentificationAdapter(
    items: MutableList<SmoBean>,
    private val onMoreClick: ((SmoBean) -> Unit)? = null,
    private val onItemClick: ((SmoBean) -> Unit)? = null,
    var emptyText: String = "暂无更多内容哦",
) : BaseSimpleRecyclerAdapter<SmoBean>(R.layout.item_no_identification, items) {

    // Built on first use and then reused for every affirmed row, so all badges in this state share
    // one drawable; unaffirmedBackground below works the same way.
    private val affirmedBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(dpToPx(context, 4f))
            .setSolidColor(Color.parseColor("#FDF0E7"))
            .build()
    }

    private val unaffirmedBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(dpToPx(context, 4f))
            .setSolidColor(Color.parseColor("#4DCCCCCC"))
            .build()
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: SmoBean) {
        val bean = items[position]
        itemView.apply {
            iv_friend_head.loadImage(
                itemView.context,
                MediaUtils.buildMediaUrl(bean.companyLogo),
                placeholder = R.mipmap.ic_default_company_logo
            )
            tv_name.text = bean.companyName
            // Compares with true, so a null isStudysiteAffirm shows the unaffirmed badge, just as
            // false does.
            if (bean.isStudysiteAffirm == true) {
                tv_status.text = "机构已认定"
                tv_status.setTextColor(Color.parseColor("#E0701B"))
                tv_status.background = affirmedBackground
            } else {
                tv_status.text = "机构未认定"
                tv_status.setTextColor(Color.parseColor("#B3B3B3"))
                tv_status.background = unaffirmedBackground
            }
            ib_more.isVisible = onMoreClick != null
            // Listeners are set again on each bind, so a recycled view always reports the bean at
            // its current position.
            ib_more.onClick {
                onMoreClick?.invoke(bean)
            }
            cl_item.onClick {
                onItemClick?.invoke(bean)
            }
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.apply {
            findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty)
            // Read when the empty view is bound, so a change to emptyText shows the next time that
            // view is bound.
            findViewById<TextView>(R.id.tv_empty_content).text = emptyText
        }
    }
}
