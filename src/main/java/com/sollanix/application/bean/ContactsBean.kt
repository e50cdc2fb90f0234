/*
 * Describes a contact and carries it between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The nullable list and Boolean fields each carry a leading presence
 * flag. msgType is not written, so a copy read back always has msgType null.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 联系人bean
 */
data class ContactsBean(
    val avatar: String? = null,//头像
    val email: String? = null,//邮箱
    val id: String, //联系人ID
    val isBound: Boolean, //是否已绑定账号
    val jobTitle: String? = null, //联系人职位
    val name: String? = null, //姓名
    val organizationUserId: String? = null, //联系人绑定账号所在平台的唯一标识
    val organizationUserNickName: String? = null, //联系人所在平台绑定的账号昵称
    val organizationUserPhoneNumber: String? = null,//联系人所在平台绑定的手机号
    val organizationUserAvatar: String? = null,//联系人所在平台绑定账号的头像
    val phoneNumber: String? = null, //联系人手机号
    val sortOrder: Int, //排序号
    val studysiteId: String? = null, //联系人所属机构/研究技术服务单位唯一标识
    val studysiteName: String? = null,//联系人所属机构/研究技术服务单位名称
    val organizationId: String? = null,//联系人所属公司id
    val organizationName: String? = null,//联系人所属公司
    val chargeServices: List<GoodsServicesTypeBean>? = null, //负责的服务项目
    val isAllServices: Boolean? = null, //是否负责所有的服务项目
    val department: String? = null,//部门
    val responsibility: String? = null,//职责
    /** 联系人卡片的消息类型；只在界面上传递，不写入 Parcel */
    val msgType: Int? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so adding or moving a field
     * needs the same change on both sides or every later value shifts. The id read uses !! because
     * id is non-null and is always written that way.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<GoodsServicesTypeBean>().apply {
                // The count comes right after the flag of 1. An empty list written out reads back
                // as an empty list, not as null.
                repeat(parcel.readInt()){
                    add(GoodsServicesTypeBean.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0){
            null
        }else{
            parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString()
    ){

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(email)
        parcel.writeString(id)
        parcel.writeInt(if (isBound) 1 else 0)
        parcel.writeString(jobTitle)
        parcel.writeString(name)
        parcel.writeString(organizationUserId)
        parcel.writeString(organizationUserNickName)
        parcel.writeString(organizationUserPhoneNumber)
        parcel.writeString(organizationUserAvatar)
        parcel.writeString(phoneNumber)
        parcel.writeInt(sortOrder)
        parcel.writeString(studysiteId)
        parcel.writeString(studysiteName)
        parcel.writeString(organizationId)
        parcel.writeString(organizationName)
        // For a two-item list, the Parcel gets 1, then 2, then each item's own fields in list
        // order.
        if (chargeServices == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(chargeServices.size)
            chargeServices.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (isAllServices == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (isAllServices)1 else 0)
        }
        parcel.writeString(department)
        parcel.writeString(responsibility)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable handling can find it. Elements of chargeServices
     * are read through GoodsServicesTypeBean's own CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ContactsBean> {
        override fun createFromParcel(parcel: Parcel): ContactsBean {
            return ContactsBean(parcel)
        }

        override fun newArray(size: Int): Array<ContactsBean?> {
            return arrayOfNulls(size)
        }
    }
}
