/*
 * Parcelable meeting date holding date, display text, ids, optional time and week, so it can be
 * passed between Android components; writeToParcel and Creator must agree on field order.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class MeetingDateDto(
    val date: String,
    val dateText: String,
    val id: String,
    val ruleId: String,
    val time: String?,
    val week: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Six strings in this order; only time may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(dateText)
        out.writeString(id)
        out.writeString(ruleId)
        out.writeString(time)
        out.writeString(week)
    }

    class Creator : Parcelable.Creator<MeetingDateDto> {
        override fun createFromParcel(parcel: Parcel): MeetingDateDto {
            // Reads strings in write order; every field except time uses !!, so a null there
            // throws.
            return MeetingDateDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MeetingDateDto?> {
            // Returns an array of nulls of the requested size, as Parcelable arrays expect.
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MeetingDateDto> = Creator()
    }
}
