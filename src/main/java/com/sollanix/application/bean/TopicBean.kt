/*
 * Makes a topic record passable through Android Parcels by writing each field in a fixed order and
 * reading it back in the same order. Strings go straight through writeString and readString, while
 * each nullable Int or Boolean is written as a marker and then its value, so null survives the
 * trip. writeToParcel and createFromParcel must stay in lockstep, because adding or reordering a
 * field in only one of them shifts every later read.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class TopicBean(
    val concurrencyStamp: String? = null,
    val entityType: String? = null,
    val introduction: String? = null,
    val placeholder: String? = null,
    val ideaAmount: Int? = 0,
    val articleAmount: Int? = 0,
    val sort: Int? = 0,
    val isRecommend: Boolean? = null,
    val status: Int? = 0,
    val id: String? = null,
    val name: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicBean> = object : Parcelable.Creator<TopicBean> {
            // Nullable numbers and flags are preceded by a presence marker (0 = null).
            override fun createFromParcel(parcel: Parcel) = TopicBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<TopicBean>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(concurrencyStamp)
        out.writeString(entityType)
        out.writeString(introduction)
        out.writeString(placeholder)
        // For example, ideaAmount = 5 writes 1 and then 5, while null writes a single 0 and
        // nothing more.
        if (ideaAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ideaAmount)
        }
        if (articleAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(articleAmount)
        }
        if (sort == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sort)
        }
        // True is written as 1 then 1, and false as 1 then 0.
        if (isRecommend == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRecommend) 1 else 0)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
        out.writeString(id)
        // The name field is read back with !!, so a null string in this last slot makes the read
        // fail with a NullPointerException.
        out.writeString(name)
    }
}
