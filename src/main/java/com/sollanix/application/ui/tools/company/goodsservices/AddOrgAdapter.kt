/*
 * Adapter that shows OrgCooperation rows, or a single empty-state row when the list is null or
 * empty. getItemCount, getItemViewType and onCreateViewHolder agree on this: an empty list yields
 * one position of type 0, inflated from base_empty and left unbound. Each data row shows logo,
 * name, level and trial count, marks approved organizations with an icon, and toggles its isAdd
 * flag through the right-hand button, calling addClick or removeClick and rebinding the row.
 * Tapping a row calls onItemClick with its position.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.lylib.common.click
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import app.file.MediaUtils
import app.util.dpToPx
import app.util.loadUrl

// 添加机构列表适配器
class AddOrgAdapter(
    private val context: Context,
    private val cooperations: MutableList<OrgCooperation>?,
    private val addClick: ((pos: Int) -> Unit)?,
    private val removeClick: ((pos: Int) -> Unit)?,
    private val onItemClick: ((pos: Int) -> Unit)?
) : RecyclerView.Adapter<AddOrgAdapter.MyViewHolder>() {



    /**
     * Returns the adapter's own list reference, so isAdd flags changed by button taps are visible
     * to the caller.
     */
    fun getCooperations(): MutableList<OrgCooperation>? {
        return cooperations
    }

    /**
     * Reports one position for a null or empty list so the empty layout can be shown; for example,
     * three items give 3 and none give 1.
     */
    override fun getItemCount(): Int {
        return if (!cooperations.isNullOrEmpty()) cooperations.size else 1 //没有数据的时候返回1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This guard is needed because the empty-state position 0 has no backing item.
        if (!cooperations.isNullOrEmpty()) {
            val itemInfo = cooperations[position]
            holder.itemView.findViewById<ImageFilterView>(
                R.id.iv_item
            ).loadUrl(
                context,
                MediaUtils.buildMediaUrl(itemInfo.logo),
                placeHolder = R.mipmap.ic_default_org_logo
            )
            holder.itemView.findViewById<TextView>(R.id.item_name).text = itemInfo.name
            holder.itemView.findViewById<TextView>(R.id.item_hospital_level).text =
                itemInfo.hospitalLevel
            holder.itemView.findViewById<TextView>(R.id.item_count).text =
                "机构试验数：" + itemInfo.cdeProjectCount
            //是否达成合作
            if (itemInfo.isApproved == true) {
                // Both approval branches set the drawable and padding explicitly, because recycled
                // holders keep whatever the previous row set; the padding value is in pixels.
                val drawable = context.getDrawable(R.mipmap.org_settled_icon)
                holder.itemView.findViewById<TextView>(R.id.item_name).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
                holder.itemView.findViewById<TextView>(R.id.item_name)
                    .setCompoundDrawablePadding(5)
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_name).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                holder.itemView.findViewById<TextView>(R.id.item_name).setCompoundDrawablePadding(0)
            }
            //是否已经添加
            if (itemInfo.isAdd == true) {
                // Added rows get the 已添加 label, the c999999 text color and their own rounded fill;
                // the else branch resets all three, so recycled rows do not keep the added look.
                holder.itemView.findViewById<BLButton>(R.id.bbt_right).text = "已添加"
                holder.itemView.findViewById<BLButton>(R.id.bbt_right)
                    .setTextColor(holder.itemView.findViewById<BLButton>(R.id.bbt_right).context.resources.getColor(R.color.c999999))
                // The corner radius is 16dp converted to pixels with the button's context; the
                // drawable is rebuilt on every bind.
                val bg = DrawableCreator.Builder()
                    .setCornersRadius(
                        dpToPx(
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right).context,
                            16f
                        )
                    )
                    .setSolidColor(Color.parseColor("#F2F2F2"))
                    .build()
                holder.itemView.findViewById<BLButton>(R.id.bbt_right).background = bg
            } else {
                holder.itemView.findViewById<BLButton>(R.id.bbt_right).text = "添加"
                holder.itemView.findViewById<BLButton>(R.id.bbt_right)
                    .setTextColor(holder.itemView.findViewById<BLButton>(R.id.bbt_right).context.resources.getColor(R.color.ellipsize))
                val bg = DrawableCreator.Builder()
                    .setCornersRadius(
                        dpToPx(
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right).context,
                            16f
                        )
                    )
                    .setSolidColor(Color.parseColor("#FBF0E8"))
                    .build()
                holder.itemView.findViewById<BLButton>(R.id.bbt_right).background = bg
            }
            holder.itemView.findViewById<BLButton>(R.id.bbt_right).click {
                // The callback runs before isAdd flips, so it sees the row still in its old state;
                // notifyItemChanged then rebinds the button with the new label and background.
                if (itemInfo.isAdd == true) {
                    removeClick?.let { it(position) }
                    itemInfo.isAdd = false
                } else {
                    addClick?.let { it(position) }
                    itemInfo.isAdd = true
                }
                notifyItemChanged(position)

            }
            //点击item事件
            holder.itemView.click {
                // Receives the position the row was bound with.
                onItemClick?.let { it(position) }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // viewType 0 is the empty-state type from getItemViewType; any other value inflates the
        // organization row.
        val layoutRes = if (viewType == 0) {
            R.layout.base_empty
        } else {
            R.layout.item_add_org
        }
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        )
    }

    /**
     * Returns one type for the whole list: 1 when there is data, 0 for the single empty row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!cooperations.isNullOrEmpty()) 1 else 0
    }

    open class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
