/*
 * Holds one expertise area option with its level and selection state, and flattens it to a Parcel
 * and back. The nullable Boolean and Int fields are preceded by a presence flag, so a null value
 * survives the round trip.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc: 擅长领域
 */
data class ExpertiseAreas(
    var expertiseAreasCode: String?,//申请人字典表标识
    var expertiseAreasName: String?,//申请人字典表名称
    var isSelect: Boolean?,//当前选项是否已选
    var code: String?,//级别编码
    var name: String?,//级别名称
    var level: Int?//级别
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expertiseAreasCode)
        parcel.writeString(expertiseAreasName)
        // nullable values: a 0/1 presence flag, then the value
        isSelect.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The Boolean is written as an Int: 1 for true and 0 for false.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(code)
        parcel.writeString(name)
        level.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertiseAreas> {
        override fun createFromParcel(parcel: Parcel): ExpertiseAreas {
            // Arguments are evaluated left to right, which matches the write order. For each
            // flagged field, a flag of 0 yields null without reading a second Int. So
            // isSelect=true reads back from the pair 1,1, and null reads back from a single 0.
            return ExpertiseAreas(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExpertiseAreas?> {
            return arrayOfNulls(size)
        }
    }

}
