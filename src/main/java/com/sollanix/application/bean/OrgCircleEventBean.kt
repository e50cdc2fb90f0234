/*
 * Holds a circle entry's optional latest event and latest article, and moves both through an
 * Android Parcel with a presence flag written before each.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class OrgCircleEventBean(
    val latestEvent: ActivityBean?,
    val latestArticle: ArticleDetailBean?,
) : OrgCircleBean(), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for a missing value, or 1 followed by the bean's own fields; Creator must read
        // back in exactly this order.
        if (latestEvent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            latestEvent.writeToParcel(out, flags)
        }
        if (latestArticle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            latestArticle.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<OrgCircleEventBean> {
        override fun createFromParcel(parcel: Parcel) = OrgCircleEventBean(
            if (parcel.readInt() == 0) {
                null
            } else {
                ActivityBean.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                ArticleDetailBean.CREATOR.createFromParcel(parcel)
            },
        )
        override fun newArray(size: Int): Array<OrgCircleEventBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgCircleEventBean> = Creator()
    }
}
