/*
 * Carries an address with its longitude and latitude, all as nullable strings, and can be passed
 * through an Android Parcel.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class AddressInfo(
    var address: String?,
    var longitude: String?,
    var latitude: String?
    ):Parcelable {
    override fun describeContents(): Int  = 0

    /**
     * Writes address, longitude, latitude in the order createFromParcel reads them, so both sides
     * must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(address)
        writeString(longitude)
        writeString(latitude)
    }

    companion object CREATOR : Parcelable.Creator<AddressInfo> {
        override fun createFromParcel(parcel: Parcel): AddressInfo = parcel.run {
            AddressInfo(
                readString(),readString(),readString()
            )
        }

        override fun newArray(size: Int): Array<AddressInfo?> = arrayOfNulls(size)
    }

}
