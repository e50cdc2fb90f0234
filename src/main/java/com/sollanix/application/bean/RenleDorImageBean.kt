/*
 * Stores one image of a parent record in ObjectBox, linked by parentId, and carries it between
 * Android components as a Parcelable. writeToParcel and createFromParcel must visit the fields in
 * the same order, since the parcel holds bare values without names.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RenleDorImageBean constructor(
    @Id var sqid: Long? = null,
    var parentId: String,
    var path: String,
    var orignal: String,
    var filterType: Int,
    var cropOrignal: String,
    var colorFilterOrignal: String? = null,
    var blackFilterOrignal: String? = null,
    var isScalePoint: Boolean = false,
    var pointsJson: String? = null,
    var isSelect: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable sqid and isSelect are prefixed with a presence int: sqid 5 writes 1 then 5L,
        // while null writes only 0.
        if (sqid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sqid!!)
        }
        parcel.writeString(parentId)
        parcel.writeString(path)
        parcel.writeString(orignal)
        parcel.writeInt(filterType)
        parcel.writeString(cropOrignal)
        parcel.writeString(colorFilterOrignal)
        parcel.writeString(blackFilterOrignal)
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isScalePoint) 1 else 0)
        parcel.writeString(pointsJson)
        if (isSelect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelect!!)  1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenleDorImageBean> {
        override fun createFromParcel(parcel: Parcel): RenleDorImageBean {
            return RenleDorImageBean(
                if (parcel.readInt() == 0) {
                    null
                } else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<RenleDorImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
