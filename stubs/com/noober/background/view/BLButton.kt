// Stand-in for noober BackgroundLibrary's BLButton (the library is not served here): an AppCompatButton whose
// background comes from the bl_* attributes of its layout.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.noober.background.BackgroundFactory

open class BLButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        BackgroundFactory.apply(this, attrs)
    }
}
