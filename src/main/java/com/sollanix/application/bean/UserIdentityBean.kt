/*
 * Carries one identity submission and makes it Parcelable. writeToParcel writes the five fields in
 * constructor order, and the nested Creator, exposed as CREATOR, reads them back in that same
 * order to rebuild the object.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class UserIdentityBean(
    var organizationId: String = "",
    var occupationLabelValue: String? = null,
    var other: String? = "",
    var name: String? = "",
    var workCardImage: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserIdentityBean> = Creator()

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(organizationId)
        out.writeString(occupationLabelValue)
        out.writeString(other)
        out.writeString(name)
        out.writeString(workCardImage)
    }

    class Creator : Parcelable.Creator<UserIdentityBean> {
        override fun createFromParcel(parcel: Parcel): UserIdentityBean {
            // The reads must follow the write order; organizationId is non-null, so its read is
            // asserted with !!.
            return UserIdentityBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out UserIdentityBean?> {
            return arrayOfNulls(size)
        }

    }
}
