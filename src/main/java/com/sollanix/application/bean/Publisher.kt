/*
 * Holds one publisher record and makes it Parcelable by hand so it can pass through Android
 * Parcels. writeToParcel and CREATOR.createFromParcel work as a pair: the writer emits each field
 * in a fixed order and the reader consumes them in that same order, so both must change together.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class Publisher(
    val applicationTime: String?,
    val id: String,
    val avatar: String?,
    val identityUserId: String,
    val identityUserName: String?,
    val identityUserNickName: String?,
    val remarkOrNickName: String?,
    val name: String?,
    val occupationLabelText: String?,
    val occupationLabelValue: String?,
    val operatorId: String?,
    val operatorName: String?,
    val organizationId: String,
    val organizationName: String,
    val organizationLogo: String?,
    val organizationIsSettled: Boolean?,
    val other: String?,
    val phoneNumber: String?,
    val reason: String?,
    val state: Int,
    val stateText: String?,
    val type: String?,
    val typeName: String?,
    val certificationType: String?,
    val workCardImage: String?,
) : Parcelable {

    /**
     * Zero means the flattened form contains no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * If a field is added, removed or reordered here, createFromParcel must change the same way,
     * or every later read lands on the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(applicationTime)
        out.writeString(id)
        out.writeString(avatar)
        out.writeString(identityUserId)
        out.writeString(identityUserName)
        out.writeString(identityUserNickName)
        out.writeString(remarkOrNickName)
        out.writeString(name)
        out.writeString(occupationLabelText)
        out.writeString(occupationLabelValue)
        out.writeString(operatorId)
        out.writeString(operatorName)
        out.writeString(organizationId)
        out.writeString(organizationName)
        out.writeString(organizationLogo)
        // Parcel has no nullable Boolean, so a flag int comes first: null writes 0, true writes 1
        // then 1, and false writes 1 then 0.
        if(organizationIsSettled==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (organizationIsSettled) 1 else 0)
        }
        out.writeString(other)
        out.writeString(phoneNumber)
        out.writeString(reason)
        out.writeInt(state)
        out.writeString(stateText)
        out.writeString(type)
        out.writeString(typeName)
        out.writeString(certificationType)
        out.writeString(workCardImage)
    }

    companion object CREATOR : Parcelable.Creator<Publisher> {
        /**
         * The four non-null Strings (id, identityUserId, organizationId, organizationName) are
         * read with !!, so a parcel holding null for any of them throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Publisher {
            return Publisher(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let{
                    // The value int is read only when the flag was non-zero, matching the writer;
                    // reading it every time would shift all following fields by one.
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Publisher?> {
            return arrayOfNulls(size)
        }
    }
}
