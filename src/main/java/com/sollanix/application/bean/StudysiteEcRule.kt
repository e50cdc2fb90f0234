/*
 * Carries one scheduling rule for a study site as a Parcelable so it can be passed between Android
 * components. writeToParcel writes the seven fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so both must change together.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description:机构排期规则
 */
data class StudysiteEcRule(
    var expirationDate: String? = null,
    val id:String? = null,
    val meetingDate: String,
    val meetingFrequency:Int,
    val meetingTime: String?,
    val periodicRule: Int,
    val studysiteEcId:String?
) : Parcelable {
    override fun describeContents(): Int =0
    override fun writeToParcel(out: Parcel, flags: Int)=with (out){
        writeString(expirationDate)
        writeString(id)
        writeString(meetingDate)
        writeInt(meetingFrequency)
        writeString(meetingTime)
        writeInt(periodicRule)
        writeString(studysiteEcId)
        // Makes the with block return Unit, matching writeToParcel's return type.
        Unit
    }
    companion object  {
        @JvmField val CREATOR: Parcelable.Creator<StudysiteEcRule> = StudysiteEcRule.Creator()
    }

    class Creator : Parcelable.Creator<StudysiteEcRule>{
        override fun createFromParcel(parcel: Parcel): StudysiteEcRule  = with (parcel){
            // meetingDate is read with !!, so a parcel holding null there throws
            // NullPointerException.
            StudysiteEcRule(
                readString(), // expirationDate: String?
                readString(), // id: String?
                readString()!!, // meetingDate: String
                readInt(), // meetingFrequency: Int
                readString(), // meetingTime: String?
                readInt(), // periodicRule: Int
                readString() // studysiteEcId: String?
                )
        }
        override fun newArray(size: Int): Array<StudysiteEcRule?> = arrayOfNulls(size)
    }
}
