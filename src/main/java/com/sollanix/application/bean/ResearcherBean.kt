/*
 * Defines a researcher profile record and converts it to and from an Android Parcel so it can be
 * passed through the platform's parceling mechanism. writeToParcel writes the fields in one fixed
 * sequence, and the nested Creator reads them back in exactly that sequence before calling the
 * constructor with positional arguments. The two department lists hand each element to
 * OrgMajorBean's own writeToParcel and CREATOR. The companion CREATOR field is the entry point the
 * framework uses to rebuild instances.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Only id is a required non-null String. leaderBoardDescs has no default, so every caller must
 * pass it explicitly, even if the value is null. It is also the only property declared with var.
 */
data class ResearcherBean(
    val avatar: String? = null,
    val cdeProjectCount: Int? = null,
    val haveCdeProjectCount: Int? = null,
    val clickCount: Int? = null,//总浏览量
    val clicksAdjustmentValue: Int? = null,//点击调整值
    val creationTime: String? = null,//创建时间
    val deviceRecordedClinicalDepartmentName: String? = null,
    val deviceRecordedClinicalDepartments: List<OrgMajorBean>? = null,
    val drugRecordedClinicalDepartmentName: String? = null,
    val drugRecordedClinicalDepartments: List<OrgMajorBean>? = null,
    val email: String? = null,//邮箱
    val fullName: String? = null,//姓名
    val hospitalDepartmentId: String? = null,
    val hospitalDepartmentName: String? = null,//医院科室名称
    val id: String,//研究者id
    val identityUsePhoneNumber: String? = null,//电话，手机号
    val identityUserId: String? = null,
    val identityUserName: String? = null,//userName
    val isCanBound: Boolean? = null,//是否可以绑定
    val isDeleted: Boolean? = null,//删除标记
    val isDeviceRecorded: Boolean = false,
    val isDrugRecorded: Boolean = false,
    val isSettled: Boolean = false,
    val jobTitle: String? = null,//职称
    val personalProfile: String? = null,//个人简介
    val phone: String? = null,//电话，手机号
    val specialty: String? = null,//学科
    val studysiteId: String? = null,//研究机构id
    val studysiteName: String? = null,//研究机构名称
    val trialLevel: Int? = null,
    var leaderBoardDescs: List<String>?,
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so String properties need no
        // separate presence flag.
        out.writeString(avatar)
        // For example, a cdeProjectCount of 42 writes the ints 1 and 42, while null writes only 0.
        // The reader checks that first int to decide whether a second int follows.
        if (cdeProjectCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cdeProjectCount)
        }
        if (haveCdeProjectCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(haveCdeProjectCount)
        }
        if (clickCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clickCount)
        }
        if (clicksAdjustmentValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clicksAdjustmentValue)
        }
        out.writeString(creationTime)
        out.writeString(deviceRecordedClinicalDepartmentName)
        // A present list is written as the flag 1, then its size, then each element's own fields.
        // For example, two departments write 1, 2, and then both OrgMajorBean payloads back to
        // back.
        if (deviceRecordedClinicalDepartments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deviceRecordedClinicalDepartments.size)
            deviceRecordedClinicalDepartments.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(drugRecordedClinicalDepartmentName)
        if (drugRecordedClinicalDepartments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(drugRecordedClinicalDepartments.size)
            drugRecordedClinicalDepartments.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(email)
        out.writeString(fullName)
        out.writeString(hospitalDepartmentId)
        out.writeString(hospitalDepartmentName)
        // id is non-null, so a string is always written here. createFromParcel depends on this
        // when it applies !! to the value it reads back.
        out.writeString(id)
        out.writeString(identityUsePhoneNumber)
        out.writeString(identityUserId)
        out.writeString(identityUserName)

        // A nullable Boolean has three encodings: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (isCanBound == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCanBound) 1 else 0)
        }
        if (isDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDeleted) 1 else 0)
        }
        // Non-null Booleans are written as a single int with no presence flag. The reader turns
        // any nonzero value back into true.
        out.writeInt(if (isDeviceRecorded) 1 else 0)
        out.writeInt(if (isDrugRecorded) 1 else 0)
        out.writeInt(if (isSettled)  1 else 0)

        out.writeString(jobTitle)
        out.writeString(personalProfile)
        out.writeString(phone)
        out.writeString(specialty)
        out.writeString(studysiteId)
        out.writeString(studysiteName)

        if (trialLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(trialLevel)
        }
        // writeStringList writes a length marker for null, so createStringArrayList can restore
        // null rather than an empty list.
        out.writeStringList(leaderBoardDescs)
    }

    /**
     * Every read must mirror writeToParcel's sequence exactly. Adding, removing or reordering a
     * field on only one side shifts every later read onto the wrong bytes.
     */
    class Creator : Parcelable.Creator<ResearcherBean> {
        override fun createFromParcel(parcel: Parcel): ResearcherBean {
            val avatar = parcel.readString()
            // The presence flag is consumed first. The value int is read only when that flag is
            // nonzero.
            val cdeProjectCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val haveCdeProjectCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val clickCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val clicksAdjustmentValue = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val creationTime = parcel.readString()
            val deviceRecordedClinicalDepartmentName = parcel.readString()
            // A flag of 0 means the list was null. In that case, no size or elements follow in the
            // parcel.
            val isDeviceRecordedClinicalDepartments = parcel.readInt()
            val deviceRecordedClinicalDepartments = if (isDeviceRecordedClinicalDepartments == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size read from the parcel is used both as the list's starting capacity and
                // as the number of elements to read.
                val list = ArrayList<OrgMajorBean>(size)
                repeat(size) {
                    // Each call consumes exactly the fields that the element's writeToParcel
                    // produced, which leaves the parcel positioned at the next element or field.
                    list.add(OrgMajorBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val drugRecordedClinicalDepartmentName = parcel.readString()
            val isDrugRecordedClinicalDepartments = parcel.readInt()
            val drugRecordedClinicalDepartments = if (isDrugRecordedClinicalDepartments == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OrgMajorBean>(size)
                repeat(size) {
                    list.add(OrgMajorBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val email = parcel.readString()
            val fullName = parcel.readString()
            val hospitalDepartmentId = parcel.readString()
            val hospitalDepartmentName = parcel.readString()
            // This throws if a null string is read here. That can only happen when the parcel was
            // not produced by writeToParcel, which always writes a non-null id.
            val id = parcel.readString()!!

            val identityUsePhoneNumber = parcel.readString()
            val identityUserId = parcel.readString()
            val identityUserName = parcel.readString()
            
            // This is the reverse of the three-state encoding: a 0 flag yields null, and otherwise
            // the next int becomes true when it is nonzero.
            val isCanBound = if (parcel.readInt() == 0) {
               null
            } else {
                parcel.readInt() != 0
            }
            // The same decoding as isCanBound, written as a single expression.
            val isDeleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val isDeviceRecorded = parcel.readInt() != 0
            val isDrugRecorded = parcel.readInt() != 0
            val isSettled = parcel.readInt() != 0
            val jobTitle = parcel.readString()
            val personalProfile = parcel.readString()
            val phone = parcel.readString()
            val specialty = parcel.readString()
            val studysiteId = parcel.readString()
            val studysiteName = parcel.readString()
            val trialLevel = if (parcel.readInt() == 0) {
               null
            } else {
                parcel.readInt()
            }
            // This is the last value in the parcel. It matches writeStringList and restores null
            // when a null list was written.
            val leaderboardDescs = parcel.createStringArrayList()

            // The arguments are positional and follow the constructor's declaration order. Any
            // change to the property order must be reflected here, or values will land in the
            // wrong fields.
            return ResearcherBean(
                avatar,
                cdeProjectCount,
                haveCdeProjectCount,
                clickCount,
                clicksAdjustmentValue,
                creationTime,
                deviceRecordedClinicalDepartmentName,
                deviceRecordedClinicalDepartments,
                drugRecordedClinicalDepartmentName,
                drugRecordedClinicalDepartments,
                email,
                fullName,
                hospitalDepartmentId,
                hospitalDepartmentName,
                id,
                identityUsePhoneNumber,
                identityUserId,
                identityUserName,
                isCanBound,
                isDeleted,
                isDeviceRecorded,
                isDrugRecorded,
                isSettled,
                jobTitle,
                personalProfile,
                phone,
                specialty,
                studysiteId,
                studysiteName,
                trialLevel,
                leaderboardDescs
            )
        }

        /**
         * The framework fills this array itself, so every slot starts as null.
         */
        override fun newArray(size: Int): Array<ResearcherBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResearcherBean> = Creator()
    }

}
