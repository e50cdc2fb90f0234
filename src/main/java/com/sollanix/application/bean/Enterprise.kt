/*
 * An id, type and name, all non-null strings, packed into a Parcel in the order id, type, name.
 * CREATOR rebuilds the object by reading the values back in that same order.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class Enterprise(
    val id: String,
    val type: String,
    val name: String
): Parcelable{
    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<Enterprise> {
            override fun createFromParcel(parcel: Parcel): Enterprise {
                // Each !! throws if the Parcel holds null, so these reads only fit data written by
                // writeToParcel, whose fields cannot be null.
                return Enterprise(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Enterprise?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the reads in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
    }
}
