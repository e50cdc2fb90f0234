/*
 * Parcelable pairing of an image path with a list of PointF points.
 */
package com.sollanix.application.bean

import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageCropBean(
    var path: String, var points: List<PointF>
) : Parcelable
