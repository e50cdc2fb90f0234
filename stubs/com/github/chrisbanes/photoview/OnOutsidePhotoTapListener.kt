// Stand-in for chrisbanes PhotoView (the served artifact is the old uk.co.senab package): told of a
// tap in the view outside the picture.
package com.github.chrisbanes.photoview

import android.widget.ImageView

fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView)
}
