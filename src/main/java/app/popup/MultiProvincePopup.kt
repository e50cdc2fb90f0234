/*
 * Shows a full-screen three-column grid of areas for multi-selection, seeded from sourcelist, and
 * returns the checked areas through onSave when confirmed. The adapter's provinces list holds a
 * special entry at index 0 that is never returned: it is dropped from the all-selected set and
 * skipped on confirm. Selection state sits in each entry's isSelect flag, which the reset and
 * confirm buttons read and write. It also sits in the adapter's selected list, which this code
 * fills only while seeding.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.ui.tools.company.goodsservices.GoodsServicesAreaAdapter
import com.sollanix.lylib.common.setOnSingleClick
import com.noober.background.view.BLTextView

class MultiProvincePopup(
    private val context: Context,
    private val sourcelist: MutableList<ProvinceCodeBean>,
    private val title: String = "覆盖地区",
    private val editMode: Boolean = false,
    private val onSave: (selected: MutableList<ProvinceCodeBean>) -> Unit
) : BasePopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) {

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.popwindow_multi_select_province, null)
        view.findViewById<TextView>(R.id.tv_area).text = title
        // Edit mode shows a close icon and a grey, normal-weight title. Otherwise the icon is
        // hidden and the title is dark and bold.
        if (editMode) {
            view.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_area).setTextColor(Color.parseColor("#999999"))
            view.findViewById<TextView>(R.id.tv_area)
                .setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
        } else {
            view.findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_area).setTextColor(Color.parseColor("#333333"))
            view.findViewById<TextView>(R.id.tv_area)
                .setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnSingleClick {
            dismiss()
        }
        val provinceRcv = view.findViewById<RecyclerView>(R.id.rv_province)
        provinceRcv.layoutManager = GridLayoutManager(context, 3)
        val adapter = GoodsServicesAreaAdapter(editMode)
        // Seeding picks one of three cases by count. In edit mode, an empty source marks only
        // entry 0. A source one shorter than the adapter list counts as everything: with 5
        // entries, 4 sources mark all 5 entries and copy entries 1 to 4 into selected. Only the
        // sizes are compared, not the names.
        if (editMode && sourcelist.isEmpty()) {
            //不选择
            adapter.provinces[0].isSelect = true
        } else if (sourcelist.size == adapter.provinces.size - 1) {
            //全选
            adapter.provinces.forEach {
                it.isSelect = true
            }
            adapter.selected.addAll(adapter.provinces)
            adapter.selected.removeAt(0)
        } else {
            //局部选择
            for (selectedPro in sourcelist) {
                var index = 0
                for (pro in adapter.provinces) {
                    if (selectedPro.areaName == pro.areaName) {
                        adapter.provinces[index].isSelect = true
                        adapter.selected.add(adapter.provinces[index])
                        break
                    }
                    index++
                }
            }
        }
        provinceRcv.adapter = adapter
        view.findViewById<BLTextView>(R.id.tv_reset).apply {
            setOnSingleClick {
                // Reset clears every entry's flag, entry 0 included, and redraws the grid.
                adapter.provinces.forEach {
                    it.isSelect = false
                }
                adapter.notifyDataSetChanged()
            }
        }
        view.findViewById<BLTextView>(R.id.tv_sure).apply {
            setOnSingleClick {
                // The result is built from the isSelect flags alone, skipping index 0, so it
                // reflects taps and resets made since seeding. onSave runs before the popup is
                // dismissed.
                val selectData = mutableListOf<ProvinceCodeBean>()
                adapter.provinces.forEachIndexed { index, provinceCodeBean ->
                    if (index != 0 && provinceCodeBean.isSelect == true) {
                        selectData.add(provinceCodeBean)
                    }
                }
                onSave(selectData)
                dismiss()
            }
        }
        this.contentView = view
    }
}
