/*
 * Shows three selectable text options in a one-row, three-column grid and maps the selected
 * position to a tri-state Boolean?, where position 0 means null, 1 means true and 2 means false.
 * Each constructor runs setupViews, which builds the lazy adapter from the current options and
 * selects position 0. setData replaces the labels, and setChecked, getChecked and getCheckText
 * write or read the adapter's selectedPosition. Item taps and setChecked both pass the mapped
 * value to the listener registered through setOnCheckedChangeListener.
 */
package com.sollanix.application.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import com.sollanix.lylib.view.GridSpaceItemDecoration

class ThreeButtonRadioGroup : RecyclerView {
    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupViews()
    }

    /**
     * These default labels are copied into the adapter when setupViews first touches radioAdapter,
     * so they show until setData is called.
     */
    private var options: List<String> = mutableListOf("不限", "是", "否")

    /**
     * 加载数据，数量最少要3个，仅取前3个
     */
    fun setData(list: List<String>) {
        // Only lists shorter than three throw; a five-item list is accepted and keeps its first
        // three entries.
        if (list.size < 3) throw IllegalArgumentException("list size must be 3")
        radioAdapter.setSource(list.toList().subList(0, 3))
        // Re-read from the adapter after setSource so that options matches the labels actually
        // shown.
        options = radioAdapter.items!!.toTypedArray().toMutableList()
    }

    private val radioAdapter by lazy {
        // Tap positions map to the same values as setChecked: 1 gives true, 2 gives false and any
        // other position gives null.
        object : BaseTextSelectAdapter<String>(list = options.toMutableList(), verticalPadding = 6, itemClickListener2 = { v, pos ->
            onCheckedChangeListener?.invoke(
                when (pos) {
                    1 -> true
                    2 -> false
                    else -> null
                }
            )
            false
        }) {
            override fun getUnselectedTextColor(): Int = Color.parseColor("#6A6A6A")
            override fun getSelectedTextColor(): Int = Color.parseColor("#DD6B17")
            override fun getCornerRadius(): Float = 5f
        }
    }

    /**
     * checked: true or false, 如果是null,则选择第一项
     */
    fun setChecked(checked: Boolean?) {
        // The listener is also notified here, so programmatic changes fire the same callback as
        // taps.
        radioAdapter.selectedPosition = when (checked) {
            true -> 1
            false -> 2
            else -> 0
        }
        onCheckedChangeListener?.invoke(checked)
    }

    fun getChecked(): Boolean? {
        val pos = radioAdapter.selectedPosition
        // Position 0 or a negative value gives null, 1 gives true, and any other value such as 2
        // gives false.
        return if (pos <= 0) null else pos == 1
    }

    fun getCheckText(): String {
        // Indexes the adapter items by selectedPosition, which setupViews starts at 0, so the
        // first label is returned before any selection.
        return radioAdapter.items!![radioAdapter.selectedPosition]
    }

    private fun setupViews() {
        // Three columns keep the three options on a single row.
        layoutManager = GridLayoutManager(this.context, 3)
        adapter = this.radioAdapter
        radioAdapter.selectedPosition = 0
        addItemDecoration(GridSpaceItemDecoration(context, 4f))
        isNestedScrollingEnabled = false
    }

    private var onCheckedChangeListener: ((Boolean?) -> Unit)? = null

    fun setOnCheckedChangeListener(listener: ((Boolean?) -> Unit)?) {
        onCheckedChangeListener = listener
    }
}
