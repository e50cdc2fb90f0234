// Stand-in for chrisbanes PhotoView (the served artifact is the old uk.co.senab package): told of a
// tap on the picture, with its position as fractions (0..1) of the picture's width and height.
package com.github.chrisbanes.photoview

import android.widget.ImageView

fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}
