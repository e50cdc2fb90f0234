/*
 * Carries one property and value pair plus their display names, and can be written to and rebuilt
 * from a Parcel.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class CalroNexParamBean(
    var property: String,
    var value: Any,
    var propertyName: String,
    var valueName: String,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(property)
        // writeValue tags the value with its runtime type, and a type that Parcel cannot marshal
        // makes this call throw.
        parcel.writeValue(value)
        parcel.writeString(propertyName)
        parcel.writeString(valueName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalroNexParamBean> {
        override fun createFromParcel(parcel: Parcel): CalroNexParamBean {
            // Fields are read in exactly the order they were written, and each !! throws if a null
            // comes back.
            return CalroNexParamBean(
                parcel.readString()!!,
                parcel.readValue(CalroNexParamBean::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CalroNexParamBean?> {
            return arrayOfNulls(size)
        }
    }

}
