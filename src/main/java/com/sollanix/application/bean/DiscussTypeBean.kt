/*
 * Carries a discussion type's id and name and makes it Parcelable by hand, so writeToParcel and
 * the nested Creator must use the same field order.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * discuss parcelable
 */
data class DiscussTypeBean(
    val id: String,
    val name: String,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscussTypeBean> = Creator()
    }

    class Creator : Parcelable.Creator<DiscussTypeBean> {
        override fun createFromParcel(parcel: Parcel): DiscussTypeBean {
            // Reads id then name, matching the order they are written; a null string read from the
            // parcel throws because of the non-null assertions.
            return DiscussTypeBean(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DiscussTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
