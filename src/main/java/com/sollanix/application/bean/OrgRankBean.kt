/*
 * Holds one organisation's leaderboard entry and converts it to and from an Android Parcel.
 * writeToParcel appends the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order, so the two must be changed together. Nullable Booleans and the two
 * nested beans are preceded by a 1/0 presence marker, which the reader checks before reading any
 * value. Hand-written equals and hashCode cover all 23 constructor properties.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * leaderBoardDescs is the only var, and equals and hashCode read it, so reassigning it changes the
 * hash of an entry already stored in a hash-based collection.
 */
data class OrgRankBean(
    val cdeProjectCount: Int,
    val clinicalDepartmentCount: Int,
    val hospitalLevel: Int,
    val hospitalLevelName: String?,
    val id: String,
    val indicationClassificationName: String?,
    val investigatorCount: Int,
    val isApproved: Boolean,
    val isDeviceRecorded: Boolean,
    val isDrugRecorded: Boolean,
    val isSomaRecorded: Boolean,
    val isStemCellsRecorded: Boolean,
    val isSpecialMedicalRecords: Boolean?,
    val isPhaseOne: Boolean,
    val isPhaseOneFiling: Boolean = false,
    val isBEFiling: Boolean = false,
    val isSettled: Boolean,
    val logo: String?,
    val name: String?,
    val recordName: String?,
    val articleWithStatistics: ArticleDetailBean?,
    val eventWithDetails: ActivityBean?,
    var leaderBoardDescs: List<String>?
) : Parcelable {
    /**
     * Booleans go out as ints 1 or 0 because the reader turns them back with readInt() != 0; flag
     * is passed unchanged to the nested beans.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(cdeProjectCount)
        out.writeInt(clinicalDepartmentCount)
        out.writeInt(hospitalLevel)
        out.writeString(hospitalLevelName)
        out.writeString(id)
        out.writeString(indicationClassificationName)
        out.writeInt(investigatorCount)
        out.writeInt(if (isApproved) 1 else 0)
        out.writeInt(if (isDeviceRecorded) 1 else 0)
        out.writeInt(if (isDrugRecorded) 1 else 0)
        out.writeInt(if (isSomaRecorded) 1 else 0)
        out.writeInt(if (isStemCellsRecorded) 1 else 0)
        // Two ints keep null apart from false: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (isSpecialMedicalRecords == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSpecialMedicalRecords) 1 else 0)
        }
        out.writeInt(if (isPhaseOne) 1 else 0)
        out.writeInt(if (isPhaseOneFiling) 1 else 0)
        out.writeInt(if (isBEFiling) 1 else 0)
        out.writeInt(if (isSettled) 1 else 0)
        out.writeString(logo)
        out.writeString(name)
        out.writeString(recordName)
        // The 0/1 marker tells the reader whether to call ArticleDetailBean.CREATOR; when it is 1,
        // the nested bean's own fields follow inline in the same parcel.
        if (articleWithStatistics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            articleWithStatistics.writeToParcel(out, flag)
        }
        if (eventWithDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            eventWithDetails.writeToParcel(out, flag)
        }
        // A null list is written as a length of -1, which createStringArrayList reads back as
        // null.
        out.writeStringList(leaderBoardDescs)
    }

    /**
     * Reads must follow writeToParcel's order exactly, because reading one value out of place
     * shifts every later constructor argument.
     */
    class Creator : Parcelable.Creator<OrgRankBean> {
        /**
         * id is always written as a non-null String, so the !! on argument 5 holds for parcels
         * made by writeToParcel; a parcel with null in that slot throws here.
         */
        override fun createFromParcel(p: Parcel) = OrgRankBean(
            p.readInt(), // 1
            p.readInt(), // 2
            p.readInt(), // 3
            p.readString(), // 4
            p.readString()!!, // 5
            p.readString(), // 6
            p.readInt(), // 7
            p.readInt() != 0, // 8
            p.readInt() != 0, // 9
            p.readInt() != 0, // 10
            p.readInt() != 0, // 11
            p.readInt() != 0, // 12
            if (p.readInt() == 0) {
                // A marker of 0 means null was written, and no value int follows it.
                null
            } else {
                p.readInt() != 0
            }, // 13
            p.readInt() != 0, // 14
            p.readInt() != 0, // 15
            p.readInt() != 0, // 16
            p.readInt() != 0, // 17
            p.readString(), // 18
            p.readString(), // 19
            p.readString(), // 20
            if (p.readInt() == 0) {
                null
            } else {
                ArticleDetailBean.CREATOR.createFromParcel(p)
            }, // 21
            if (p.readInt() != 0) {
                // This tests != 0 where argument 21 tests == 0, but both take the bean branch when
                // the marker is 1.
                ActivityBean.CREATOR.createFromParcel(p)
            } else {
                null
            }, // 22
            p.createStringArrayList() // 23
        )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<OrgRankBean?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgRankBean> = Creator()

    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Nested beans are compared through their own equals, and the list is compared element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrgRankBean) return false
        if (this.cdeProjectCount != other.cdeProjectCount) return false
        if (this.clinicalDepartmentCount != other.clinicalDepartmentCount) return false
        if (this.hospitalLevel != other.hospitalLevel) return false
        if (this.hospitalLevelName != other.hospitalLevelName) return false
        if (this.id != other.id) return false
        if (this.indicationClassificationName != other.indicationClassificationName) return false
        if (this.investigatorCount != other.investigatorCount) return false
        if (this.isApproved != other.isApproved) return false
        if (this.isDeviceRecorded != other.isDeviceRecorded) return false
        if (this.isDrugRecorded != other.isDrugRecorded) return false
        if (this.isSomaRecorded != other.isSomaRecorded) return false
        if (this.isStemCellsRecorded != other.isStemCellsRecorded) return false
        if (this.isSpecialMedicalRecords != other.isSpecialMedicalRecords) return false
        if (this.isPhaseOne != other.isPhaseOne) return false
        if (this.isPhaseOneFiling != other.isPhaseOneFiling) return false
        if (this.isBEFiling != other.isBEFiling) return false
        if (this.isSettled != other.isSettled) return false
        if (this.logo != other.logo) return false
        if (this.name != other.name) return false
        if (this.recordName != other.recordName) return false
        if (this.articleWithStatistics != other.articleWithStatistics) return false
        if (this.eventWithDetails != other.eventWithDetails) return false
        if (this.leaderBoardDescs != other.leaderBoardDescs) return false
        return true
    }

    /**
     * Folds the properties in the same order as equals, using the factor 31 and mapping null to 0,
     * so equal entries give equal hashes. Example: if every property is 0, false or null except
     * id, the result is 31^18 times id.hashCode(), wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = cdeProjectCount.hashCode()
        result = 31 * result + clinicalDepartmentCount.hashCode()
        result = 31 * result + hospitalLevel.hashCode()
        result = 31 * result + (hospitalLevelName?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (indicationClassificationName?.hashCode() ?: 0)
        result = 31 * result + investigatorCount.hashCode()
        result = 31 * result + (if (isApproved) 1 else 0)
        result = 31 * result + (if (isDeviceRecorded) 1 else 0)
        result = 31 * result + (if (isDrugRecorded) 1 else 0)
        result = 31 * result + (if (isSomaRecorded) 1 else 0)
        result = 31 * result + (if (isStemCellsRecorded) 1 else 0)
        result = 31 * result + (isSpecialMedicalRecords?.hashCode() ?: 0)
        result = 31 * result + (if (isPhaseOne) 1 else 0)
        result = 31 * result + (if (isPhaseOneFiling) 1 else 0)
        result = 31 * result + (if (isBEFiling) 1 else 0)
        result = 31 * result + (if (isSettled) 1 else 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (recordName?.hashCode() ?: 0)
        result = 31 * result + (articleWithStatistics?.hashCode() ?: 0)
        result = 31 * result + (eventWithDetails?.hashCode() ?: 0)
        result = 31 * result + (leaderBoardDescs?.hashCode() ?: 0)
        return result
    }
}
