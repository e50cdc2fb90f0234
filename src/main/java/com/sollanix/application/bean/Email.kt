/*
 * An email address with a remark. It is a TelEmail subtype that overrides remark and is
 * Parcelable. writeToParcel writes email and then remark, and CREATOR reads them back in that
 * order into the constructor. Either string may be null.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class Email(
    var email: String? = null,
    override var remark: String? = null
) : TelEmail(),Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel) = Email(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Email>(size)
        }
    }

    /**
     * The order of these writes must match the reads in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(email)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int = 0
}
