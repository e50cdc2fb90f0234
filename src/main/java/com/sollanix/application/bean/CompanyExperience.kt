/*
 * Carries a company's experience figures (three counts held as strings) plus two optional lists of
 * expertise areas and cooperating study sites, and is Parcelable. writeToParcel writes the
 * strings, then for each list a 0/1 presence flag followed, when present, by its size and each
 * element's own parcel data. CREATOR reads back the same sequence. Nested elements are written by
 * their writeToParcel and read by their CREATOR, so ExpertiseAreas and OrgCooperation must
 * serialize symmetrically or every later field is misread.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class CompanyExperience(
    //  服务客户数
    var customerCount: String?,
    // 	合作研究中心
    var cooperationStudysiteCount: String?,
    // 	服务CDE项目数
    var cdeProjectCount: String?,
    //.擅长领域列表
    var expertiseAreas: List<ExpertiseAreas>?,
    // 合作研究列表
    var cooperationStudysites: List<OrgCooperation>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyExperience> =
            object : Parcelable.Creator<CompanyExperience> {
                override fun createFromParcel(source: Parcel): CompanyExperience {
                    return CompanyExperience(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            // The size precedes the elements so the loop knows how many to read;
                            // it also pre-sizes the list.
                            val _size = source.readInt()
                            val _val = ArrayList<ExpertiseAreas>(_size)
                            for (i in 0 until _size) {
                                _val.add(ExpertiseAreas.CREATOR.createFromParcel(source))
                            }
                            _val
                        },
                        if (source.readInt() == 0) {
                            null
                        } else {
                            val _size = source.readInt()
                            val _val = ArrayList<OrgCooperation>(_size)
                            for (i in 0 until _size) {
                                _val.add(OrgCooperation.CREATOR.createFromParcel(source))
                            }
                            _val
                        }
                    )
                }

                override fun newArray(size: Int): Array<CompanyExperience?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with createFromParcel: the three strings first, then the
     * expertiseAreas block, then the cooperationStudysites block.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customerCount)
        out.writeString(cooperationStudysiteCount)
        out.writeString(cdeProjectCount)
        if (expertiseAreas == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because a mutable var property is not smart-cast after the null
            // check.
            out.writeInt(expertiseAreas!!.size)
            expertiseAreas!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (cooperationStudysites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cooperationStudysites!!.size)
            cooperationStudysites!!.forEach {
                it.writeToParcel(out, flags)
            }
        }


    }
}
