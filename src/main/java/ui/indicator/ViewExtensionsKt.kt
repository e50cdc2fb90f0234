/*
 * Small helpers for the indicator code: reading the theme's primary color, checking pager adapters
 * for items, validating list indices and setting a view's padding, width or background.
 */
package ui.indicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.R

fun Context.getThemeColorPrimary(): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
    return typedValue.data
}

/**
 * A null pager or adapter gives false here, whereas isNotEmpty below treats a missing adapter as
 * having no items.
 */
fun ViewPager?.isEmpty() = this?.adapter?.count == 0
fun ViewPager2?.isEmpty() = this?.adapter?.itemCount == 0
fun <T> ArrayList<T>.isValidIndex(index: Int) = index >= 0 && index < this.size
fun ViewPager.isNotEmpty() = (adapter?.count ?: 0) > 0
fun ViewPager2.isNotEmpty() = (adapter?.itemCount ?: 0) > 0

fun View.setBackgroundDrawable(drawable: Drawable?) {
    background = drawable
}

fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.setVerticalPadding(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, padding)
}

/**
 * Writes layoutParams directly, so the view must already have them; the new width takes effect
 * after the requested layout pass.
 */
fun View.setViewWidth(width: Int) {
    layoutParams.width = width
    requestLayout()
}
