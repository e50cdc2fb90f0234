/*
 * Carries a research-site cooperation record between screens as a Parcelable. writeToParcel writes
 * the six constructor fields and the eight body properties in a fixed order, and CREATOR reads
 * them back in that order. The body properties are not constructor parameters, so the generated
 * equals, hashCode, toString and copy leave them out.
 */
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

    /** 是否已入驻 */
    var isApproved: Boolean? = null

    /** 是否已添加到当前选择中（仅界面使用，不随接口传递） */
    var isAdd: Boolean? = null

    /** 医院等级 */
    var hospitalLevel: String? = null

    /** 机构试验数 */
    var cdeProjectCount: Int? = null

    /** 意向调研记录所属项目 id */
    var projectId: String? = null

    /** 记录类型：1 我申请的，2 机构报名 */
    var type: Int? = null

    /** 是否已申请意向调研 */
    var isApply: Boolean? = null

    /** 是否已在初筛名单中 */
    var isInInitialFilterStudysite: Boolean? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgCooperation> =
            object : Parcelable.Creator<OrgCooperation> {
                // Builds the object from the six constructor strings first; apply then fills the
                // body properties in the order writeToParcel wrote them.
                override fun createFromParcel(source: Parcel): OrgCooperation = OrgCooperation(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                ).apply {
                    // readValue, paired with writeValue, keeps null apart from false or 0 for the
                    // nullable Boolean and Int properties.
                    isApproved = source.readValue(null) as Boolean?
                    isAdd = source.readValue(null) as Boolean?
                    hospitalLevel = source.readString()
                    cdeProjectCount = source.readValue(null) as Int?
                    projectId = source.readString()
                    type = source.readValue(null) as Int?
                    isApply = source.readValue(null) as Boolean?
                    isInInitialFilterStudysite = source.readValue(null) as Boolean?
                }

                override fun newArray(size: Int): Array<OrgCooperation?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * A field added here needs a matching read at the same position in createFromParcel, or every
     * later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(studysiteId)
        out.writeString(name)
        out.writeString(studysiteName)
        out.writeString(logo)
        out.writeString(typeText)
        out.writeValue(isApproved)
        out.writeValue(isAdd)
        out.writeString(hospitalLevel)
        out.writeValue(cdeProjectCount)
        out.writeString(projectId)
        out.writeValue(type)
        out.writeValue(isApply)
        out.writeValue(isInInitialFilterStudysite)
    }
}
