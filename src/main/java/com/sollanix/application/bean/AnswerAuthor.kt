/*
 * Holds the author details sent with a posted answer and parcels its seven string fields in
 * declaration order.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 发表回答-回答作者
 */
data class AnswerAuthor(val id:String,
                    val name:String?,
                    val organizationName:String?,
                    val phoneNumber:String,
                    val surname:String?,
                    val tenantId:String?,
                    val userName:String?):Parcelable{
    /**
     * Reads follow writeToParcel's order exactly. id and phoneNumber are read with !!, so a null
     * value there throws, while the other fields may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Each writeString must line up with the constructor read at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(organizationName)
        parcel.writeString(phoneNumber)
        parcel.writeString(surname)
        parcel.writeString(tenantId)
        parcel.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR companion object lets Android rebuild instances, and newArray gives arrays of
     * nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<AnswerAuthor> {
        override fun createFromParcel(parcel: Parcel): AnswerAuthor? {
            return AnswerAuthor(parcel)
        }

        override fun newArray(size: Int): Array<AnswerAuthor?> {
            return arrayOfNulls(size)
        }
    }
}
