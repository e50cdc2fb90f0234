/*
 * Binds trial rows for a RecyclerView: onBindItemView fills the text fields from each TrialBean,
 * colors the status label through TrialStatusUtils and configures a single right-hand button whose
 * role comes from the constructor flags. When showAddButton is true, the button toggles the bean's
 * isAdd flag, calling onRemove or onAdd first and then redrawing the row. Otherwise
 * showDeleteButton makes it a delete trigger, and with neither flag set the button is hidden.
 * createViewHolder can also restyle each new row view as a card.
 */
package com.sollanix.application.ui.org.trial

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.singleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import app.util.dpToPx
import shadow.setShadowPop
import app.file.TrialStatusUtils

class OrgTrialAdapter(
    private val trials: List<TrialBean>,
    private val showCount: Boolean = true,
    val onDetail: (TrialBean) -> Unit = {},
    private val showAddButton: Boolean? = false,
    private val onAdd: ((TrialBean) -> Unit)? = null,
    private val onRemove: ((TrialBean) -> Unit)? = null,
    private val showDeleteButton: Boolean? = false,
    private val onDelete: ((TrialBean) -> Unit)? = null,
    private val emptyText: String? = null,
    private val cardStyle: Boolean = false
) : BaseSimpleRecyclerAdapter<TrialBean>(R.layout.item_org_trial) {

    // A null or empty emptyText falls back to the built-in placeholder text; any other value is
    // shown as given.
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content)
            .text = emptyText.takeIf { it.isNullOrEmpty().not() } ?: "暂无数据哦"
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: TrialBean) {
        itemData.let { trial ->
            with(itemView) {
                findViewById<TextView>(R.id.tv_trial_title).text = trial.popularTitle
                findViewById<TextView>(R.id.tv_trial_org).text = "申办方：${trial.sponsorName}"
                findViewById<TextView>(R.id.tv_trial_product).text = "适应症：${trial.indication}"
                // Only the visibility depends on showCount; the registration number text is still
                // set on the next line when the view is hidden.
                findViewById<TextView>(R.id.tv_trial_num).visibility = if (showCount) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_trial_num).text = trial.registrationNo
                findViewById<BLTextView>(R.id.tv_trial_status).text = trial.studyStatus
                findViewById<BLTextView>(R.id.tv_trial_stage).text = trial.studyPhase
                // The row click handler is replaced on every bind, so a recycled view always
                // reports the bean it currently shows.
                itemView.singleClick {
                    onDetail(trial)
                }
                TrialStatusUtils.setStatusColor(trial.studyStatus, findViewById<BLTextView>(R.id.tv_trial_status))
                // Add mode takes priority: if both flags are true, only the add/remove branch
                // runs. The nullable flags count as on only when exactly true, so null behaves
                // like false.
                when {
                    showAddButton == true -> {
                        findViewById<BLButton>(R.id.bbt_right).visibility = View.VISIBLE
                        // A null isAdd is treated as not added, so it gets the add label and its
                        // fill. The added state uses grey text and a different solid fill, both
                        // with 16dp corners.
                        if (trial.isAdd == true) {
                            findViewById<BLButton>(R.id.bbt_right).text = "已添加"
                            findViewById<BLButton>(R.id.bbt_right).setTextColor(context.resources.getColor(R.color.c999999))
                            val drawable = DrawableCreator.Builder()
                                .setCornersRadius(dpToPx(context, 16f).toFloat())
                                .setSolidColor(Color.parseColor("#F2F2F2"))
                                .build()
                            findViewById<BLButton>(R.id.bbt_right).background = drawable
                        } else {
                            findViewById<BLButton>(R.id.bbt_right).text = "添加"
                            findViewById<BLButton>(R.id.bbt_right).setTextColor(context.resources.getColor(R.color.ellipsize))
                            val drawable = DrawableCreator.Builder()
                                .setCornersRadius(dpToPx(context, 16f).toFloat())
                                .setSolidColor(Color.parseColor("#FBF0E8"))
                                .build()
                            findViewById<BLButton>(R.id.bbt_right).background = drawable
                        }
                        // The callback runs first, then isAdd is flipped on the bean itself, and
                        // the row is rebound so the label and fill follow the new state. Example:
                        // with isAdd null, a tap calls onAdd, sets isAdd to true, and the rebind
                        // shows the added style.
                        findViewById<BLButton>(R.id.bbt_right).singleClick {
                            if (trial.isAdd == true) {
                                onRemove?.invoke(trial)
                                trial.isAdd = false
                            } else {
                                onAdd?.invoke(trial)
                                trial.isAdd = true
                            }
                            notifyItemChanged(position)
                        }
                    }

                    // This branch sets only the visibility, label and handler; removing the row
                    // from the list is left to whatever onDelete does.
                    showDeleteButton == true -> {
                        findViewById<BLButton>(R.id.bbt_right).visibility = View.VISIBLE
                        findViewById<BLButton>(R.id.bbt_right).text = "删除"
                        findViewById<BLButton>(R.id.bbt_right).singleClick {
                            onDelete?.invoke(trial)
                        }
                    }

                    else -> {
                        findViewById<BLButton>(R.id.bbt_right).visibility = View.GONE
                    }
                }
            }
        }
    }

    // Runs when a view holder is created rather than on each bind, so each row view gets the
    // shadow and the 16dp top and bottom padding once and keeps its existing left and right
    // padding.
    override fun createViewHolder(view: View): ViewHolder {
        if (cardStyle) {
            // Card style: shadowed background plus vertical padding
            view.setShadowPop(
                Color.WHITE,
                dpToPx(view.context, 8f),
                Color.parseColor("#33999999"),
                dpToPx(view.context, 5f),
                0,
                0
            )
            view.setPadding(
                view.paddingLeft,
                dpToPx(view.context, 16f),
                view.paddingRight,
                dpToPx(view.context, 16f)
            )
        }
        return super.createViewHolder(view)
    }
}
