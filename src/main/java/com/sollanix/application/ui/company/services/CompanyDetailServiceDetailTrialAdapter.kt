/*
 * Binds a list of trials to a RecyclerView, with an optional header view at position 0 and an
 * optional empty-state row when the list is empty. View type 0 is the header, 1 the empty row
 * (base_empty layout) and 2 a trial row (item_org_trial layout). getItemCount, getItemViewType and
 * onCreateViewHolder must agree on that numbering, and toDataPosition removes the header offset
 * before trialList is indexed. Each trial row can show a right-hand button in one of two modes:
 * addMode toggles the trial's isAdd flag and reports through the add or remove callback, while
 * deleteMode reports through the delete callback.
 */
package com.sollanix.application.ui.company.services

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.file.TrialStatusUtils
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.lylib.common.singleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView

class CompanyDetailServiceDetailTrialAdapter(

) : RecyclerView.Adapter<CompanyDetailServiceDetailTrialAdapter.MyViewHolder>() {
    /**
     * One holder class serves all three view types; onBindViewHolder looks up child views by id on
     * every bind instead of caching them in the holder.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A plain property, so assigning a new list does not notify the RecyclerView by itself.
     */
    var trialList: List<TrialBean> = emptyList()
    /**
     * Read on each bind to show or hide the registration number; changing it affects only rows
     * bound afterwards.
     */
    var showRegistrationNo = false
    /**
     * Must be assigned before any trial row is tapped, otherwise the click handler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: (TrialBean) -> Unit

    //添加
    var addMode: Boolean? = null
    /**
     * Called with the trial before its isAdd flag is set to true; left null, the flag still flips
     * but nothing is reported.
     */
    var onAddListener: ((TrialBean) -> Unit)? = null

    //移除
    var onRemoveListener: ((TrialBean) -> Unit)? = null
    /**
     * Only a value of true turns on the delete button, and addMode set to true takes precedence
     * over it; null and false behave the same.
     */
    var deleteMode: Boolean? = null
    var onDeleteListener: ((TrialBean) -> Unit)? = null
    //空数据
    var showEmptyView: Boolean = false
    // 空数据文案
    var emptyText: String? = null
    /**
     * When set, this exact view becomes the item view of the type-0 holder, and every later
     * position shifts down by one.
     */
    var headerView: View? = null

    /**
     * Without a header: an empty list with showEmptyView gives 1 row, otherwise the list size (0
     * when empty). With a header: empty gives 2 (header plus empty row) or 1 (header only), and 3
     * trials give 4.
     */
    override fun getItemCount(): Int {
        if (headerView == null) {
            return if (this.trialList.isEmpty() && showEmptyView) 1 else this.trialList.size
        }

        return if (this.trialList.isEmpty()) {
            if (showEmptyView) 2 else 1
        } else {
            this.trialList.size + 1
        }
    }

    /**
     * An empty list with showEmptyView maps every non-header position to type 1; all other
     * non-header positions are trial rows of type 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (headerView == null) {
            return if (this.trialList.isEmpty() && showEmptyView) 1 else 2
        }
        if (position == 0) {
            return 0
        }

        return if (this.trialList.isEmpty() && showEmptyView) 1 else 2
    }

    /**
     * Converts an adapter position into a trialList index, for example position 3 with a header
     * maps to trial index 2.
     */
    fun toDataPosition(position: Int): Int {
        return if (headerView != null) position - 1 else position
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Type 0 needs no binding because the header view is supplied ready-made.
        when (getItemViewType(position)) {
            0 -> {}
            1 -> {
                val text = emptyText
                // A null or empty emptyText falls back to the built-in default message.
                holder.itemView.findViewById<TextView>(R.id.tv_empty_content).text = if (text.isNullOrEmpty()) {
                    "暂未认领试验"
                } else {
                    text
                }
            }
            else -> {
                // Guards the type-2 branch so an empty list is never indexed.
                if (this.trialList.isNotEmpty()) {
                    val trial = this.trialList[toDataPosition(position)]
                    // 标题
                    holder.itemView.findViewById<TextView>(R.id.tv_trial_title).text = trial.popularTitle
                    // 申办方
                    holder.itemView.findViewById<TextView>(R.id.tv_trial_org).text = "申办方：${trial.sponsorName}"
                    // 适应症
                    holder.itemView.findViewById<TextView>(R.id.tv_trial_product).text = "适应症：${trial.indication}"
                    // Visibility is set on every bind because recycled rows keep whatever state
                    // they had before.
                    holder.itemView.findViewById<TextView>(R.id.tv_trial_num).visibility = if (showRegistrationNo) View.VISIBLE else View.GONE
                    //试验号
                    holder.itemView.findViewById<TextView>(R.id.tv_trial_num).text = trial.registrationNo
                    // 试验状态
                    holder.itemView.findViewById<BLTextView>(R.id.tv_trial_status).text = trial.studyStatus
                    // 试验分期
                    holder.itemView.findViewById<BLTextView>(R.id.tv_trial_stage).text = trial.studyPhase
                    // 点击事件
                    holder.itemView.singleClick {
                        // Captures this row's trial, so a recycled view's listener is replaced on
                        // every bind.
                        this.onItemClickListener.invoke(trial)
                    }
                    val status: String? = trial.studyStatus
                    // 状态
                    TrialStatusUtils.setStatusColor(
                        status,
                        holder.itemView.findViewById<BLTextView>(R.id.tv_trial_status)
                    )

                    // Both the branch taken and the button's look come from the current addMode
                    // and the trial's isAdd flag, so a rebind after a toggle redraws the button.
                    if (this.addMode == true) {
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right).visibility =
                            View.VISIBLE
                        // An added trial shows a grey label on a light grey pill; a not-yet-added
                        // one shows the ellipsize colour on a light orange pill.
                        if (trial.isAdd == true) {
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right).text =
                                "已添加"
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right)
                                .setTextColor(
                                    holder.itemView.context.resources.getColor(
                                        R.color.c999999
                                    )
                                )
                            // Builds a 16dp rounded-corner solid background in code, converted to
                            // pixels for the current screen density.
                            val drawable = DrawableCreator.Builder()
                                .setCornersRadius(
                                    CommonUtils.dpToPx(
                                        holder.itemView.context,
                                        16f
                                    )
                                )
                                .setSolidColor(Color.parseColor("#F2F2F2"))
                                .build()
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right).background =
                                drawable
                        } else {
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right).text =
                                "添加"
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right).setTextColor(
                                holder.itemView.context.resources.getColor(R.color.ellipsize)
                            )
                            val drawable = DrawableCreator.Builder()
                                .setCornersRadius(
                                    CommonUtils.dpToPx(
                                        holder.itemView.context,
                                        16f
                                    )
                                )
                                .setSolidColor(Color.parseColor("#FBF0E8"))
                                .build()
                            holder.itemView.findViewById<BLButton>(R.id.bbt_right).background =
                                drawable
                        }
                        // Toggles the state: an added trial goes to onRemoveListener and is marked
                        // false, otherwise to onAddListener and marked true; the callback runs
                        // before the flag changes.
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right).singleClick {
                            if (trial.isAdd == true) {
                                this.onRemoveListener?.invoke(trial)
                                trial.isAdd = false
                            } else {
                                this.onAddListener?.invoke(trial)
                                trial.isAdd = true
                            }
                            // Rebinds only this row, using the position captured when the row was
                            // bound, so the button switches between its two looks.
                            notifyItemChanged(position)
                        }

                    } else if (this.deleteMode == true) {
                        // In delete mode the button has no background, a 14sp grey label, and
                        // reports the trial through onDeleteListener without changing any list.
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right).visibility = View.VISIBLE
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right).text = "删除"
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right)
                            .background = null
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right)
                            .textSize = 14f
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right)
                            .setTextColor(Color.parseColor("#CCCCCC"))
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right).singleClick {
                            this.onDeleteListener?.invoke(trial)
                        }
                    } else {
                        // Neither mode is on, so the right-hand button is hidden.
                        holder.itemView.findViewById<BLButton>(R.id.bbt_right).visibility =
                            View.GONE
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        // Only a type-0 request with a header set reuses headerView; every other type inflates a
        // fresh layout.
        if (headerView != null && viewType == 0) {
            return MyViewHolder(headerView!!)
        }
        // Type 1 inflates the empty layout; any other type, including 0 when no header is set,
        // inflates the trial row layout.
        val layoutRes = if (viewType == 1) R.layout.base_empty else R.layout.item_org_trial
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return MyViewHolder(view)
    }
}
