package com.sollanix.application.bean

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcel holds path and then each PointF in points, in list order.
 */
data class ImageCropBean(
    var path: String, var points: List<PointF>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageCropBean> = object : Parcelable.Creator<ImageCropBean> {
            override fun createFromParcel(parcel: Parcel): ImageCropBean = ImageCropBean(
                parcel.readString() ?: "",
                List(parcel.readInt()) { PointF(parcel.readFloat(), parcel.readFloat()) }
            )

            override fun newArray(size: Int): Array<ImageCropBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(points.size)
        points.forEach {
            parcel.writeFloat(it.x)
            parcel.writeFloat(it.y)
        }
    }
}
