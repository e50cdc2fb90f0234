package app.binding

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R

/**
 * With a null root, the layout's root params are dropped. position must be a valid index.
 */
fun createBgTabView(context: Context,position:Int,tabContents: List<String>): View {
    val view: View =
        LayoutInflater.from(context).inflate(R.layout.custom_bg_tab_layout, null)
    // This view uses tab_content, so updateTabStyle cannot find its text.
    view.findViewById<TextView>(R.id.tab_content).text = tabContents[position]
    return view
}

fun createBottomTabView(context: Context,position:Int,tabContents: List<String>): View {
    val view: View =
        LayoutInflater.from(context).inflate(R.layout.custom_tab_bottom_layout, null)
    // Uses tv_content, the id that updateTabStyle looks up.
    view.findViewById<TextView>(R.id.tv_content).text = tabContents[position]
    return view
}

fun createTabView(context: Context,position:Int,tabContents: List<String>): View {
    val view: View =
        LayoutInflater.from(context).inflate(R.layout.custom_tab_layout, null)
    view.findViewById<TextView>(R.id.tv_content).text = tabContents[position]
    return view
}

fun updateTabStyle(
    tab: TabLayout.Tab?,
    isSelected: Boolean,
    sizeSelect: Float = 16f ,
    sizeNormal: Float = 14f ,
    colorSelect: String = "#333333",
    colorNormal: String = "#999999",
    isBoldSelected: Boolean = false
) {
    // A null tab or missing customView makes every step below a no-op.
    val tvContent = tab?.customView?.findViewById<TextView>(R.id.tv_content)
    val vIndicator = tab?.customView?.findViewById<View>(R.id.v_bottom_indicator)

    //设置样式
    tvContent?.textSize = if (isSelected) sizeSelect else sizeNormal
    // Bold applies only when the tab is selected and isBoldSelected is set.
    tvContent?.setTypeface(null, if (isSelected&&isBoldSelected) Typeface.BOLD else Typeface.NORMAL)
    // Color.parseColor throws on malformed strings such as "333333" without '#'.
    tvContent?.setTextColor(Color.parseColor(if (isSelected) colorSelect else colorNormal))
    vIndicator?.visibility = if (isSelected) View.VISIBLE else View.GONE
}
