/*
 * Holds an organisation's detail record and flattens it into an Android Parcel and rebuilds it, so
 * it can be passed between components. writeToParcel writes every constructor property in
 * declaration order. Creator.createFromParcel reads them back in that same order and passes them
 * positionally to the constructor. The two sequences share no keys or tags, so they must match
 * value for value. Strings go in as strings, numbers as ints, plain booleans as 1/0 ints, and
 * nullable booleans and lists get a leading presence int. The properties overridden from
 * OrgCompanyBaseBean go last on both sides.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built with no arguments. The parameter order
 * is the parcel layout, because createFromParcel calls this constructor positionally. Inserting or
 * moving a property means changing writeToParcel and createFromParcel at the same position, or
 * every later value is read into the wrong slot. The overridden properties at the end are vars and
 * the rest are mostly vals, so only those, plus description, can change after construction.
 */
data class OrgDetailBean(
        val address2: String? = null,//地址2
        val address3: String? = null,//地址3
        val address4: String? = null,//地址4
        val alias1: String? = null,//别名
        val alias2: String? = null,//别名
        val businessLicenseImage: String? = null,//营业执照图片
        val contacts: String? = null,
        val country: String? = null,//国家
        var description: String? = null,//描述
        val isSpecialMedicalRecords: Boolean = false,//特殊病历
        val descriptionNoTag: String? = null,//描述(没有标签)
        val email: String? = null,
        val fax: String? = null,
        val invoiceAddress: String? = null,//发票地址
        val invoiceBank: String? = null,//发票银行
        val invoiceBankAccount: String? = null,//发票银行帐号
        val invoiceName: String? = null,//发票名称
        val invoiceNumber: String? = null,//发票号码
        val invoicePhone: String? = null,//发票电话
        val isActive: Boolean=false,//是否处于活动状态
        val latitude2: String? = null,//纬度2
        val latitude3: String? = null,//纬度3
        val latitude4: String? = null,//纬度4
        val legalRepresentativeIDCard: String? = null,//法人IDcard
        val longitude2: String? = null,//经度2
        val longitude3: String? = null,//经度3
        val longitude4: String? = null,//经度4
        val phoneNumber: String? = null,
        val recordName: String? = null,
        val subDomain: String? = null,
        val type: String? = null,//类型
        val cdeProjectCount: Int=0,//CDE项目计数
        val clickCount: Int=0,//点击次数
        val conclusion: String? = null,//结论文
        val conclusionDays: Int=0,//结论天
        val contract: String? = null,//合同
        val contractDays: Int=0,//合同天数
        val createProject: String? = null,//创建项目
        val createProjectDays: Int=0,//创建项目周期
        val creationTime: String? = null,
        val deviceRecordContactNumber: String? = null,//设备记录联系人编号
        val deviceRecordContacts: String? = null,//设备记录联系人
        val deviceRecordDate: String? = null,//设备备案日期
        val deviceRecordedNo: String? = null,
        val drugRecordContactNumber: String? = null,//药品备案联系人电话
        val drugRecordContacts: String? = null,//药品备案联系人
        val drugRecordDate: String? = null,//药品备案日期
        val drugRecordNo: String? = null,//药品备案号
        val ethics: String? = null,
        val ethicsDays: Int=0,
        val attentionsCount: Int=0,
        val generalQuestions: String? = null,//一般问题
        val hospitalLevel: Int=0,//医院等级
        val hospitalLevelName: String? = null,//医院等级名称
        val initialRecordDate: String? = null,//初始备案日期
        val isDeviceRecorded: Boolean=false,
        val isDrugRecorded: Boolean=false,
        val isBoundContact: Boolean?=null,//绑定联系人
        val isBoundInvestigator: Boolean?=null,//绑定调查员
        val isPhasOneFiling: Boolean=false,//第一阶段申请
        val kickoff: String? = null,//启动
        val kickoffDays: Int=0,//启动天数
        val lastModificationTime: String? = null,//最后修改时间
        val otherInfo: String? = null,
        val trialLevel: Int=0,
        val eventCount: Int=0,//活动计数
        val articleCount: Int=0,//文章计数
        val userCount: Int=0,//用户计数
        val investigatorCount: Int=0,//调查员计数
        val clinicalDepartmentCount: Int=0,//临床科室计数
        val isShowNotIdentifiedSMO: Boolean=false,//是不识别的SMO
        val ctms: String? = null,
        val officePhoneNumber: String? = null,//办公室电话号码
        val officeAddress: String? = null,//办公室地址
        val officeAddressImages: String? = null,//办公地址图片
        val officialAccount: String? = null,
        val officialAccountQRCode: String? = null,
        val isSomaRecorded: Boolean=false,//SOMA记录
        val isStemCellsRecorded: Boolean=false,//干细胞记录
        val paymentRequirements: String? = null,
        val isIntranet: Boolean?=null,//内网
        val communicationGroup: String? = null,//通讯组
        val isPhaseOneFiling: Boolean=false, //I期是否备案
        val isBEFiling: Boolean=false,//BE备案申请是否
        val receptionTime: String? = null,//接待时间

        val telList: List<Tel>? = null,
        val emailList: List<Email>? = null,
        val officeAddressList: List<OfficeAddress>? = null,

        override var id:String = "",
        override var logo: String? = null,
        override var name: String="",
        override var shortName: String? = null,//简称
        override var englishName: String? = null,//英语名字
        override var contactNumber: String? = null,//联系电话
        override var address: String? = null,//地址
        override var latitude: String? = null,//纬度
        override var longitude: String? = null,//经度
        override var province: String? = null,//省份
        override var city: String? = null,//城市
        override var provinceName: String? = null,//省份名称
        override var cityName: String? = null,//城市
        override var webSite:String? = null,//网址
        override var ownerUserId: String?=null,
        override var ownerUserName: String?=null,
        override var isAttention: Boolean=false,//是否关注
        override var isApproved: Boolean=false,//是否已批准
        override var isDisabled: Boolean=false
) : OrgCompanyBaseBean(), Parcelable {

    // Returning 0 reports that the flattened form carries no special objects such as file
    // descriptors.
    override fun describeContents() = 0

    // `with(out)` makes each bare write call below go to the parcel. The block's value is Unit
    // because the last call is writeInt. The order of writes here must stay exactly in step with
    // the argument order in Creator.createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(address2)
        writeString(address3)
        writeString(address4)
        writeString(alias1)
        writeString(alias2)
        writeString(businessLicenseImage)
        writeString(contacts)
        writeString(country)
        writeString(description)
        // A plain Boolean takes one int, 1 for true and 0 for false. On the read side `readInt()
        // != 0` turns it back, so any nonzero int would read as true.
        writeInt((if (isSpecialMedicalRecords) 1 else 0))
        writeString(descriptionNoTag)
        writeString(email)
        writeString(fax)
        writeString(invoiceAddress)
        writeString(invoiceBank)
        writeString(invoiceBankAccount)
        writeString(invoiceName)
        writeString(invoiceNumber)
        writeString(invoicePhone)
        writeInt((if (isActive) 1 else 0))
        writeString(latitude2)
        writeString(latitude3)
        writeString(latitude4)
        writeString(legalRepresentativeIDCard)
        writeString(longitude2)
        writeString(longitude3)
        writeString(longitude4)
        writeString(phoneNumber)
        writeString(recordName)
        writeString(subDomain)
        writeString(type)
        // Int counts and day numbers are written raw with no presence marker, so a default 0 and a
        // real 0 look the same after the round trip.
        writeInt(cdeProjectCount)
        writeInt(clickCount)
        writeString(conclusion)
        writeInt(conclusionDays)
        writeString(contract)
        writeInt(contractDays)
        writeString(createProject)
        writeInt(createProjectDays)
        writeString(creationTime)
        writeString(deviceRecordContactNumber)
        writeString(deviceRecordContacts)
        writeString(deviceRecordDate)
        writeString(deviceRecordedNo)
        writeString(drugRecordContactNumber)
        writeString(drugRecordContacts)
        writeString(drugRecordDate)
        writeString(drugRecordNo)
        writeString(ethics)
        writeInt(ethicsDays)
        writeInt(attentionsCount)
        writeString(generalQuestions)
        writeInt(hospitalLevel)
        writeString(hospitalLevelName)
        writeString(initialRecordDate)
        writeInt((if (isDeviceRecorded) 1 else 0))
        writeInt((if (isDrugRecorded) 1 else 0))
        // A nullable Boolean takes one or two ints: 0 for null, otherwise 1 and then its value.
        // For example, null writes [0], false writes [1, 0] and true writes [1, 1]. The reader
        // checks the first int before reading a second, so both sides consume the same count.
        when (isBoundContact) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // Inside this branch the compiler has smart-cast isBoundContact to non-null
                // Boolean, so it can be used directly in the condition.
                writeInt((if (isBoundContact) 1 else 0))
            }
        }
        when (isBoundInvestigator) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((if (isBoundInvestigator) 1 else 0))
            }
        }
        // isPhasOneFiling and isPhaseOneFiling at 222 are separate properties, each with its own
        // slot. Swapping them in either sequence would silently exchange their values.
        writeInt((if (isPhasOneFiling) 1 else 0))
        writeString(kickoff)
        writeInt(kickoffDays)
        writeString(lastModificationTime)
        writeString(otherInfo)
        writeInt(trialLevel)
        writeInt(eventCount)
        writeInt(articleCount)
        writeInt(userCount)
        writeInt(investigatorCount)
        writeInt(clinicalDepartmentCount)
        writeInt((if (isShowNotIdentifiedSMO) 1 else 0))
        writeString(ctms)
        writeString(officePhoneNumber)
        writeString(officeAddress)
        writeString(officeAddressImages)
        writeString(officialAccount)
        writeString(officialAccountQRCode)
        writeInt((if (isSomaRecorded) 1 else 0))
        writeInt((if (isStemCellsRecorded) 1 else 0))
        writeString(paymentRequirements)
        // Uses the same presence-then-value encoding as isBoundContact, so null and false stay
        // distinct after a round trip.
        when (isIntranet) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((if (isIntranet) 1 else 0))
            }
        }
        writeString(communicationGroup)
        writeInt((if (isPhaseOneFiling) 1 else 0))
        writeInt((if (isBEFiling) 1 else 0))
        writeString(receptionTime)

        // A nullable list is written as a presence int, then the size, then each item in turn. For
        // example, null writes [0], an empty list writes [1, 0], and two tels write [1, 2, tel0,
        // tel1]. The reader at 370 mirrors this, so an empty list comes back empty, not null.
        when (telList) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // The size must be written before the items, because the reader uses it to know
                // how many item records to consume.
                writeInt(telList.size)
                for (item in telList) {
                    // Each Tel writes itself into this same parcel and passes flags through.
                    // Tel.CREATOR must read back exactly what Tel.writeToParcel writes, or the
                    // emails, office addresses and inherited fields after it are all misread.
                    item.writeToParcel(this, flags)
                }
            }
        }

        // Uses the same presence, size and items layout as telList, with Email writing each item.
        when (emailList) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(emailList.size)
                for (item in emailList) {
                    item.writeToParcel(this, flags)
                }
            }
        }

        // Uses the same layout again for office addresses. This is the last of the class's own
        // properties before the inherited ones.
        when (officeAddressList) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(officeAddressList.size)
                for (item in officeAddressList) {
                    item.writeToParcel(this, flags)
                }
            }
        }


        // The inherited properties go last, matching their place at the end of the constructor. id
        // and name are non-null Strings, so writeString never gets null for them. The reader
        // relies on that when it applies `!!` to those two reads.
        writeString(id)
        writeString(logo)
        writeString(name)
        writeString(shortName)
        writeString(englishName)
        writeString(contactNumber)
        writeString(address)
        writeString(latitude)
        writeString(longitude)
        writeString(province)
        writeString(city)
        writeString(provinceName)
        writeString(cityName)
        writeString(webSite)
        writeString(ownerUserId)
        writeString(ownerUserName)
        writeInt((if (isAttention) 1 else 0))
        writeInt((if (isApproved) 1 else 0))
        writeInt((if (isDisabled) 1 else 0))
    }

    // Builds instances from a parcel for the Android Parcelable mechanism. It is exposed through
    // the companion's CREATOR field.
    class Creator : Parcelable.Creator<OrgDetailBean> {
        /**
         * Each argument is a read call evaluated left to right, so the constructor parameter order
         * decides which parcel value fills which property. The booleans come back through `!= 0`,
         * and the nullable booleans and lists read their presence int first and stop there on 0.
         */
        override fun createFromParcel(parcel: Parcel): OrgDetailBean = OrgDetailBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                // each list: presence flag, size, then the items
                if (parcel.readInt() == 0) null else {
                    // This is reached only when the presence int was nonzero. The next int is the
                    // item count written at 230, and it is used to size the ArrayList up front.
                    val size = parcel.readInt()
                    val list = ArrayList<Tel>(size)
                    var i = 0
                    // The loop consumes exactly size item records. For example, after [1, 2] it
                    // reads two Tel records and leaves the parcel positioned at the email list's
                    // presence int.
                    while (i != size) {
                        // Tel.CREATOR reads one Tel starting at the current parcel position and
                        // advances it past that record.
                        list.add(Tel.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    // This mirrors the tel list block for emails: read the size, then that many
                    // Email records.
                    val size = parcel.readInt()
                    val list = ArrayList<Email>(size)
                    var i = 0
                    while (i != size) {
                        list.add(Email.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    // This mirrors the tel list block for office addresses. After this block the
                    // parcel is positioned at the inherited id string.
                    val size = parcel.readInt()
                    val list = ArrayList<OfficeAddress>(size)
                    var i = 0
                    while (i != size) {
                        list.add(OfficeAddress.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
        )

        /**
         * Returns an array of the requested length filled with nulls, which the framework then
         * populates.
         */
        override fun newArray(size: Int): Array<OrgDetailBean?> = arrayOfNulls(size)
    }

    // Android looks up a static field named CREATOR on a Parcelable class when it unparcels.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgDetailBean> = Creator()
    }
}
