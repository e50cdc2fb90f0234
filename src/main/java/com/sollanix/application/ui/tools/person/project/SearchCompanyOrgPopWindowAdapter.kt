/*
 * Backs a popup search list whose rows may be OptimizeCompanyBean, OrgCooperation or
 * VelneRexPermissionBean items, and falls back to a single empty-state row when the list is empty.
 * getItemCount, getItemViewType and onCreateViewHolder all depend on whether the shared list is
 * empty, so view type 0 means the placeholder and 1 means a real row. updateItems is the path that
 * changes the list, and it redraws everything through notifyDataSetChanged. Row taps pass the raw
 * item to onClick, and a tap on the placeholder calls onEmptyClick.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.VelneRexPermissionBean
import com.sollanix.lylib.common.click
import com.sollanix.lylib.common.clickSpan
import views.ViewFinder

class SearchCompanyOrgPopWindowAdapter(
    private val list: MutableList<Any>,
    private val orgType:Int,
    val onClick: (Any) -> Unit,
    val onEmptyClick: (() -> Unit)? = null
) : RecyclerView.Adapter<SearchCompanyOrgPopWindowAdapter.MyViewHolder>() {




    /**
     * Only OptimizeCompanyBean, OrgCooperation and VelneRexPermissionBean items get their name
     * text set here.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            ViewFinder.findView(holder.itemView, R.id.iv_empty, ImageView::class.java)
                .setImageResource(R.mipmap.icon_empty_discuss)
            val str = SpannableStringBuilder()
            // orgType 0 inserts the word for organisation, and any other value inserts the word
            // for company.
            str.append(
                "未找到${
                    when (orgType) {
                        0 -> {
                            "机构"
                        }
                        else -> {
                            "企业"
                        }
                    }
                }？\n点击未收录反馈>，我们将进行人工核实"
            )
            // Both inserted words are two characters long, so the link always covers characters 9
            // to 15. Three characters, two for the word, then the question mark and the newline
            // come to 7, and the two characters that follow bring the start to 9. The
            // six-character feedback phrase, including the arrow, then ends at 15.
            str.clickSpan(9, 15, "#E0701B") {}
            ViewFinder.findView(holder.itemView, R.id.tv_empty_content, TextView::class.java).text = str
            holder.itemView.click { onEmptyClick?.invoke() }


        } else {

            val item = list[position]

           // The typeface and colour are reset on every bind so that a recycled row shows the same
           // plain style whatever it showed before.
           ViewFinder.findView(holder.itemView, R.id.tv_province_name, TextView::class.java).typeface = Typeface.DEFAULT
            ViewFinder.findView(holder.itemView, R.id.tv_province_name, TextView::class.java).setTextColor(Color.parseColor("#333333"))

            holder.itemView.click { onClick.invoke(item)  }

            ViewFinder.findView(holder.itemView, R.id.iv_province_name, ImageView::class.java).apply {
                visibility = View.GONE
            }

            when(item){
                is OptimizeCompanyBean -> {
                    ViewFinder.findView(holder.itemView, R.id.tv_province_name, TextView::class.java).text = item.name
                }
                is OrgCooperation -> {
                    ViewFinder.findView(holder.itemView, R.id.tv_province_name, TextView::class.java).text = item.name
                }
                is VelneRexPermissionBean -> {
                    ViewFinder.findView(holder.itemView, R.id.tv_province_name, TextView::class.java).text = item.organizationName
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(if (viewType == 0) R.layout.base_empty else R.layout.item_province, parent, false)
        // MyViewHolder is open and has no members of its own, so an anonymous subclass is enough
        // here.
        return object : MyViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item, which is the placeholder row.
        return if (list.size == 0) 1 else {
            list.size
        }
    }

    /**
     * Passing isCategory as true appends to the current rows. False or null clears them first. The
     * parameter shadows the field, which is why the field is written as this.list.
     */
    fun updateItems(list: List<Any>, isCategory: Boolean? = false) {
        if (isCategory != true) {
            this.list.clear()

        }

        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (list.isNotEmpty()) 1 else 0
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
