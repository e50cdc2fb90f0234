// Stand-in for CSDN RoundView's RoundRelativeLayout (net.csdn.roundview, not served here): a RelativeLayout whose
// content is clipped to rounded corners (layout attribute rv_radius).
package net.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

open class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        RoundClipHelper.apply(this, attrs)
    }
}
