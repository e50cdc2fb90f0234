/*
 * Holds one identity application record and carries it between Android components by hand-written
 * Parcelable code. writeToParcel writes every field in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence through the constructor's named
 * arguments. Strings are written directly. The nullable Int, Boolean and list fields first write a
 * 0/1 presence flag, and the value follows only when the flag is 1. Any added, removed or
 * reordered field must be changed identically in both methods, or every later read is shifted.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The order of the constructor parameters does not set the parcel layout. The write sequence in
 * writeToParcel and the argument sequence in createFromParcel define it, and those two must agree.
 */
data class IdentityInfoBean(
    val avatar: String?,
    val identityUserAvatar: String?,
    val applicationTime: String?,
    val id: String,
    val identityUserId: String?,
    val identityUserName: String?,
    val identityUserNickName: String?,
    val remarkOrNickName: String?,
    val organizationUserRegisterId: String?,
    val fullName: String?,
    val occupationLabelText: String?,
    val occupationLabelValue: String?,
    val approverId: String?,
    val approverName: String?,
    val organizationId: String?,
    val organizationName: String?,
    val other: String?,
    val phoneNumber: String?,
    val approvalReason: String?,
    val approvalState: Int?,
    val approvalStateText: String?,
    val type: String?,
    val typeName: String?,
    val workCardImage: String?,
    val fansCount: Int?,
    val organizationLogo: String?,
    var isManager: Boolean? = false,
    var isFlow: Boolean? = false,
    var isBindingOrganizationSettled: Boolean? = false,
    val permissionStates: MutableList<OrgCompanyPermissionBean>?

):Parcelable {
    /**
     * Returns 0 because the parcel holds only strings and ints, with no special objects such as
     * file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar)
        out.writeString(identityUserAvatar)
        out.writeString(applicationTime)
        // id is the one non-null String field. createFromParcel reads it with !!, so a null at
        // this position throws a NullPointerException.
        out.writeString(id)
        out.writeString(identityUserId)
        out.writeString(identityUserName)
        out.writeString(identityUserNickName)
        out.writeString(remarkOrNickName)
        out.writeString(organizationUserRegisterId)
        out.writeString(fullName)
        out.writeString(occupationLabelText)
        out.writeString(occupationLabelValue)
        out.writeString(approverId)
        out.writeString(approverName)
        out.writeString(organizationId)
        out.writeString(organizationName)
        out.writeString(other)
        out.writeString(phoneNumber)
        out.writeString(approvalReason)
        // Nullable values are written as a presence flag followed by the value
        if (approvalState == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(approvalState)
        }
        out.writeString(approvalStateText)
        out.writeString(type)
        out.writeString(typeName)
        out.writeString(workCardImage)
        if (fansCount == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(fansCount)
        }
        out.writeString(organizationLogo)
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null. A
        // true value is written as 1 then 1, false as 1 then 0, and null as 0 alone.
        val isManager = this.isManager
        if (isManager == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (isManager) 1 else 0)
        }
        val isFlow = this.isFlow
        if (isFlow == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (isFlow) 1 else 0)
        }
        val isBindingOrganizationSettled = this.isBindingOrganizationSettled
        if (isBindingOrganizationSettled == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (isBindingOrganizationSettled) 1 else 0)
        }
        // The list is written as a flag, then its size, then each element's own fields. An empty
        // list writes 1 then 0 and reads back as an empty list rather than null.
        if (permissionStates == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(permissionStates.size)
            for (bean in permissionStates){
                bean.writeToParcel(out,flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IdentityInfoBean> {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // reads happen in the same order as the writes. Each if(input.readInt() == 0) reads
            // the presence flag before the value.
            override fun createFromParcel(input: Parcel): IdentityInfoBean = IdentityInfoBean(
                avatar=input.readString(),
                identityUserAvatar=input.readString(),
                applicationTime=input.readString(),
                id=input.readString()!!,
                identityUserId =input.readString(),
                identityUserName=input.readString(),
                identityUserNickName=input.readString(),
                remarkOrNickName=input.readString(),
                organizationUserRegisterId=input.readString(),
                fullName=input.readString(),
                occupationLabelText=input.readString(),
                occupationLabelValue=input.readString(),
                approverId=input.readString(),
                approverName=input.readString(),
                organizationId=input.readString(),
                organizationName=input.readString(),
                other=input.readString(),
                phoneNumber=input.readString(),
                approvalReason=input.readString(),
                approvalState=if(input.readInt() == 0) null else input.readInt() ,
                approvalStateText=input.readString(),
                type=input.readString(),
                typeName=input.readString(),
                workCardImage=input.readString(),
                fansCount=if(input.readInt() == 0) null else input.readInt() ,
                organizationLogo=input.readString(),
                isManager=if(input.readInt() == 0) null else input.readInt() != 0,
                isFlow=if(input.readInt() == 0) null else input.readInt() != 0,
                isBindingOrganizationSettled=if(input.readInt() == 0) null else input.readInt() != 0,
                permissionStates=if(input.readInt() == 0) null else input.readInt().let { size ->
                    ArrayList<OrgCompanyPermissionBean>(size).apply {
                        // Reads exactly size elements back to back, each parsed by
                        // OrgCompanyPermissionBean's own CREATOR from the current parcel position.
                        for (index in 0 until size){
                            add(OrgCompanyPermissionBean.CREATOR.createFromParcel(input))
                        }
                    }
                },
            )


            // Creates an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for arrays of this type.
            override fun newArray(size: Int): Array<IdentityInfoBean?> = arrayOfNulls(size)

        }
    }

}
