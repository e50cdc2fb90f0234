/*
 * Shows OrgCooperation entries in a RecyclerView, with an optional header view and a single
 * empty-state row. getItemCount and getItemViewType together decide each position's kind: 0 is the
 * header, 1 is the empty state and 2 is a data row. onCreateViewHolder picks a layout by that
 * kind, and onBindViewHolder fills it, with displayMode choosing which widgets show. When a header
 * is set, every data position is shifted by one, and toItemIndex undoes that shift. updateItems
 * changes the held list in place and redraws everything.
 */
package com.sollanix.application.ui.company.experience

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import app.file.MediaUtils
import app.util.ImageLoader

import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.lylib.common.setOnSingleClickListener

import app.span.buildSpannableString

class CompanyDetailExperienceFragmentAdapter(
    private val context: Context,
    private var items: MutableList<OrgCooperation>?,
    // 0 显示试验数、等级和更多，2 显示删除按钮，4/5 空状态带可点击文字
    private val displayMode: Int,
    private var showEmptyState: Boolean = true,
    private val onItemClick: ((OrgCooperation) -> Unit)? = null,
    private val onCloseClick: ((Int) -> Unit)? = null,
    private val onAddClick: (() -> Unit)? = null,
    private var settledFilter: Boolean? = true,
    private var emptyText: String? = null
) :
    RecyclerView.Adapter<CompanyDetailExperienceFragmentAdapter.MyViewHolder>() {

    /**
     * When set, this takes adapter position 0, and onCreateViewHolder returns this same View
     * instance for type 0 instead of inflating a layout.
     */
    private var headerView: View? = null

    /**
     * With a header, one extra row is counted. For example, a header and 3 items give 4 rows. A
     * header and no items give 2 rows when showEmptyState is true (header plus empty row), or 1
     * row otherwise. Without a header and with no items, the count is 1 or 0.
     */
    override fun getItemCount(): Int {
        return if (headerView == null) {
            if (items.isNullOrEmpty() && showEmptyState) 1 else items?.size ?: 0
        } else {
            if (items.isNullOrEmpty()) (if (showEmptyState) 2 else 1)
            else items!!.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (headerView != null && position == 0) return 0
        // When the list is empty and showEmptyState is false, this returns 2, but getItemCount
        // then leaves no row past the header to bind.
        return if (items.isNullOrEmpty() && showEmptyState) 1 else 2
    }

    fun getData(): MutableList<OrgCooperation>? = items

    /**
     * Maps an adapter position to an index in items. For example, with a header, position 3
     * becomes index 2; without one, positions pass through unchanged.
     */
    fun toItemIndex(position: Int) = if (headerView != null) position - 1 else position

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // nothing to do
            }
            1 -> {
                when (displayMode) {
                    // Modes 4 and 5 build text with one highlighted segment, and a click anywhere
                    // on the text view calls onAddClick.
                    4, 5 -> {
                        holder.itemView.apply {
                            findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty_discuss)
                            findViewById<TextView>(R.id.tv_empty_content).apply {

                                buildSpannableString {
                                    when (displayMode) {
                                        4 -> {
                                            addText("未找到机构？\n点击")
                                            addText("未收录反馈>") {
                                                textColorStr = "#E0701B"
                                            }
                                            addText("，我们将进行人工核实>")
                                        }
                                        5 -> {
                                            addText("添加机构>") {
                                                textColorStr = "#E0701B"
                                            }
                                            addText("\n\n加入到初筛名单，一键发起意向调研")
                                        }
                                    }
                                }
                            }.setOnSingleClickListener {
                                onAddClick?.invoke()
                            }
                        }
                    }
                    else -> {
                        holder.itemView.apply {
                            findViewById<TextView>(R.id.tv_empty_content).text =
                                if (emptyText.isNullOrEmpty()) "暂未设置服务机构" else emptyText
                        }
                    }
                }
            }
            2 -> {
                // Guards against binding a data row while the list is null or empty, which would
                // make the index lookups below fail.
                if (items.isNullOrEmpty()) return
                val validPosition = toItemIndex(position)
                holder.itemView.apply {
                    // The divider is hidden only under the last item. For example, with 3 items it
                    // is gone at index 2 and visible at indices 0 and 1.
                    findViewById<View>(R.id.v_line).visibility =
                        if (validPosition == items!!.size - 1) View.GONE else View.VISIBLE
                    val item = items!![validPosition]
                    findViewById<ImageFilterView>(R.id.iv_item).apply {
                        ImageLoader.loadImage(
                            this, this@CompanyDetailExperienceFragmentAdapter.context,
                            url = MediaUtils.getImageUrl(item.logo),
                            placeHolder = R.mipmap.ic_default_org_logo
                        )
                    }
                    findViewById<TextView>(R.id.item_name).apply {
                        // Uses name, or studysiteName when name is null.
                        text = item.run { name ?: studysiteName }
                        // The badge drawable is only set or cleared while settledFilter is true.
                        // Otherwise the text view's compound drawables are left as they were.
                        if (this@CompanyDetailExperienceFragmentAdapter.settledFilter == true) {
                            if (item.isApproved == true) {
                                val img = this@CompanyDetailExperienceFragmentAdapter.context
                                    .getDrawable(R.mipmap.org_settled_icon)
                                setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
                            } else {
                                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            }
                        }
                    }
                    // The click is forwarded only for items that have a studysiteId; other rows
                    // ignore taps.
                    setOnSingleClickListener {
                        if (item.studysiteId != null)
                            onItemClick?.invoke(item)
                    }
                    findViewById<TextView>(R.id.item_hospital_level).apply {
                        text = item.hospitalLevel
                    }
                    findViewById<TextView>(R.id.item_count).apply {
                        text = "机构试验数：${item.cdeProjectCount}"
                    }
                    // Mode 0 shows the trial count, the hospital level and the more arrow. Every
                    // other mode hides them. Only mode 2 shows the close button, which reports the
                    // header-adjusted item index rather than the adapter position.
                    when (displayMode) {
                        0 -> {
                            findViewById<TextView>(R.id.item_count).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.item_hospital_level).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                        }
                        else -> {
                            findViewById<TextView>(R.id.item_count).visibility = View.GONE
                            findViewById<TextView>(R.id.item_hospital_level).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
                            when (displayMode) {
                                2 -> {
                                    findViewById<ImageView>(R.id.iv_close).apply {
                                        visibility = View.VISIBLE
                                        setOnSingleClickListener {
                                            onCloseClick?.invoke(validPosition)
                                        }
                                    }
                                }
                                else -> {
                                    findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting the header notifies an insertion at position 0, so existing rows shift down by one.
     */
    fun setHeaderView(view: View) {
        this.headerView = view
        notifyItemInserted(0)
    }

    /**
     * If append is null or false, the list is replaced; if it is true, the new items are added to
     * the end. Both edits are applied to the existing list object, so when items is null nothing
     * is stored. A full refresh follows in every case.
     */
    fun updateItems(items: MutableList<OrgCooperation>, append: Boolean? = null) {
        if (append != true) this.items?.clear()
        this.items?.addAll(items)
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = when {
            // Inflates base_empty for type 1 and the item layout for every other type. Type 0 only
            // gets a layout inflated when no header is set.
            headerView == null || viewType != 0 -> {
                LayoutInflater.from(parent.context).inflate(
                    when (viewType) {
                        1 -> R.layout.base_empty
                        else -> R.layout.item_company_detail_experience_fragment
                    },
                    parent,
                    false
                )
            }
            else -> headerView!!
        }
        return MyViewHolder(itemView)
    }
}
