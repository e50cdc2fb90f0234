/*
 * Shows a five-star rating dialog and hands the chosen score to the caller. A horizontal
 * RecyclerView lists the items 1 to 5. Each time a row binds, the adapter reads the shared score
 * field to pick a yellow or white star, and a tap on an item rewrites score and rebinds every row.
 * Confirm passes score to onConfirm and then dismisses, while cancel dismisses without calling it.
 */
package com.sollanix.application.view.dialog

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLConstraintLayout
import com.sollanix.application.utils.dsl.createAdapter
import app.util.showToast

class DocScoreDialogFragment(
    fragment: Fragment,
    private val onConfirm: (Int) -> Unit
): BaseDialogFragment(fragment) {
    private var ownerFragment: Fragment = fragment

    private val adapter: BaseQuickAdapter<Int, QuickViewHolder> =
        createAdapter(R.layout.item_doc_score_dialog) {
            // An item is yellow only while it is below score: with score 3, items 1 and 2 are
            // yellow and items 3 to 5 are white.
            setOnBind { holder, data, item ->
                if (item < score) {
                    holder.setImageResource(R.id.iv_score_star, R.mipmap.ic_score_star_yellow)
                } else {
                    holder.setImageResource(R.id.iv_score_star, R.mipmap.ic_score_star_white)
                }
            }
            // A tap on the row at position 2 sets score to 3, and notifyDataSetChanged redraws all
            // rows because every star depends on score.
            setOnItemClick { item, position ->
                score = position + 1
                notifyDataSetChanged()
            }
        }

    private var score: Int = 5

    override fun getLayoutId(): Int {
        return R.layout.dialog_doc_score
    }

    override fun setupViews() {
        // The empty click handler makes the content area consume taps, so those taps do not reach
        // the views behind it.
        requireView().findViewById<BLConstraintLayout>(R.id.cl_content).onClick {

        }

        requireView().findViewById<Button>(R.id.tv_cancel).onClick {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.tv_confirm).onClick {
            if (score == 0) {
                showToast("评分不能为空")
            } else {
                onConfirm(score)
                dismiss()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_score).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_score).adapter = adapter

        val list =  listOf(1, 2, 3, 4, 5)
        adapter.submitList(list)
    }
}
