// Stand-in for noober BackgroundLibrary's BLImageView (the library is not served here): an AppCompatImageView whose
// background comes from the bl_* attributes of its layout.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.noober.background.BackgroundFactory

open class BLImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        BackgroundFactory.apply(this, attrs)
    }
}
