/*
 * Carries four optional strings of a subscription record and makes them Parcelable by writing them
 * in a fixed order that the nested creator reads back in the same order.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class SubscribeInfoBean(
        var id: String? = null,
        var eventId: String? = null,
        var userId: String? = null,
        var registrationTime: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(eventId)
        out.writeString(userId)
        out.writeString(registrationTime)
    }

    class Creator : Parcelable.Creator<SubscribeInfoBean> {
        override fun createFromParcel(parcel: Parcel): SubscribeInfoBean {
            // Reads must follow the writeToParcel order of id, eventId, userId and
            // registrationTime, or the values land in the wrong fields.
            return SubscribeInfoBean(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(i: Int): Array<SubscribeInfoBean?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribeInfoBean> = SubscribeInfoBean.Creator()
    }
}
