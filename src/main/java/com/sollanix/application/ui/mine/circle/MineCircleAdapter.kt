/*
 * Shows circles in a RecyclerView in one of two layouts chosen by compactMode. In normal mode an
 * extra "more" cell sits at position 0 and the circles follow, shifted by one. In compact mode
 * every cell is a circle, and the first circle also carries the "more" label. compactMode drives
 * item count, view type, cell width and binding, and width is fixed when a holder is created.
 */
package com.sollanix.application.ui.mine.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CircleBean
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLTextView
import app.file.MediaUtils
import app.util.loadUrlWithAuth
import app.api.RetrofitClient
import app.util2.ScreenUtils
import app.binding.setLoginRequiredClick
import me.jessyan.autosize.utils.AutoSizeUtils

class MineCircleAdapter(
    private val circles: MutableList<CircleBean>,
) : RecyclerView.Adapter<MineCircleAdapter.ViewHolder>() {

    /** true 时不插入首项「更多」布局，每行三列；false 时首项为「更多」，每行两列 */
    var compactMode: Boolean = false

    var onItemClick: ((CircleBean?) -> Unit)? = null

    /**
     * With three circles this gives 3 cells in compact mode and 4 otherwise, the extra cell being
     * the "more" cell.
     */
    override fun getItemCount(): Int = if (compactMode) circles.size else circles.size + 1

    override fun getItemViewType(position: Int): Int = if (compactMode) 1 else if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == 0) R.layout.item_mine_circle_more else R.layout.item_mine_circle
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        if (viewType == 1) {
            val screenWidth = ScreenUtils.getScreenWidth(parent.context)
            // Screen width minus a fixed margin is split across the columns. On a 1080px screen
            // where 32dp is 96px, a compact cell is (1080 - 96) / 3 = 328px.
            val itemWidth = if (compactMode) {
                (screenWidth.minus(AutoSizeUtils.dp2px(parent.context, 32f))) / 3
            } else {
                (screenWidth.minus(AutoSizeUtils.dp2px(parent.context, 152f))) / 2
            }
            // Only circle cells get a computed width; the "more" layout keeps the width from its
            // inflated XML.
            view.layoutParams.width = itemWidth
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        if (compactMode) {
            val item = circles[position]
            view.findViewById<TextView>(R.id.tv_circle_name).text = item.name
            view.findViewById<ImageFilterView>(R.id.iv_circle_icon).loadUrlWithAuth(
                context = view.context,
                url = MediaUtils.getImageUrl(item.logo.toString()),
                token = RetrofitClient.getToken(),
                placeholder = R.mipmap.ic_default_org_logo
            )
            // In compact mode the first circle doubles as the "more" entry, so its badge is hidden
            // and the more label shown, yet a tap still passes the circle itself.
            if (position == 0) {
                view.findViewById<ImageView>(R.id.iv_circle_hot).visibility = View.GONE
                view.findViewById<BLTextView>(R.id.iv_circle_num).visibility = View.GONE
                view.findViewById<BLTextView>(R.id.tv_circle_more).visibility = View.VISIBLE
            } else {
                // Every visibility is set on each bind because a recycled view keeps whatever the
                // previous item set.
                view.findViewById<ImageView>(R.id.iv_circle_hot).visibility = View.GONE
                view.findViewById<BLTextView>(R.id.tv_circle_more).visibility = View.GONE
                // A badge that is null, empty or "0" counts as nothing to show, so the bubble is
                // hidden.
                if (item.badge.isNullOrEmpty() || item.badge == "0") {
                    view.findViewById<BLTextView>(R.id.iv_circle_num).visibility = View.GONE
                } else {
                    view.findViewById<BLTextView>(R.id.iv_circle_num).visibility = View.VISIBLE
                    view.findViewById<BLTextView>(R.id.iv_circle_num).text = item.badge
                }
            }
            view.clickWithInterval {
                onItemClick?.invoke(item)
            }
        } else {
            if (holder.itemViewType == 1) {
                // Subtract one because position 0 is the "more" cell here, so position 1 shows
                // circles[0].
                val item = circles[position - 1]
                view.findViewById<TextView>(R.id.tv_circle_name).text = item.name
                view.findViewById<ImageFilterView>(R.id.iv_circle_icon).loadUrlWithAuth(
                    context = view.context,
                    url = MediaUtils.getImageUrl(item.logo.toString()),
                    token = RetrofitClient.getToken(),
                    placeholder = R.mipmap.ic_default_org_logo
                )
                view.findViewById<ImageView>(R.id.iv_circle_hot).visibility = View.VISIBLE
                view.findViewById<BLTextView>(R.id.iv_circle_num).visibility = View.GONE
                view.findViewById<BLTextView>(R.id.tv_circle_more).visibility = View.GONE
                view.clickWithInterval {
                    onItemClick?.invoke(item)
                }
            } else {
                // The separate "more" cell goes through setLoginRequiredClick and passes null to
                // onItemClick instead of a circle.
                view.setLoginRequiredClick {
                    onItemClick?.invoke(null)
                }
            }
        }
    }

    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    fun replaceCircles(list: List<CircleBean>) {
        /**
         * Clears the list given to the constructor in place, so any caller still holding that list
         * sees the new content too.
         */
        if (circles.isNotEmpty()) {
            circles.clear()
        }
        circles.addAll(list)
        notifyDataSetChanged()
    }

}
