/*
 * Pairs a phone string with a remark and implements Parcelable, so an instance can be passed
 * through an Android Parcel.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class Tel(
    var tel: String? = null,
    override var remark: String? = null
) : TelEmail(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written tel first, then remark, and createFromParcel depends on that same
        // order.
        out.run {
            writeString(tel)
            writeString(remark)
        }
    }

    companion object CREATOR : Parcelable.Creator<Tel> {
        override fun createFromParcel(parcel: Parcel): Tel {
            // The first string read becomes tel and the second becomes remark, matching the write
            // order.
            return Tel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Tel?> {
            return arrayOfNulls(size)
        }
    }

}
