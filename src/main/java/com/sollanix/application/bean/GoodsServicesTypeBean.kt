/*
 * Holds one service type with its selection flags and moves it through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order. CREATOR is the static
 * field that the Parcelable mechanism looks up.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class GoodsServicesTypeBean(
        var id: String?,
        var serviceType: String,
        var serviceName: String,
        var isSelect: Boolean,
        var isHasServices: Boolean,
        var isPopular: Boolean? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serviceType)
        parcel.writeString(serviceName)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (isHasServices) 1 else 0)
        // nullable flag: a presence marker, then the value if present
        val isPopular = this.isPopular
        // A null isPopular is written as a single 0, true as 1 then 1, and false as 1 then 0.
        if (isPopular == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPopular) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GoodsServicesTypeBean> {
        override fun createFromParcel(parcel: Parcel): GoodsServicesTypeBean {
            // The reads follow writeToParcel's order. The last argument reads the presence marker
            // first and reads the flag only when the marker is nonzero, so a 0 gives back null.
            return GoodsServicesTypeBean(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GoodsServicesTypeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsServicesTypeBean> = Creator()
    }
}
