// Stand-in for noober BackgroundLibrary's BLLinearLayout (the library is not served here): a LinearLayout whose
// background comes from the bl_* attributes of its layout.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.noober.background.BackgroundFactory

open class BLLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        BackgroundFactory.apply(this, attrs)
    }
}
