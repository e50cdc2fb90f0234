/*
 * Shows a drop-down list of strings in a popup and reports the tapped row's index to the caller.
 * The constructor inflates the layout, applies the optional content width and the left/right
 * marker choice, and wires a StateFilterAdapter whose click callback forwards the index and then
 * dismisses the popup. showAsDropDown measures the content and shifts the popup left when it would
 * run past the screen's right edge. Each row's string is compared by value with the selected
 * string to pick its text color.
 */
package com.sollanix.application.view.popwin

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

class StateFilterPopupWindow(
    val context: Context,
    private val selectedValue: String? = null,
    private val list: MutableList<String>,
    var leftVisible: Boolean? = null,
    val contentWidth: Int? = null,
    private val onSelect: (Int) -> Unit
) : BasePopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_state_filter, null)
        val llContent = view.findViewById<LinearLayout>(R.id.ll_content)
        val vLeft = view.findViewById<View>(R.id.v_left)
        val vRight = view.findViewById<View>(R.id.v_right)
        // When contentWidth is null, the layout's own width for ll_content is kept.
        if (contentWidth != null) {
            llContent.layoutParams = llContent.layoutParams.apply {
                this.width = contentWidth
            }
        }
        // Only true swaps the markers; null or false leaves the layout's default visibility of
        // v_left and v_right.
        if (leftVisible == true) {
            vLeft.visibility = View.VISIBLE
            vRight.visibility = View.GONE
        }
        val rcv = view.findViewById<RecyclerView>(R.id.rcv)

        // The caller's onSelect runs before dismiss, so a selection always closes the popup.
        val adapter = StateFilterAdapter(selectedValue,list, onSelect = {
            onSelect(it)
            dismiss()
        })
        rcv.layoutManager = LinearLayoutManager(context)
        rcv.adapter = adapter
        contentView = view
        isOutsideTouchable = true
    }


    override fun showAsDropDown(anchor: View?) {
        val displayMetrics = DisplayMetrics()
        val windowManager = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        var screenWidth = displayMetrics.widthPixels // 屏幕宽度
        // With a null anchor the popup is not shown at all.
        if (anchor != null) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // Measuring with UNSPECIFIED gives the content's natural width, which the offset below
            // needs.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)) // 测量 PopupWindow 的宽度
            // Example: on a 1080 px screen with the anchor's left edge at 900 and a 300 px popup,
            // x is 180 and xOff is -120, so the popup moves 120 px left and its right edge meets
            // the screen edge. An xOff of 0 or more keeps the popup aligned to the anchor.
            val x = screenWidth - location[0]
            val xOff = x - contentView.measuredWidth
            super.showAsDropDown(anchor, if(xOff >= 0) 0 else xOff , 0)
        }
    }


    class StateFilterAdapter(
        private val selected: String?,
        private val list: MutableList<String>,
        private val onSelect: (Int) -> Unit
    ) : RecyclerView.Adapter<StateFilterAdapter.MyViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_state_filter_popupwindow, parent, false)
            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: MyViewHolder,
            position: Int
        ) {
            // The divider is hidden on the last row only.
            holder.itemView.findViewById<View>(R.id.v_line).visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_item).text = list[position]
            // Every row whose text equals selected gets the highlight color, so duplicate entries
            // are all highlighted and a null selected highlights none.
            holder.itemView.findViewById<TextView>(R.id.tv_item).setTextColor(Color.parseColor(if(selected == list[position]) "#333333" else "#999999"))
            // onSelect receives the position captured when the row was bound.
            holder.itemView.singleClick {
                onSelect(position)
            }
        }

        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

}
