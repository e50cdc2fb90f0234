/*
 * Shows a full-screen popup listing SSUValueBean options as text chips in a three-column grid.
 * Tapping an option hands that bean to onSelect and dismisses the popup. The adapter starts with
 * the first entry highlighted, and selectItem moves the highlight later without firing onSelect.
 */
package com.sollanix.application.view.popwin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.SSUValueBean
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import com.sollanix.lylib.common.setItemDecoration
import com.sollanix.lylib.view.GridSpacingItemDecoration
import app.popup2.BasePopupWindow
import app.util.CommonUtils

class SSUTimePopupWindow(
    val context: Context,
    list: List<SSUValueBean>,
    onSelect: (SSUValueBean) -> Unit
) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    /**
     * Assigned once in init; selectItem depends on it, so it must not be read before construction
     * finishes.
     */
    lateinit var selectAdapter: BaseTextSelectAdapter<SSUValueBean>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_org, null)
        val rvList = view.findViewById<RecyclerView>(R.id.rv_my_orgs)
        val padding = CommonUtils.dpToPx(context, 16f)
        rvList.setPadding(padding, 0, padding, 0)
        view.findViewById<TextView>(R.id.tv_top_title).text="SSU时长"
        rvList.layoutManager = GridLayoutManager(context, 3)
        // The adapter gets a mutable copy of list, but the click handler reads from the original
        // list by position, so the two stay aligned only while the adapter's copy keeps the same
        // order and size.
        selectAdapter = object : BaseTextSelectAdapter<SSUValueBean>(
            list = list.toMutableList(),
            itemClickListener2 = { _, position ->
                onSelect.invoke(list[position])
                dismiss()
                false
            }
        ) {
            override fun getCornerRadius(): Float? {
                return 18f

            }

            override fun formatText(itemData: SSUValueBean, selected: Boolean): CharSequence {
                return itemData.text
            }
        }.apply {
            // The first option is highlighted by default, before the user picks anything; with
            // options A, B, C, A shows as selected at position 0.
            selectedPosition = 0
        }
        rvList.adapter = selectAdapter
        // includeEdge = false puts the 7dp gap only between cells; the outer margin comes from the
        // 16dp horizontal padding set on the list above.
        rvList.setItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 3,
                spacing = CommonUtils.dpToPx(context,7f), // 每项之间的间距
                includeEdge = false
            )
        )
        setContentView(view)

    }

    /**
     * Only changes which position is highlighted; the position is not range-checked here and
     * should index the same list passed to the constructor.
     */
    fun selectItem(position: Int){
        selectAdapter.selectedPosition=position
    }


}
