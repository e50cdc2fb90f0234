/*
 * Carries one event's data (timing, cost, location, speaker, sessions, registrations, organizer)
 * and lets Android pass it between components through a Parcel. writeToParcel flattens every field
 * in constructor order. CREATOR.createFromParcel rebuilds the object by reading the same sequence
 * back. The two methods share no state beyond the byte stream, so their field order, presence
 * flags and list encodings must match exactly. Nested beans are written and read in place through
 * their own parcel methods.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Only cost, eventCreatorType, state and the four flags are non-null primitives. Every other value
 * may be absent and goes through a null-aware encoding.
 */
data class ActivityBean(val eventId:String? ,
                        val startTime:String? ,
                        val endTime:String? ,
                        val cost:Double,
                        val coverImage:String? ,
                        val creationTime:String? ,
                        val creatorId:String? ,
                        val eventCreatorType:Int,
                        val description:String? ,
                        val id:String? ,
                        val isEnable:Boolean ,
                        val isNeedToPay:Boolean ,
                        val isOnline:Boolean ,
                        val registCount:Int?,
                        val isShowSpeaker:Boolean,
                        val location:String? ,
                        val address:String? ,
                        val name:String? ,
                        val onlineLink:String? ,
                        val sessions : MutableList<ActivityTimeBean> ,
                        val speaker:String? ,
                        val longitude:String? ,
                        val latitude:String? ,
                        val totalEventCount:Int?,
                        val speakersOrganization:String? ,
                        val state:Int ,
                        val myRegistration: SubscribeInfoBean?,
                        val eventRegistrations: MutableList<SubscribeInfoBean>?,
                        val organizationDto: OrgDetailBean?,
                        val organizationUserDto: Publisher?,
                        val ipAddress: String?,
                        val ipRegion: String?) : Parcelable {
    // Android finds this companion by the name CREATOR when it unparcels an ActivityBean, so the
    // name must stay as it is.
    companion object CREATOR : Parcelable.Creator<ActivityBean> {
        override fun createFromParcel(parcel: Parcel): ActivityBean {
            // The arguments are evaluated left to right, and each one consumes the next values in
            // the parcel. Reordering either the parameters or these reads shifts every later
            // field.
            return ActivityBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                arrayListOf<ActivityTimeBean>().apply {
                    // Sessions always carry a size prefix with no presence flag. A size of 0 gives
                    // an empty list, never null.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(ActivityTimeBean.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else SubscribeInfoBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else arrayListOf<SubscribeInfoBean>().apply {
                    // This count is read only after the presence flag was 1. The flag-then-size
                    // layout mirrors the writer's eventRegistrations block.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(SubscribeInfoBean.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else OrgDetailBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Publisher.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an all-null array; Android fills it when unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<ActivityBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in createFromParcel. Adding or moving a field means
    // changing both places in step.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeDouble(cost)
        parcel.writeString(coverImage)
        parcel.writeString(creationTime)
        parcel.writeString(creatorId)
        parcel.writeInt(eventCreatorType)
        parcel.writeString(description)
        parcel.writeString(id)
        // Each Boolean becomes an Int, 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeInt(if (isNeedToPay) 1 else 0)
        parcel.writeInt(if (isOnline) 1 else 0)
        // Nullable Ints use a presence flag. A registCount of 5 writes 1 then 5, and null writes
        // only 0. The reader checks the flag first, then reads the value.
        if (registCount==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(registCount)
        }
        parcel.writeInt(if (isShowSpeaker) 1 else 0)
        parcel.writeString(location)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(onlineLink)
        // The size goes first so the reader knows how many ActivityTimeBean records follow. Each
        // element writes itself with the same flags.
        parcel.writeInt(sessions.size)
        sessions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(speaker)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        if (totalEventCount==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalEventCount)
        }
        parcel.writeString(speakersOrganization)
        parcel.writeInt(state)
        // Nested objects follow the same pattern: 0 alone means null, and 1 means the object's own
        // fields follow right away.
        if (myRegistration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            myRegistration.writeToParcel(parcel, flags)
        }
        // A nullable list takes two prefixes. A null list writes 0. A list of 3 writes 1, then 3,
        // then the three records. An empty list writes 1 then 0.
        if (eventRegistrations == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(eventRegistrations.size)
            eventRegistrations.forEach { it.writeToParcel(parcel, flags) }
        }
        if (organizationDto == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            organizationDto.writeToParcel(parcel, flags)
        }
        if (organizationUserDto == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            organizationUserDto.writeToParcel(parcel, flags)
        }
        // These last two strings close the layout. Both may be null.
        parcel.writeString(ipAddress)
        parcel.writeString(ipRegion)
    }
}
