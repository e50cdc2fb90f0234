/*
 * Holds one service item's fields and converts it to and from an Android Parcel. writeToParcel and
 * the private Parcel constructor must handle the same fields in the same order: seven strings, the
 * logo image list, a flagged and count-prefixed list of OrgCooperation, then two string lists.
 * cdeProjects, researchProducts, indications and trialSystems are never written, so they come back
 * null after a round trip. CREATOR is what Android uses to rebuild instances.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class GoodsServicesItemBean(
    var id: String? = null,
    var companyId: String?,
    var serviceType: String?,
    var serviceName: String?,
    var serviceLogo: String? = null,
    var serviceIntroduce: String?,
    var serviceSynopsis: String?,
    var logoImgs: ArrayList<String>?,
    var serviceStudysites: ArrayList<OrgCooperation>? = null,
    var cdeProjects: ArrayList<TrialBean>? = null,
    var researchProducts: ArrayList<ResearchProductBean>? = null,
    var indications: ArrayList<IndicationBean>? = null,
    var trialSystems: ArrayList<TestSystemBean>? = null,
    var serviceStudysiteIds: ArrayList<String>? = null,
    var registrationNos: ArrayList<String>? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        kotlin.run {
            // A leading 0 means the list was null, matching the flag written in writeToParcel.
            if (parcel.readInt() == 0) {
                null
            } else {
                // The count is read before the items so exactly len entries are consumed; for
                // example flag 1 and len 2 read two OrgCooperation entries, leaving the parcel at
                // serviceStudysiteIds.
                val len = parcel.readInt()
                ArrayList<OrgCooperation>(len).apply {
                    repeat(len) {
                        add(OrgCooperation.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        // cdeProjects, researchProducts, indications and trialSystems are not parcelled
        null,
        null,
        null,
        null,
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(companyId)
        parcel.writeString(serviceType)
        parcel.writeString(serviceName)
        parcel.writeString(serviceLogo)
        parcel.writeString(serviceIntroduce)
        parcel.writeString(serviceSynopsis)
        parcel.writeStringList(logoImgs)
        // Writes the flag, then the size, then each entry, which is the order the constructor
        // reads them in.
        if (serviceStudysites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceStudysites!!.size)
            serviceStudysites!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Written after the studysites block to match the constructor's last two arguments.
        parcel.writeStringList(serviceStudysiteIds)
        parcel.writeStringList(registrationNos)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR, and newArray returns an array of nulls
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<GoodsServicesItemBean> {
        override fun createFromParcel(parcel: Parcel): GoodsServicesItemBean {
            return GoodsServicesItemBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsServicesItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
