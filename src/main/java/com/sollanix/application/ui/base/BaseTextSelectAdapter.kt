/*
 * Single-choice list adapter: each row shows a text label, except the row chosen by
 * findCheckedIndex, which shows a checkbox, an input field and an error label. createViewHolder
 * sizes and pads each row from verticalPadding, horizontalPadding and wrapContent, then lets
 * subclass hooks restyle it. onBindItemView styles each row as selected or unselected using the
 * overridable colour and radius hooks, and installs a debounced click handler. A click changes
 * selectedPosition and calls notifyDataSetChanged, so every visible row is rebound and restyled.
 * editInput and errorView are captured while the input row is being bound, so setInputText,
 * getEditInput and showError only reach the field once that row has been bound.
 */
package com.sollanix.application.ui.base

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.drawable.DrawableCreator
import app.util.CommonUtils

/**
 * TextView + checkbox 单选列表适配器
 * 默认只有TextView
 */
open class BaseTextSelectAdapter<T>(
    val list: MutableList<T> = mutableListOf(),
    @get:JvmName("selectedPositionProperty") @set:JvmName("selectedPositionProperty")
    var selectedPosition: Int = 0,
    val verticalPadding: Int? = null,
    val horizontalPadding: Int? = null,
    val wrapContent: Boolean = false,
    @set:JvmName("allowReselectProperty")
    var allowReselect: Boolean = false,
    private val itemClickListener2: ((View, Int) -> Boolean)? = null
) : BaseSimpleRecyclerAdapter<T>(R.layout.item_base_text_select, list) {

    /**
     * Input field of the row returned by findCheckedIndex, captured in onBindItemView; it stays
     * null until that row is bound.
     */
    private var editInput: EditText? = null
    private var errorView: TextView? = null
    /**
     * The text is stored here so it can be written back into the input field whenever that row is
     * rebound.
     */
    private var inputText: String? = null

    /**
     * Returns null when selectedPosition is outside 0 until list.size, for example -1, or 5 with a
     * five-item list.
     */
    fun getSelectedItem(): T? {
        return if (selectedPosition in 0 until list.size) {
            items!![selectedPosition]
        } else {
            null
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setAllowReselect(allow: Boolean) {
        this.allowReselect = allow
    }

    fun isReselectAllowed(): Boolean {
        return allowReselect
    }


    /**
     * Rebinds every row, so both the previously selected row and the newly selected row are
     * restyled.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * If the input row has not been bound yet, the text is only stored and is applied at that
     * row's next bind; null clears the field to "".
     */
    fun setInputText(text: String?) {
        this.inputText = text
        editInput?.setText(inputText ?: "")
    }

    fun getEditInput(): EditText? {
        return editInput;
    }

    /**
     * Only affects the error label of the bound input row; the next click that changes the
     * selection hides it again.
     */
    fun showError() {
        errorView?.visibility = View.VISIBLE
    }

    override fun createViewHolder(view: View): ViewHolder {
        // A verticalPadding of exactly 0 gives rows a fixed 144×144 dp box and takes precedence
        // over wrapContent; null falls through to the other two cases.
        val isInitBlock = verticalPadding == 0
        val params: RecyclerView.LayoutParams
        if (isInitBlock) {
            params = RecyclerView.LayoutParams(
                CommonUtils.dpToPx(view.context, 144f),
                CommonUtils.dpToPx(view.context, 144f)
            )
        } else if (wrapContent) {
            params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        } else {
            params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        // Rows are at least 35 dp tall whatever padding is applied.
        view.minimumHeight = CommonUtils.dpToPx(view.context, 35f)
        view.layoutParams = params

        // Vertical padding defaults to 8 dp when verticalPadding is null: null gives 8 dp top and
        // bottom, and 12 gives 12 dp.
        view.setPadding(
            0,
            CommonUtils.dpToPx(
                view.context,
                verticalPadding?.toFloat() ?: 8.toFloat()
            ),
            0,
            CommonUtils.dpToPx(
                view.context,
                verticalPadding?.toFloat() ?: 8.toFloat()
            )
        )
        // The label gets the same vertical padding again inside the row, plus horizontalPadding on
        // both sides, which defaults to 0.
        view.findViewById<TextView>(R.id.tv_name_1)
            .setPadding(
                CommonUtils.dpToPx(
                    view.context,
                    horizontalPadding?.toFloat() ?: 0.toFloat()
                ),
                CommonUtils.dpToPx(
                    view.context,
                    (verticalPadding ?: 8).toFloat()
                ),
                CommonUtils.dpToPx(
                    view.context,
                    horizontalPadding?.toFloat() ?: 0.toFloat()
                ),
                CommonUtils.dpToPx(
                    view.context,
                    (verticalPadding ?: 8).toFloat()
                )
            )

        // 允许子类进行样式覆盖
        onConfigureItemView(view)
        // The hooks run after the default layout and padding, so subclass settings override them.
        onConfigureTextView(view.findViewById(R.id.tv_name_1))

        // Set after the hooks, so any maxLines chosen in a hook is replaced here.
        view.findViewById<TextView>(R.id.tv_name_1).maxLines = 99
        return super.createViewHolder(view)
    }

    /**
     * 允许子类扩展 item view 样式
     */
    protected open fun onConfigureItemView(view: View) {
        // 可覆盖配置 padding, background 等
    }

    /**
     * 允许子类扩展 TextView 样式
     */
    protected open fun onConfigureTextView(textView: TextView) {
        // 可覆盖配置 textSize, gravity, ellipsize 等
    }

    /**
     * When true, both the label and the checkbox are drawn in bold.
     */
    protected open fun onIsSingleText(): Boolean {
        return false
    }

    /**
     * ✅ 圆角半径
     */
    protected open fun getCornerRadius(): Float? = null

    /**
     * ✅ 选中状态下边框颜色
     */
    protected open fun getSelectedStrokeColor(): Int? = null

    /**
     * ✅ 选中状态下背景色
     */
    protected open fun getSelectedBgColor(): Int? = null

    /**
     * ✅ 选中状态下文字颜色
     */
    protected open fun getSelectedTextColor(): Int? = null

    /**
     * ✅ 非选中状态下边框颜色
     */
    protected open fun getUnselectedStrokeColor(): Int? = null

    /**
     * ✅ 非选中状态下背景色
     */
    protected open fun getUnselectedBgColor(): Int? = null

    /**
     * ✅ 非选中状态下文字颜色
     */
    protected open fun getUnselectedTextColor(): Int? = null

    override fun onBindItemView(itemView: View, position: Int, item: T) {
        onBindExtra(itemView, position, item)
        if (onIsSingleText()) {
            itemView.findViewById<TextView>(R.id.tv_name_1)
                .typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            itemView.findViewById<CheckBox>(R.id.cb)
                .typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // findCheckedIndex is evaluated over the whole list on every bind; with the default null,
        // no row shows the input field.
        val showInputAtIndex = findCheckedIndex(list)

        //需要选择输入框
        if (showInputAtIndex != null && showInputAtIndex == position) {
            itemView.findViewById<TextView>(R.id.tv_name_1)
                .visibility = View.GONE

            itemView.findViewById<Group>(R.id.gp_checkbox)
                .visibility = View.VISIBLE
            // The checkbox is checked, and the field enabled, only while the selection is the
            // input row itself.
            itemView.findViewById<CheckBox>(R.id.cb).isChecked =
                selectedPosition == findCheckedIndex(list)

            editInput = itemView.findViewById(R.id.et_input)
            errorView = itemView.findViewById(R.id.tv_input_error)
            editInput?.isEnabled = selectedPosition == findCheckedIndex(list)
            // A null or empty stored text leaves whatever the field already contains.
            if (!inputText.isNullOrEmpty()) {
                itemView.findViewById<EditText>(R.id.et_input)
                    .setText(inputText)
            }
        } else {
            // Plain label row: its text comes from formatText and falls back to item.toString()
            // when that returns null.
            itemView.findViewById<TextView>(R.id.tv_name_1)
                .visibility = View.VISIBLE
            itemView.findViewById<Group>(R.id.gp_checkbox)
                .visibility = View.GONE
            (itemView.findViewById(R.id.tv_name_1) as TextView).text = formatText(
                item,
                position == selectedPosition,
            )?: item.toString()

            // 输入框仅在其所在项被选中时可用
            editInput?.isEnabled = selectedPosition == findCheckedIndex(list)
            // Selected style: the text colour, fill and stroke come from the hooks, and any hook
            // that returns null falls back to a fixed default colour. The corner radius is in dp
            // (16 by default) and the stroke width is 1.
            if (selectedPosition == position) {
                (itemView.findViewById(R.id.tv_name_1) as TextView).setTextColor(
                    getSelectedTextColor() ?: Color.parseColor("#DD6B17")
                )
                val selectedBackground: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        CommonUtils.dpToPx(
                            itemView.findViewById<View>(R.id.tv_name_1).context,
                            getCornerRadius() ?: 16f
                        ).toFloat()
                    )
                    .setSolidColor(getSelectedBgColor() ?: Color.parseColor("#FFF1E6"))
                    .setStrokeColor(getSelectedStrokeColor() ?: Color.parseColor("#FFF1E6"))
                    .setStrokeWidth(1f)
                    .build()
                itemView.findViewById<View>(R.id.tv_name_1).background = selectedBackground
            } else {
                (itemView.findViewById(R.id.tv_name_1) as TextView).setTextColor(
                    getUnselectedTextColor() ?: itemView.findViewById<View>(R.id.tv_name_1)
                        .context.resources.getColor(R.color.c333333, null)
                )
                // The unselected background is built the same way, but no stroke width is set.
                val unselectedBackground: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        CommonUtils.dpToPx(
                            itemView.findViewById<View>(R.id.tv_name_1).context,
                            getCornerRadius() ?: 16f
                        ).toFloat()
                    )
                    .setSolidColor(getUnselectedBgColor() ?: Color.parseColor("#FAFAFA"))
                    .setStrokeColor(getUnselectedStrokeColor() ?: Color.parseColor("#FAFAFA"))
                    .build()
                itemView.findViewById<View>(R.id.tv_name_1).background = unselectedBackground
            }
        }

        // Click order: a click on the row that is already selected is ignored unless allowReselect
        // is set. Next, itemClickListener2 can consume the click by returning true, which leaves
        // the selection unchanged. Otherwise the error label is hidden, the selection moves to
        // this row and all rows are rebound.
        itemView.clickWithDebounce {
            if (selectedPosition == position && !(isReselectAllowed())) return@clickWithDebounce
            if (itemClickListener2?.invoke(it, position) == true) return@clickWithDebounce
            errorView?.visibility = View.GONE
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * Called at the start of every bind, so the default styling that follows overwrites anything
     * set here on the same views.
     */
    protected open fun onBindExtra(itemView: View, position: Int, item: T) {
        // 可覆盖扩展绑定行为
    }

    /**
     * isSelected is true only for the row at selectedPosition.
     */
    protected open fun formatText(item: T, isSelected: Boolean): CharSequence? {
        // 返回 null 时显示 item.toString()
        return null
    }

    /**
     * Returns the position of the row that should show the checkbox and input field; null means no
     * row does.
     */
    protected open fun findCheckedIndex(list: MutableList<T>): Int? {
        return null
    }
}
