// Stand-in for jzxiang TimePickerDialog (the library is not served here): a bottom dialog with a
// cancel / title / confirm bar over one wheel per field of the chosen Type, limited to a range.
package com.jzxiang.pickerview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import java.util.Calendar

class TimePickerDialog : DialogFragment() {

    private var config = Builder()
    private val selected: Calendar = Calendar.getInstance()
    private val pickers = LinkedHashMap<Int, NumberPicker>()

    /** Collects the picker settings; [build] makes the dialog, to be shown with show(manager, tag). */
    class Builder {
        internal var type = Type.ALL
        internal var title = ""
        internal var cyclic = true
        internal var themeColor = Color.parseColor("#E60012")
        internal var toolBarTextColor = Color.WHITE
        internal var normalTextColor = Color.parseColor("#999999")
        internal var selectorTextColor = Color.parseColor("#404040")
        internal var textSizeSp = 12
        internal var minMillseconds = 0L
        internal var maxMillseconds = 0L
        internal var currentMillseconds = 0L
        internal var callBack: OnDateSetListener? = null

        fun setType(type: Type): Builder = apply { this.type = type }

        fun setTitleStringId(title: String): Builder = apply { this.title = title }

        /** Whether the wheels wrap around from the last value to the first. */
        fun setCyclic(cyclic: Boolean): Builder = apply { this.cyclic = cyclic }

        /** Background colour of the top bar. */
        fun setThemeColor(color: Int): Builder = apply { themeColor = color }

        /** Colour of the cancel, title and confirm texts. */
        fun setToolBarTextColor(color: Int): Builder = apply { toolBarTextColor = color }

        /** Colour of the unit labels next to the wheels. */
        fun setWheelItemTextNormalColor(color: Int): Builder = apply { normalTextColor = color }

        /** Colour of the wheel values. */
        fun setWheelItemTextSelectorColor(color: Int): Builder = apply { selectorTextColor = color }

        /** Wheel text size in sp. */
        fun setWheelItemTextSize(size: Int): Builder = apply { textSizeSp = size }

        fun setMinMillseconds(millseconds: Long): Builder = apply { minMillseconds = millseconds }

        fun setMaxMillseconds(millseconds: Long): Builder = apply { maxMillseconds = millseconds }

        /** The time the wheels start at; kept inside the min/max range. */
        fun setCurrentMillseconds(millseconds: Long): Builder = apply { currentMillseconds = millseconds }

        fun setCallBack(callBack: OnDateSetListener): Builder = apply { this.callBack = callBack }

        fun build(): TimePickerDialog = TimePickerDialog().also { it.config = this }
    }

    private val minMillis: Long
        get() = if (config.minMillseconds > 0) config.minMillseconds else DEFAULT_MIN

    private val maxMillis: Long
        get() = if (config.maxMillseconds > 0) config.maxMillseconds
        else Calendar.getInstance().apply { add(Calendar.YEAR, 10) }.timeInMillis

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        selected.timeInMillis = config.currentMillseconds.coerceIn(minMillis, maxOf(minMillis, maxMillis))
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MILLISECOND, 0)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply {
            setBackgroundColor(config.themeColor)
            gravity = Gravity.CENTER_VERTICAL
        }
        bar.addView(barText("取消") { dismiss() })
        bar.addView(barText(config.title, null).apply { gravity = Gravity.CENTER }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(barText("确定") {
            config.callBack?.onDateSet(this, selected.timeInMillis)
            dismiss()
        })
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
        val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER }
        for ((field, unit) in fieldsOf(config.type)) {
            val picker = NumberPicker(context).apply {
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSizeSp.toFloat(), resources.displayMetrics)
                setTextColor(config.selectorTextColor)
                setOnValueChangedListener { _, _, value -> onWheelChanged(field, value) }
            }
            pickers[field] = picker
            wheels.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            wheels.addView(TextView(context).apply {
                text = unit
                setTextColor(config.normalTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSizeSp.toFloat())
            })
        }
        root.addView(wheels, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        refreshWheels()
        return Dialog(context).apply {
            setContentView(root)
            window?.run {
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun barText(label: String, onClick: (() -> Unit)?) = TextView(requireContext()).apply {
        text = label
        setTextColor(config.toolBarTextColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setPadding(dp(16), 0, dp(16), 0)
        if (onClick != null) setOnClickListener { onClick() }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Moves the picked field; a day that no longer exists in the month becomes its last day. Dates
     * stay inside the range; a time of day alone is not limited by it.
     */
    private fun onWheelChanged(field: Int, value: Int) {
        val day = selected.get(Calendar.DAY_OF_MONTH)
        selected.set(Calendar.DAY_OF_MONTH, 1)
        selected.set(field, if (field == Calendar.MONTH) value - 1 else value)
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, minOf(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        if (config.type != Type.HOURS_MINS) {
            selected.timeInMillis = selected.timeInMillis.coerceIn(minMillis, maxOf(minMillis, maxMillis))
        }
        refreshWheels()
    }

    /** Gives each wheel the values allowed by the range, given the fields before it. */
    private fun refreshWheels() {
        val min = Calendar.getInstance().apply { timeInMillis = minMillis }
        val max = Calendar.getInstance().apply { timeInMillis = maxOf(minMillis, maxMillis) }
        var atMin = config.type != Type.HOURS_MINS
        var atMax = atMin
        if (config.type == Type.HOURS_MINS) {
            // Only the time of day is picked, so the whole day is open.
            min.set(Calendar.HOUR_OF_DAY, 0); min.set(Calendar.MINUTE, 0)
            max.set(Calendar.HOUR_OF_DAY, 23); max.set(Calendar.MINUTE, 59)
            atMin = true; atMax = true
        }
        for ((field, picker) in pickers) {
            val offset = if (field == Calendar.MONTH) 1 else 0
            val low = if (atMin || field == Calendar.YEAR) min.get(field) + offset else selected.getActualMinimum(field) + offset
            val high = if (atMax || field == Calendar.YEAR) max.get(field) + offset else selected.getActualMaximum(field) + offset
            val value = (selected.get(field) + offset).coerceIn(low, maxOf(low, high))
            picker.displayedValues = null
            picker.minValue = low
            picker.maxValue = maxOf(low, high)
            picker.value = value
            picker.wrapSelectorWheel = config.cyclic
            atMin = atMin && value == low
            atMax = atMax && value == high
        }
    }

    private fun fieldsOf(type: Type): List<Pair<Int, String>> = when (type) {
        Type.ALL -> listOf(Calendar.YEAR to "年", Calendar.MONTH to "月", Calendar.DAY_OF_MONTH to "日", Calendar.HOUR_OF_DAY to "时", Calendar.MINUTE to "分")
        Type.YEAR_MONTH_DAY -> listOf(Calendar.YEAR to "年", Calendar.MONTH to "月", Calendar.DAY_OF_MONTH to "日")
        Type.HOURS_MINS -> listOf(Calendar.HOUR_OF_DAY to "时", Calendar.MINUTE to "分")
    }

    private companion object {
        /** 1970-01-01, when no minimum is set. */
        const val DEFAULT_MIN = 1L
    }
}
