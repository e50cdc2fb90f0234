/*
 * Parcelable media item holding path, type and pixel size, so it can be passed in a Bundle.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class MediaBean(
    var path:String = "",
    var mediaType:Int = 1,
    var width:Int = 0,
    var height:Int = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order (path, then three ints) must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeInt(mediaType)
        out.writeInt(width)
        out.writeInt(height)
    }

    class Creator : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean {
            // Reads in write order; path is never written null, so the !! holds.
            return MediaBean(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MediaBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaBean> = Creator()
    }
}
