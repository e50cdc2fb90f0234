/*
 * Binds CircleBean items into circle rows. The viewMode value switches every row between an arrow
 * and a join button. Each row shows the circle's name and a logo fetched with the current token.
 * It also shows the latest content title, but only when that title has text. Taps report the row
 * position through onRightClick or onJoinClick, and join taps go through setLoginRequiredClick.
 * When the list is empty, a prompt is shown and a tap anywhere on it calls onEmptyClick.
 */
package com.sollanix.application.ui.mine.circle

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.api.RetrofitClient
import app.binding.setLoginRequiredClick
import app.file.MediaUtils
import app.util.loadUrlWithToken
import com.sollanix.application.R
import com.sollanix.application.bean.CircleBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import me.jessyan.autosize.utils.AutoSizeUtils
import app.span.setSpannableText

/**
 * 我的圈子列表适配器
 * @param onEmptyClick 空页面点击事件
 */
class CircleListAdapter(
    list: MutableList<CircleBean>,
    private val onEmptyClick: (() -> Unit)?
) : BaseSimpleRecyclerAdapter<CircleBean>(R.layout.item_circle_list, list) {

    /**
     * 查看模式: 0: 显示右侧箭头(默认); 其他值: 显示加入按钮
     */
    var viewMode: Int = 0

    /**
     * Both callbacks receive the position captured when the row was bound. While a callback is
     * null, its taps do nothing.
     */
    var onRightClick: ((Int) -> Unit)? = null
    var onJoinClick: ((Int) -> Unit)? = null

    /**
     * Rows are recycled, so both views' visibility is set on every bind. Otherwise a row could
     * keep the state left by a previous item.
     */
    override fun onBindItemView(itemView: View, position: Int, itemData: CircleBean) {
        // 根据几个不同的模式下，显示不同的内容
        if (viewMode == 0) {
            itemView.findViewById<ImageView>(R.id.iv_circle_right).visibility = View.VISIBLE
            itemView.findViewById<BLTextView>(R.id.tv_circle_join).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_circle_right).visibility = View.GONE
            itemView.findViewById<BLTextView>(R.id.tv_circle_join).visibility = View.VISIBLE

            // The join button's colours and text are refreshed only in join mode, from the item's
            // joined flag.
            updateJoinButton(itemView.findViewById(R.id.tv_circle_join), itemData.joined)
        }

        itemView.findViewById<TextView>(R.id.tv_circle_name).text = itemData.name

        itemView.findViewById<ImageFilterView>(R.id.iv_circle_icon).apply {
            loadUrlWithToken(
                this@CircleListAdapter.context,
                MediaUtils.buildMediaUrl(itemData.logo.toString()),
                RetrofitClient.getToken(),
                placeholder = R.mipmap.ic_default_org_logo
            )
        }
        // 内容部分，有的没有内容，根据title是否存在判断，如果为null或空字符串，都表示不存在
        val contentTitle = itemData.latestContentTitle
        // A null or "" title hides the content line. A title of " " still counts as present,
        // because isNullOrEmpty does not trim.
        if (contentTitle.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_circle_content).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tv_circle_content).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_circle_content).text = itemData.latestContentTitle
        }


        // Listeners are set again on every bind so each tap reports this row's current position.
        // The arrow listener is also attached in join mode, while the arrow is gone.
        itemView.findViewById<ImageView>(R.id.iv_circle_right).setClick {
            onRightClick?.invoke(position)
        }
        itemView.findViewById<BLTextView>(R.id.tv_circle_join).setLoginRequiredClick {
            onJoinClick?.invoke(position)
        }
    }

    /**
     * Each call builds a new background with 12dp rounded corners. When joined is true, the button
     * gets a grey fill with light grey "已加入" text. When it is false, the button gets a pale orange
     * fill with orange "+加入" text.
     */
    fun updateJoinButton(button: TextView, isJoined: Boolean) {
        if (isJoined) {
            // 已加入：灰色
            button.background = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(context, 12f).toFloat())
                .setSolidColor(Color.parseColor("#F2F2F2"))
                .build()
            button.text = "已加入"
            button.setTextColor(Color.parseColor("#CCCCCC"))
        } else {
            // 未加入：橙色
            button.background = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(context, 12f).toFloat())
                .setSolidColor(Color.parseColor("#FBF0E8"))
                .build()
            button.text = "+加入"
            button.setTextColor(Color.parseColor("#E0701B"))
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<ImageView>(R.id.iv_empty)
            .setImageResource(R.mipmap.icon_empty_discuss)
        // The prompt is built from two spans, a plain first line and a coloured "去逛逛>" link text.
        emptyView.findViewById<TextView>(R.id.tv_empty_content).setSpannableText {
            text("加入圈子，与更多同仁一起交流吧\n")
            text("去逛逛>") { setColorHex("#E0702A") }
        }
        // The listener is on the whole empty view, so a tap anywhere on it triggers onEmptyClick,
        // not only a tap on the coloured text.
        emptyView.setClick {
            onEmptyClick?.invoke()
        }
    }
}
