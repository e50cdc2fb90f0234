// Stand-in for noober BackgroundLibrary's BLEditText (the library is not served here): an AppCompatEditText whose
// background comes from the bl_* attributes of its layout.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.noober.background.BackgroundFactory

open class BLEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        BackgroundFactory.apply(this, attrs)
    }
}
