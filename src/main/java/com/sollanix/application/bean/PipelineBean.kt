/*
 * Carries a pipeline record between Android components through a Parcel. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, so the
 * two must always change together.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class PipelineBean(
        val id: String,
        val companyId: String,
        val name: String?,
        val therapyArea: String?,
        val therapyAreaText: String?,
        val targetSpot: String?,
        val state: Int?,
        val productPipelineStateText: String?
) : Parcelable {
    /**
     * id and companyId are asserted non-null with !!. state is read as a presence flag first, and
     * its value is read only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(companyId)
        parcel.writeString(name)
        parcel.writeString(therapyArea)
        parcel.writeString(therapyAreaText)
        parcel.writeString(targetSpot)
        // A 0 marks a null state. A 1 is followed by the value, so a state of 3 writes 1 and then
        // 3.
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(state)
        }
        parcel.writeString(productPipelineStateText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PipelineBean> {
        override fun createFromParcel(parcel: Parcel): PipelineBean {
            return PipelineBean(parcel)
        }

        override fun newArray(size: Int): Array<PipelineBean?> {
            return arrayOfNulls(size)
        }
    }
}
