// Stand-in for chrisbanes PhotoView (the served artifact is the old uk.co.senab package): an
// ImageView that zooms and pans its picture through a PhotoViewAttacher.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Set in init; null only while the super constructor runs (it may already set a picture).
    var attacher: PhotoViewAttacher? = null
        private set

    init {
        attacher = PhotoViewAttacher(this)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        attacher?.update()
    }
}
