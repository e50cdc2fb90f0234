/*
 * Lists all stored provinces in a full-screen vertical list, headed by an extra 全国 entry, and
 * reports a tapped entry through onSelect before closing. Rows come from the box for
 * ProvinceCodeBean, with the extra entry inserted at position 0, so stored provinces start at row
 * 1.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import db.BoxStoreHolder
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.view.popwin.ProvinceAdapter
import com.sollanix.lylib.common.setOnSingleClick

/**
 * 选择省份
 */
class SelectProvincePopup(
    private val context: Context,
    private val selectedName: String?,
    private val onSelect: ((ProvinceCodeBean) -> Unit)?
) : BasePopupWindow(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT
) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_province, null)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val provinceRcv = view.findViewById<RecyclerView>(R.id.rv_province)
        val layoutManager = LinearLayoutManager(context)
        provinceRcv.layoutManager = layoutManager
        // A row tap passes the bean to onSelect, if one is set, and then closes the popup.
        val adapter = ProvinceAdapter {
            onSelect?.invoke(it)
            dismiss()
        }
        provinceRcv.adapter = adapter
        tvCancel.setOnSingleClick {
            dismiss()
        }
        val provinceBox = BoxStoreHolder.getInstance().getBox(ProvinceCodeBean::class.java)
        val provinces = provinceBox.getAll()
        adapter.provinces = provinces
        // The extra entry uses id -1 and is inserted after the assignment, straight into the
        // adapter's list.
        adapter.provinces.add(0, ProvinceCodeBean(
            -1L,null,null,"全国"
        ))
        // Highlights and scrolls to the row whose name equals selectedName, with positions
        // counting the extra row. The loop has no break, so with duplicate names the last one
        // wins. A null name skips this step.
        selectedName?.let {
            var position = 0
            adapter.provinces.forEach {
                if (it.name == selectedName) {
                    adapter.selectedPosition = position
                    layoutManager.scrollToPosition(position)
                }
                position++
            }
        }
        // A single full refresh runs after both the list and the selection are set.
        adapter.notifyDataSetChanged()
        this.contentView = view
    }

}
