/*
 * Holds one permission entry, with its granted flag and name left mutable, and converts it to and
 * from a Parcel through the CREATOR companion.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class OrgCompanyPermissionBean(
    val displayName: String,
    val readOnly: Boolean,
    var granted: Boolean,
    var name: String,
    val menuIcon: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        // Each flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (readOnly) 1 else 0)
        parcel.writeInt(if (granted) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(menuIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrgCompanyPermissionBean> {
        override fun createFromParcel(parcel: Parcel): OrgCompanyPermissionBean {
            // Reads fields in the same order writeToParcel wrote them; displayName and name throw
            // if the parcel holds null.
            return OrgCompanyPermissionBean(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrgCompanyPermissionBean?> {
            return arrayOfNulls(size)
        }
    }
}
