// Stand-in for CSDN RoundView's RoundConstraintLayout (net.csdn.roundview, not served here): a ConstraintLayout whose
// content is clipped to rounded corners (layout attribute rv_radius).
package net.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        RoundClipHelper.apply(this, attrs)
    }
}
