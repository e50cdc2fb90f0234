/*
 * Holds one activity's start and end time, plus its event and record ids, as nullable strings, and
 * can be passed through an Android Parcel between components.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class ActivityTimeBean (
    var endTime: String? = null,

    var eventId: String? = null,

    var id: String? = null,

    var startTime: String? = null
):Parcelable {
    override fun describeContents(): Int  = 0

    /**
     * Write order must match the reads in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(endTime)
        writeString(eventId)
        writeString(id)
        writeString(startTime)
    }

    companion object CREATOR : Parcelable.Creator<ActivityTimeBean> {
        override fun createFromParcel(parcel: Parcel): ActivityTimeBean = parcel.run {
            // The four reads fill the constructor by position: endTime, eventId, id, startTime.
            ActivityTimeBean(
                readString(),readString(),readString(),readString()
            )
        }

        override fun newArray(size: Int): Array<ActivityTimeBean?> = arrayOfNulls(size)
    }
}
