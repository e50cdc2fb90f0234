/*
 * Makes an address and image path parcelable by hand: writeToParcel writes both strings in order,
 * and the nested Creator reads them back.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 地址
 **/
data class OfficeAddress(var address: String?=null, var imagePath: String?=null):Parcelable{
    override fun describeContents(): Int {
       return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.address)
        out.writeString(this.imagePath)
    }
    class Creator : Parcelable.Creator<OfficeAddress>{
        override fun createFromParcel(parcel: Parcel): OfficeAddress {
            // Reads must follow the write order, address then imagePath, or the two values swap.
            return OfficeAddress(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OfficeAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<OfficeAddress> =  Creator()
    }
}
