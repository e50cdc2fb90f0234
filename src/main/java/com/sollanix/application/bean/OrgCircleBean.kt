/*
 * Holds one circle's id, name, logo, type, user and content counts, membership flag, block list
 * and last chosen block, and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so any field added or moved in one must be mirrored in the other.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

open class OrgCircleBean(val id: String? = null,         //	string	圈子ID
                    val name: String? = null,       //	string	圈子名称
                    val logo: String? = null,       // 	string		圈子图标
                    val type: String? = null,       //	string		圈子所属type
                    val userCount: Int = 0,         //	int		圈子用户数
                    val contentCount: Int = 0,      // 	int		圈子内容数
                    var joined: Boolean = false,    // boolean		当前用户是否已加入圈子
                    val blocks: List<String>? = null, //	Array		圈子下拥有的板块列表
                    var choseBlock: String? = null    //上一次选择的板块
                    ):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(logo)
        out.writeString(type)
        out.writeInt(userCount)
        out.writeInt(contentCount)
        // Parcel has no boolean write here, so joined goes out as 1 or 0 and comes back as
        // readInt() != 0.
        out.writeInt(if (joined) 1 else 0)
        // A null blocks list is written as a null marker, which createStringArrayList turns back
        // into null.
        out.writeStringList(blocks)
        out.writeString(choseBlock)
    }

    companion object CREATOR : Parcelable.Creator<OrgCircleBean> {
        override fun createFromParcel(parcel: Parcel): OrgCircleBean {
            // Values are passed positionally, so their order must match both the constructor
            // parameters and the writes in writeToParcel.
            return OrgCircleBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrgCircleBean?> {
            return arrayOfNulls(size)
        }
    }
}
