/*
 * Holds one professional major at a study site, with its drug and device recording flags and the
 * investigators recorded for each, and passes it between Android components by hand-written
 * Parcelable code. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so the two must always change together. Nullable lists and
 * Booleans are written as a presence int followed by their data. Nested researchers are written by
 * their own writeToParcel and read by ResearcherBean.CREATOR, so their format must match too.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class OrgMajorBean(
    val deviceRecordedInvestigators: List<ResearcherBean>? = null, // 器械备案研究者
    val drugRecordedInvestigators: List<ResearcherBean>? = null, // 药物备案研究者
    val id: String? = null,
    val isDeviceRecorded: Boolean? = null, // 器械备案
    val isDrugRecorded: Boolean? = null, // 药物备案
    val name: String? = null, // 专业名称
    val studysiteId: String? = null,
    val studysiteLogo: String? = null,
    val studysiteName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists are written as a presence flag, then the size, then each item
        if (deviceRecordedInvestigators == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceRecordedInvestigators.size)
            for (bean in deviceRecordedInvestigators) {
                // Items are written inline with no per-item null flag, so the reader must consume
                // exactly size researchers in sequence.
                bean.writeToParcel(parcel, flags)
            }
        }
        if (drugRecordedInvestigators == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(drugRecordedInvestigators.size)
            for (bean in drugRecordedInvestigators) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(id)
        // A nullable Boolean takes one or two ints: null writes just 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (isDeviceRecorded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeviceRecorded) 1 else 0)
        }
        if (isDrugRecorded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDrugRecorded) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeString(studysiteId)
        parcel.writeString(studysiteLogo)
        parcel.writeString(studysiteName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrgMajorBean> {
        override fun createFromParcel(parcel: Parcel): OrgMajorBean {
            // A flag of 0 restores null, while flag 1 with size 0 restores an empty list, so null
            // and empty stay distinct.
            val deviceRecordedInvestigators = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ResearcherBean>(size)
                for (i in 0 until size) {
                    list.add(ResearcherBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val drugRecordedInvestigators = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ResearcherBean>(size)
                for (i in 0 until size) {
                    list.add(ResearcherBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return OrgMajorBean(
                deviceRecordedInvestigators,
                drugRecordedInvestigators,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrgMajorBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgMajorBean> = Creator()
    }
}
