// Stand-in for noober BackgroundLibrary's BLRelativeLayout (the library is not served here): a RelativeLayout whose
// background comes from the bl_* attributes of its layout.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.noober.background.BackgroundFactory

open class BLRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        BackgroundFactory.apply(this, attrs)
    }
}
