package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class SpecialtyResearcherBean(
    val id: String,
    val clinicalDepartmentId: String,
    val clinicalDepartmentName: String,
    val investigatorId: String,
    val investigatorName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialtyResearcherBean> =
            object : Parcelable.Creator<SpecialtyResearcherBean> {
                override fun createFromParcel(parcel: Parcel): SpecialtyResearcherBean =
                    SpecialtyResearcherBean(
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: ""
                    )

                override fun newArray(size: Int): Array<SpecialtyResearcherBean?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(clinicalDepartmentId)
        parcel.writeString(clinicalDepartmentName)
        parcel.writeString(investigatorId)
        parcel.writeString(investigatorName)
    }
}
