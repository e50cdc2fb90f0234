package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A research site that works with a company or project: the site's own id, its name and logo,
 * and the kind of cooperation as display text.
 */
data class OrgCooperation(
    var id: String? = null,
    // 研究中心 id
    var studysiteId: String? = null,
    var name: String? = null,
    var studysiteName: String? = null,
    var logo: String? = null,
    // 类型文字
    var typeText: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgCooperation> =
            object : Parcelable.Creator<OrgCooperation> {
                override fun createFromParcel(source: Parcel): OrgCooperation = OrgCooperation(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

                override fun newArray(size: Int): Array<OrgCooperation?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(studysiteId)
        out.writeString(name)
        out.writeString(studysiteName)
        out.writeString(logo)
        out.writeString(typeText)
    }
}
