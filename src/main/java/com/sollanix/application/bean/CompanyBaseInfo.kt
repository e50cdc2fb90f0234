/*
 * Holds a company's base profile as twelve nullable strings and makes it Parcelable. writeToParcel
 * writes the fields in declaration order, and CREATOR reads them back with readString in that same
 * order. The two lists must stay in step: adding, removing or reordering a field in only one of
 * them silently shifts every later value into the wrong property.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class CompanyBaseInfo(
    //法定代表人
    var legalPerson: String?,
    //	公司类型
    var companyType: String?,
    var regStatus: String?,
    //	统一社会信用代码
    var orgNumber: String?,
    //	USCI
    var usci: String?,
    //	发票号码
    var invoiceNumber: String?,
    //	开户银行
    var invoiceBank: String?,
    //	银行账号
    var invoiceBankAccount: String?,
    //	公司简介
    var description: String?,
    // 服务客户数
    var customerCount: String?,
    // 合作研究中心
    var cooperationStudysiteCount: String?,
    // 服务CDE项目数
    var cdeProjectCount: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyBaseInfo> =
            object : Parcelable.Creator<CompanyBaseInfo> {
                // Reads the strings by position, so the nth readString fills the nth constructor
                // parameter. The read order must mirror writeToParcel exactly.
                override fun createFromParcel(source: Parcel): CompanyBaseInfo {
                    return CompanyBaseInfo(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<CompanyBaseInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so nullable fields round-trip as null without a separate presence
     * flag. flags is not used because every field is a plain string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(legalPerson)
        out.writeString(companyType)
        out.writeString(regStatus)
        out.writeString(orgNumber)
        out.writeString(usci)
        out.writeString(invoiceNumber)
        out.writeString(invoiceBank)
        out.writeString(invoiceBankAccount)
        out.writeString(description)
        out.writeString(customerCount)
        out.writeString(cooperationStudysiteCount)
        out.writeString(cdeProjectCount)
    }
}
