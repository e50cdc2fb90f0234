/*
 * Shows a list of text rows (a MyProjectBaseItemBean's title, or a String as is), highlighting the
 * row at selectedIndex with its own text colour and rounded background and giving each row's
 * divider a width of lineWidth dp. Selection lives only in selectedIndex, which changes through
 * setSelectedIndex or updateItems; both rebind every row. A tap only reports its position to
 * onItemClick, so the caller must call setSelectedIndex to move the highlight. updateItems and
 * setData refill the constructor's list in place and do nothing when it is null.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectBaseItemBean
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class EditProjectInformationStudyAdapter(
    val items: MutableList<Any>?,
    val context: Context,
    var lineWidth: Int= 6,
    private val onItemClick: ((index: Int) -> Unit)? = null
) : RecyclerView.Adapter<EditProjectInformationStudyAdapter.MyViewHolder>() {

    /**
     * Passes only the position on; with no onItemClick set, a tap does nothing.
     */
    private fun handleItemClick( index: Int, view: View) {
        onItemClick?.invoke(index)
    }

    /**
     * Built once on first use and shared by every row; the 5 dp corner radius is converted to
     * pixels for the current screen.
     */
    val selectedBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(CommonUtils.dpToPx(context, 5f))
            .setSolidColor(Color.parseColor("#FDF7F3"))
            .build()
    }

    val unselectedBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(CommonUtils.dpToPx(context, 5f))
            .setSolidColor(Color.parseColor("#1ACCCCCC"))
            .build()
    }

    /**
     * -1 matches no position, so no row starts highlighted.
     */
    var selectedIndex = -1 // 当前选中的索引
        private set

    /**
     * A null or empty list gives zero rows.
     */
    override fun getItemCount() = if (!items.isNullOrEmpty()) items.size else 0
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (items.isNullOrEmpty() || items.size <= 0) {
            return
        }

        // Items of any other type get no text set here.
        when (items[position]) {
            is MyProjectBaseItemBean -> {
                val item = items[position] as MyProjectBaseItemBean
                holder.itemView.findViewById<BLTextView>(R.id.tv_item).text = item.title
            }

            is String -> {
                val item = items[position].toString()
                holder.itemView.findViewById<BLTextView>(R.id.tv_item).text = item
            }
        }

        val vLine = holder.itemView.findViewById<View>(R.id.v_line)
        val layoutParams = vLine.layoutParams
        // lineWidth is in dp: 6 at density 2.0 gives 12 px, and toInt drops any fraction.
        layoutParams.width = (lineWidth * vLine.context.resources.displayMetrics.density).toInt()
        // Assigning the params back makes the view lay itself out again with the new width.
        vLine.layoutParams = layoutParams

        // 根据选中状态改变文字颜色和背景
        if (selectedIndex == position) {
            holder.itemView.findViewById<BLTextView>(R.id.tv_item).setTextColor(Color.parseColor("#E0701B"))  // 选中文本颜色
            holder.itemView.findViewById<BLTextView>(R.id.tv_item).setBackground(selectedBackground)  // 选中背景颜色
        } else {
            holder.itemView.findViewById<BLTextView>(R.id.tv_item).setTextColor(Color.parseColor("#6A6A6A"))  // 未选中文本颜色
            holder.itemView.findViewById<BLTextView>(R.id.tv_item).setBackground(unselectedBackground)  // 未选中背景颜色
        }

        // 添加点击事件
        holder.itemView.findViewById<LinearLayout>(R.id.ll_item).setOnClickListener {
            handleItemClick( position, it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_edit_project_information_study, parent, false)
        return object : MyViewHolder(view) {}
    }

    // 设置选中索引的函数
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // Rebinding all rows clears the old highlight and draws the new one.
        notifyDataSetChanged()
    }

    open class MyViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * index is a position in newItems, not in the old list.
     */
    fun updateItems(index: Int, newItems: List<Any>) {
        selectedIndex = index
        items?.clear()
        items?.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * selectedIndex is kept, so after new data it may mark another item or lie past the end.
     */
    fun setData(newData: List<Any>) {
        items?.clear()
        items?.addAll(newData)
        notifyDataSetChanged()
    }
}
