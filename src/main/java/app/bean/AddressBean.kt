/*
 * A Parcelable address with longitude and latitude kept as strings, written to and read from a
 * Parcel one field at a time.
 */
package app.bean

import android.os.Parcel
import android.os.Parcelable

data class AddressBean(
    val address: String? = "",
    var detail: String? = "", //详细的地址
    val longitude: String? = "",//经纬度
    val latitude: String? = "",
) : Parcelable {

    /**
     * The read order must match writeToParcel (address, detail, longitude, latitude). If either
     * side is reordered, the values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(detail)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<AddressBean> {
        override fun createFromParcel(parcel: Parcel): AddressBean = AddressBean(parcel)

        override fun newArray(size: Int): Array<AddressBean?> = arrayOfNulls(size)
    }
}
