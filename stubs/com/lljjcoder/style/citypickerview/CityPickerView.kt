// Stand-in for lljjcoder citypicker (the library is not served here): a bottom dialog with province,
// city and district wheels. The region list is read, in the library's format, from the app asset
// china_city_data.json ([{id, name, cityList: [{id, name, cityList: [{id, name}]}]}]).
package com.lljjcoder.style.citypickerview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig

class CityPickerView {

    private var context: Context? = null
    private var config: CityConfig = CityConfig.Builder().build()
    private var listener: OnCityItemClickListener? = null
    private var provinces: List<ProvinceBean> = emptyList()

    /** Loads the region list; [context] also hosts the dialog, so pass an Activity. */
    fun init(context: Context?) {
        this.context = context ?: return
        provinces = try {
            context.assets.open(DATA_ASSET).bufferedReader().use { reader ->
                Gson().fromJson<List<ProvinceBean>>(reader, object : TypeToken<List<ProvinceBean>>() {}.type)
            } ?: emptyList()
        } catch (e: Exception) {
            Log.w(TAG, "no region data in assets/$DATA_ASSET", e)
            emptyList()
        }
    }

    fun setConfig(config: CityConfig) {
        this.config = config
    }

    fun setOnCityItemClickListener(listener: OnCityItemClickListener) {
        this.listener = listener
    }

    /** Shows the wheels; confirming reports the picked entries, cancelling reports onCancel. */
    fun showCityPicker() {
        val context = context ?: return
        if (provinces.isEmpty()) {
            Log.w(TAG, "showCityPicker: no regions loaded")
            return
        }
        val type = config.wheelType
        val provinceWheel = wheel(context)
        val cityWheel = wheel(context)
        val districtWheel = wheel(context)
        fun cities() = provinces[provinceWheel.value].cityList
        fun districts() = cities().getOrNull(cityWheel.value)?.cityList.orEmpty()
        fun fill(picker: NumberPicker, names: List<String>) {
            picker.displayedValues = null
            picker.minValue = 0
            picker.maxValue = maxOf(names.size - 1, 0)
            picker.displayedValues = if (names.isEmpty()) arrayOf("") else names.toTypedArray()
            picker.value = 0
        }
        fill(provinceWheel, provinces.map { it.name })
        fill(cityWheel, cities().map { it.name })
        fill(districtWheel, districts().map { it.name })
        provinceWheel.setOnValueChangedListener { _, _, _ ->
            fill(cityWheel, cities().map { it.name })
            fill(districtWheel, districts().map { it.name })
        }
        cityWheel.setOnValueChangedListener { _, _, _ -> fill(districtWheel, districts().map { it.name }) }

        val dialog = Dialog(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(barText(context, "取消") {
            dialog.dismiss()
            listener?.onCancel()
        })
        bar.addView(TextView(context), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(barText(context, "确定") {
            dialog.dismiss()
            val province = provinces[provinceWheel.value]
            val city = if (type == CityConfig.WheelType.PRO) CityBean() else cities().getOrNull(cityWheel.value) ?: CityBean()
            val district = if (type == CityConfig.WheelType.PRO_CITY_DIS) districts().getOrNull(districtWheel.value) ?: DistrictBean() else DistrictBean()
            listener?.onSelected(province, city, district)
        })
        root.addView(bar)
        val wheels = LinearLayout(context)
        wheels.addView(provinceWheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (type != CityConfig.WheelType.PRO) wheels.addView(cityWheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (type == CityConfig.WheelType.PRO_CITY_DIS) wheels.addView(districtWheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(wheels)
        dialog.setContentView(root)
        dialog.setOnCancelListener { listener?.onCancel() }
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }

    private fun wheel(context: Context) = NumberPicker(context).apply {
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    private fun barText(context: Context, label: String, onClick: () -> Unit) = TextView(context).apply {
        text = label
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        setOnClickListener { onClick() }
    }

    private companion object {
        const val TAG = "CityPickerView"
        const val DATA_ASSET = "china_city_data.json"
    }
}
