/*
 * Parcelable bean for a goods or service item, holding strings, two string lists and a nested list
 * of OrgCooperation. writeToParcel and Creator.createFromParcel must mirror each other's field
 * order exactly. The nested list is written as a presence flag, then its size, then each element
 * through its own writeToParcel. It is read back element by element through
 * OrgCooperation.CREATOR.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class SubmitGoodsServicesItemBean(
    var id: String?,
    var companyId: String?,
    var serviceType: String?,
    var serviceName: String?,
    var serviceLogo: String?,
    var serviceIntroduce: String?,
    var serviceSynopsis: String?,
    var logoImgs: ArrayList<String>?,
    var serviceStudysites: ArrayList<OrgCooperation>?,
    var serviceStudysiteIds: ArrayList<String>?
):Parcelable {
    override fun describeContents(): Int =0
    override fun writeToParcel(out: Parcel, flags: Int)=with (out){
        writeString(id)
        writeString(companyId)
        writeString(serviceType)
        writeString(serviceName)
        writeString(serviceLogo)
        writeString(serviceIntroduce)
        writeString(serviceSynopsis)
        // Parcel.writeStringList records null distinctly, and createStringArrayList returns null
        // for it, so nullness round-trips.
        writeStringList(logoImgs)
        // The flag separates null from empty: an empty list writes 1 then 0 and reads back as an
        // empty list, not null.
        if (serviceStudysites == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(serviceStudysites!!.size)
            // Elements write into the same parcel, so OrgCooperation's read must consume exactly
            // what it wrote, or serviceStudysiteIds is read from the wrong position.
            serviceStudysites!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        writeStringList(serviceStudysiteIds)
    }
    companion object  {
        @JvmField val CREATOR: Parcelable.Creator<SubmitGoodsServicesItemBean> = SubmitGoodsServicesItemBean.Creator()
    }

    class Creator : Parcelable.Creator<SubmitGoodsServicesItemBean>{
        override fun createFromParcel(parcel: Parcel): SubmitGoodsServicesItemBean  = with (parcel){
            SubmitGoodsServicesItemBean(
                readString(), // id: String?
                readString(), // companyId: String?
                readString(), // serviceType: String?
                readString(), // serviceName: String?
                readString(), // serviceLogo: String?
                readString(), // serviceIntroduce: String?
                readString(), // serviceSynopsis: String?
                createStringArrayList(), // logoImgs: ArrayList<String>?
                if (readInt() == 0) null else {
                    // After flag 1, for example size 2 leads to exactly two createFromParcel
                    // calls.
                    val size = readInt()
                    ArrayList<OrgCooperation>(size).apply {
                        repeat(size) {
                            add(OrgCooperation.CREATOR.createFromParcel(parcel))
                        }
                    }
                }, // serviceStudysites: ArrayList<OrgCooperation>?
                createStringArrayList() // serviceStudysiteIds: ArrayList<String>?
            )
        }
        override fun newArray(size: Int): Array<SubmitGoodsServicesItemBean?> = arrayOfNulls(size)
    }
}
