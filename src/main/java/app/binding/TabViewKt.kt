/*
 * Builds custom tab views from layouts whose text is taken from a list by position, and restyles a
 * tab's text and bottom indicator for its selected or unselected state. Alias parameters fold into
 * one value each before styling; the extension and setTabStyle forms only map their names onto
 * updateTabStyle.
 */
package app.binding

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R

/**
 * Inflating with a null parent drops the root's layout params; position must index tabContents, or
 * get throws IndexOutOfBoundsException.
 */
fun createBgTabView(context: Context,position:Int,tabContents: List<String>): View {
    val view: View =
        LayoutInflater.from(context).inflate(R.layout.custom_bg_tab_layout, null)
    view.findViewById<TextView>(R.id.tab_content).text = tabContents[position]
    return view
}

/**
 * Same as createBgTabView, but with the bottom-tab layout and its tv_content text view.
 */
fun createBottomTabView(context: Context,position:Int,tabContents: List<String>): View {
    val view: View =
        LayoutInflater.from(context).inflate(R.layout.custom_tab_bottom_layout, null)
    view.findViewById<TextView>(R.id.tv_content).text = tabContents[position]
    return view
}

fun createTabView(context: Context,position:Int,tabContents: List<String>): View {
    val view: View =
        LayoutInflater.from(context).inflate(R.layout.custom_tab_layout, null)
    view.findViewById<TextView>(R.id.tv_content).text = tabContents[position]
    return view
}

/**
 * The JvmName is needed because this extension compiles to the same JVM signature, (Context, int,
 * List), as the top-level createTabView above.
 */
@JvmName("createTabView39")
fun Context.createTabView(position: Int, tabContents: List<String>): View = createTabView(this, position, tabContents)

@JvmName("createBgTabView41")
fun Context.createBgTabView(position: Int, tabContents: List<String>): View = createBgTabView(this, position, tabContents)

@JvmName("createBottomTabView43")
fun Context.createBottomTabView(position: Int, tabContents: List<String>): View =
    createBottomTabView(this, position, tabContents)

/**
 * The parameters after isBoldSelected are the other names callers give the same settings; a given
 * one wins over the default of its counterpart. isSemiBold draws the selected text fake-bold, and
 * centerVertical centres the text vertically.
 */
fun updateTabStyle(
    tab: TabLayout.Tab?,
    isSelected: Boolean,
    sizeSelect: Float = 16f ,
    sizeNormal: Float = 14f ,
    colorSelect: String = "#333333",
    colorNormal: String = "#999999",
    isBoldSelected: Boolean = false,
    selectedTextSize: Float? = null, unselectedTextSize: Float? = null,
    textSizeSelected: Float? = null, textSizeUnselected: Float? = null,
    selectedColor: String? = null, unselectedColor: String? = null, textColor: String? = null,
    colorUnselected: String? = null, unselectedTextColor: String? = null,
    isBold: Boolean? = null, boldSelected: Boolean? = null, boldSelectedText: Boolean? = null,
    isSemiBold: Boolean = false,
    centerVertical: Boolean = false
) {
    // Aliases beat the defaults of their counterparts; e.g. textSizeSelected = 18f with
    // selectedTextSize unset gives 18 for the selected text.
    val sizeSelect = selectedTextSize ?: textSizeSelected ?: sizeSelect
    val sizeNormal = unselectedTextSize ?: textSizeUnselected ?: sizeNormal
    val colorSelect = selectedColor ?: textColor ?: colorSelect
    val colorNormal = unselectedColor ?: colorUnselected ?: unselectedTextColor ?: colorNormal
    val isBoldSelected = isBold ?: boldSelected ?: boldSelectedText ?: isBoldSelected
    // Fake bold is set on every call, so a tab that turns unselected loses it again.
    tab?.customView?.findViewById<TextView>(R.id.tv_content)?.apply {
        paint.isFakeBoldText = isSemiBold && isSelected
        // Only the vertical gravity bits change: START|TOP becomes START|CENTER_VERTICAL; with
        // centerVertical false, the gravity is left as it was.
        if (centerVertical) gravity = (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) or Gravity.CENTER_VERTICAL
    }
    val tvContent = tab?.customView?.findViewById<TextView>(R.id.tv_content)
    val vIndicator = tab?.customView?.findViewById<View>(R.id.v_bottom_indicator)

    //设置样式
    tvContent?.textSize = if (isSelected) sizeSelect else sizeNormal
    // Bold needs both selection and isBoldSelected; every other case resets to NORMAL.
    tvContent?.setTypeface(null, if (isSelected&&isBoldSelected) Typeface.BOLD else Typeface.NORMAL)
    // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as one
    // missing the leading '#'.
    tvContent?.setTextColor(Color.parseColor(if (isSelected) colorSelect else colorNormal))
    // Layouts without v_bottom_indicator yield null, so only the text is styled.
    vIndicator?.visibility = if (isSelected) View.VISIBLE else View.GONE
}

/**
 * 以 tab.updateTabStyle(..) 形式调用的 updateTabStyle；selected 等为调用处使用的其他名称。
 */
fun TabLayout.Tab?.updateTabStyle(
    isSelected: Boolean = false,
    selectedTextSize: Float = 16f,
    unselectedTextSize: Float = 14f,
    isBold: Boolean = false,
    selected: Boolean? = null,
    textSizeSelected: Float? = null, textSizeUnselected: Float? = null,
    selectedSize: Float? = null, unselectedSize: Float? = null,
    selectedColor: String = "#333333", unselectedColor: String = "#999999",
    selectedBold: Boolean? = null,
    centerVertical: Boolean = false
) = updateTabStyle(
    this, selected ?: isSelected,
    textSizeSelected ?: selectedSize ?: selectedTextSize,
    textSizeUnselected ?: unselectedSize ?: unselectedTextSize,
    selectedColor, unselectedColor, selectedBold ?: isBold,
    centerVertical = centerVertical
)

/**
 * The selected color stays at updateTabStyle's default, and the name isBold maps onto
 * isBoldSelected.
 */
fun setTabStyle(
    tab: TabLayout.Tab?,
    isSelected: Boolean,
    selectedTextSize: Float = 16f,
    unselectedTextSize: Float = 14f,
    unselectedTextColor: String = "#999999",
    isBold: Boolean = false
) = updateTabStyle(tab, isSelected, selectedTextSize, unselectedTextSize, colorNormal = unselectedTextColor,
    isBoldSelected = isBold)
