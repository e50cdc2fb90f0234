/*
 * Carries a company's id, name, service areas and service items, and makes them Parcelable.
 * writeToParcel writes each nullable list as a presence flag, then its size, then each element.
 * Creator.createFromParcel reads everything back in that same order, so the two methods must
 * change together.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class GoodsServicesBean(
    val companyId: String?,
    val companyName: String?,
    val serviceAreas: ArrayList<ProvinceCodeBean>?,
    val services: ArrayList<GoodsServicesItemBean>?
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsServicesBean> = Creator()
    }

    class Creator : Parcelable.Creator<GoodsServicesBean> {
        override fun createFromParcel(parcel: Parcel): GoodsServicesBean {
            return GoodsServicesBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // A nonzero flag means the list was written, so the next int is its count;
                    // each element is read by ProvinceCodeBean's creator and must match that
                    // class's writeToParcel.
                    ArrayList<ProvinceCodeBean>().apply {repeat(parcel.readInt()){add(ProvinceCodeBean.CREATOR.createFromParcel(parcel))}}
                }else{
                    null
                },
                if (parcel.readInt() != 0) {
                    ArrayList<GoodsServicesItemBean>().apply {repeat(parcel.readInt()){add(GoodsServicesItemBean.CREATOR.createFromParcel(parcel))}}
                }else{
                    null
                },
            )
        }

        override fun newArray(size: Int): Array<GoodsServicesBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(companyName)
        // A null list writes only flag 0, while an empty list writes 1 and then size 0, so null
        // and empty stay distinct after reading.
        if (serviceAreas == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(serviceAreas.size)
            serviceAreas.forEach { it.writeToParcel(parcel,flags) }
        }
        if (services == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(services.size)
            services.forEach { it.writeToParcel(parcel,flags) }
        }
    }
}
