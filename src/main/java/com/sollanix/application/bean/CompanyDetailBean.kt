/*
 * Holds an organization's detail response, combining detail fields with the base fields it
 * overrides from OrgCompanyBaseBean, and moves it across Android Parcels. writeToParcel writes the
 * properties in one fixed sequence, and Creator.createFromParcel reads them back in that same
 * sequence, so the two must always change together. Nullable numbers, nullable flags and nested
 * objects are each preceded by a 1/0 presence marker. Strings and string lists rely on the null
 * handling of the Parcel calls themselves. The companion CREATOR is the entry point the Parcelable
 * machinery uses to rebuild instances.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 机构详情响应实体
 */
data class CompanyDetailBean(
    /**
     * 企业类型
     */
    val businessType:Int?=null,

    /**
     * 成立时间
     */
    var issueDate:String?,

    /**
     * 注册资本(字符串)
     */
    var registeredCapital:String?,

    /**
     * 产品服务数量
     */
    var serviceCount:Int,

    /**
     * 产品列表
     */
    var serviceNames:List<String>?,

    /**
     * 机构服务详情
     */
    var companyServiceDetail: GoodsServicesBean?,

    /**
     * 机构项目经历
     */
    var companyWithProjectExperience: CompanyExperience?,

    /**
     * 机构基础信息
     */
    var basicInformation: CompanyBaseInfo?,

    /**
     * 机构地址(分公司地址)
     */
    var companyAddresses:List<AddressInfo>?,

    /**
     * 消息通知
     */
    var isNotification : Boolean,

    /**
     * 法人
     */
    var legalPerson:String?,

    /**
     * 提会选榜单标题列表
     */
    var leaderBoardDescs:List<String>?,

    /**
     * 匹配的体验中心数量
     */
    var matchedStudysiteCount : Int?,

    /**
     * 机构简介入参
     */
    var matchDegreeText : String?,

    /**
     * 机构简介匹配度
     */
    var matchDegree : Float?,

    /**
     * 合作客户机构数量
     */
    val cooperationCustomerCount:Int?,

    /**
     * 研发管线数量（文章）
     */
    val productPipelineCount:Int?,

    /**
     * 课程商城课程数量
     */
    val storeCourseCount:Int?,

    /**
     * 是否开启课程商城
     */
    val isCourseShopEnable:Boolean?,

    override var id: String = "",
    override var logo: String? = null,
    override var name: String = "",
    override var shortName: String? = null,
    override var englishName: String? = null,
    override var contactNumber: String? = null,
    override var address: String? = null,
    override var latitude: String? = null,
    override var longitude: String? = null,
    override var province: String? = null,
    override var city: String? = null,
    override var provinceName: String? = null,
    override var cityName: String? = null,
    override var webSite: String? = null,
    override var ownerUserId: String? = null,
    override var ownerUserName: String? = null,
    override var isAttention: Boolean = false,
    override var isApproved: Boolean = false,
    override var isDisabled: Boolean = false
) : OrgCompanyBaseBean(),Parcelable{

    // Returns 0 because no property is written as a file descriptor or other special object.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in the order createFromParcel reads them; inserting, removing or
    // reordering a single write shifts all later reads onto the wrong values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker pattern: a businessType of 7 writes 1 and then 7, while null writes only
        // 0, and the reader skips the value read when it sees 0.
        if (businessType!=null){
            parcel.writeInt(1)
            parcel.writeInt(businessType)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(issueDate)
        parcel.writeString(registeredCapital)
        parcel.writeInt(serviceCount)
        // writeStringList accepts null and createStringArrayList returns null for it, so no marker
        // is needed here.
        parcel.writeStringList(serviceNames)
        if (companyServiceDetail!=null){
            parcel.writeInt(1)
            // The property is a var, so the null check above does not narrow its type and a safe
            // call is used; the nested object's fields are written inline right after the marker.
            companyServiceDetail?.writeToParcel(parcel,flags)
        }else{
            parcel.writeInt(0)
        }
        if (companyWithProjectExperience!=null){
            parcel.writeInt(1)
            companyWithProjectExperience?.writeToParcel(parcel,flags)
        }else{
            parcel.writeInt(0)
        }
        if (basicInformation!=null){
            parcel.writeInt(1)
            basicInformation?.writeToParcel(parcel,flags)
        }else{
            parcel.writeInt(0)
        }
        // Lists are written as a marker, an element count, then each element. Two addresses give
        // 1, 2, address, address; null gives just 0; an empty list gives 1, 0 and comes back as an
        // empty list rather than null.
        if (companyAddresses!=null){
            parcel.writeInt(1)
            parcel.writeInt(companyAddresses?.size?:0)
            companyAddresses?.forEach { it.writeToParcel(parcel,flags) }
        }else{
            parcel.writeInt(0)
        }
        // Non-null booleans are stored as ints, 1 for true and 0 for false, and any non-zero value
        // is read back as true.
        parcel.writeInt(if (isNotification) 1 else 0)
        parcel.writeString(legalPerson)
        parcel.writeStringList(leaderBoardDescs)
        if (matchedStudysiteCount!=null){
            parcel.writeInt(1)
            // matchedStudysiteCount is a var, so the check above does not smart-cast it and !! is
            // used to get the Int.
            parcel.writeInt(matchedStudysiteCount!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(matchDegreeText)
        if (matchDegree!=null){
            parcel.writeInt(1)
            parcel.writeFloat(matchDegree!!)
        }else{
            parcel.writeInt(0)
        }
        if (cooperationCustomerCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(cooperationCustomerCount)
        }else{
            parcel.writeInt(0)
        }
        if (productPipelineCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(productPipelineCount)
        }else{
            parcel.writeInt(0)
        }
        if (storeCourseCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(storeCourseCount)
        }else{
            parcel.writeInt(0)
        }
        // A nullable boolean takes two ints when present, marker 1 followed by 1 or 0; null is a
        // single 0, which keeps null, true and false distinguishable.
        if (isCourseShopEnable!=null){
            parcel.writeInt(1)
            parcel.writeInt(if (isCourseShopEnable!!) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        // The base fields come last; id and name are non-null here, and the reader turns a null
        // string read for either of them into an empty string.
        parcel.writeString(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeString(englishName)
        parcel.writeString(contactNumber)
        parcel.writeString(address)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(provinceName)
        parcel.writeString(cityName)
        parcel.writeString(webSite)
        parcel.writeString(ownerUserId)
        parcel.writeString(ownerUserName)
        parcel.writeInt(if (isAttention) 1 else 0)
        parcel.writeInt(if (isApproved) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
    }

    // Rebuilds instances from a Parcel; the companion exposes one shared instance of it as
    // CREATOR.
    class Creator : Parcelable.Creator<CompanyDetailBean> {

        override fun createFromParcel(parcel: Parcel): CompanyDetailBean {
            // Kotlin evaluates named arguments in the order written at the call site, so the order
            // of these arguments is the read order. It must match writeToParcel exactly, not the
            // constructor's parameter order.
            return CompanyDetailBean(
                businessType = if (parcel.readInt()==0) null else parcel.readInt(),
                issueDate = parcel.readString(),
                registeredCapital = parcel.readString(),
                serviceCount = parcel.readInt(),
                serviceNames = parcel.createStringArrayList(),
                companyServiceDetail = if (parcel.readInt()==0) null else GoodsServicesBean.CREATOR.createFromParcel(parcel),
                companyWithProjectExperience = if (parcel.readInt()==0) null else CompanyExperience.CREATOR.createFromParcel(parcel),
                basicInformation = if (parcel.readInt()==0) null else CompanyBaseInfo.CREATOR.createFromParcel(parcel),
                companyAddresses = if (parcel.readInt()==0) null else mutableListOf<AddressInfo>().apply {
                    // The count follows the marker, so a count of 0 yields an empty list rather
                    // than null.
                    val size = parcel.readInt()
                    repeat(size){
                        // Each call consumes one address's fields from the parcel's current
                        // position, so the next address starts where the previous one ended.
                        add(AddressInfo.createFromParcel(parcel))
                    }
                },
                isNotification = parcel.readInt()!=0,
                legalPerson = parcel.readString(),
                leaderBoardDescs = parcel.createStringArrayList(),
                matchedStudysiteCount = if (parcel.readInt()==0) null else parcel.readInt(),
                matchDegreeText = parcel.readString(),
                matchDegree = if (parcel.readInt()==0) null else parcel.readFloat(),
                cooperationCustomerCount = if (parcel.readInt()==0) null else parcel.readInt(),
                productPipelineCount = if (parcel.readInt()==0) null else parcel.readInt(),
                storeCourseCount = if (parcel.readInt()==0) null else parcel.readInt(),
                isCourseShopEnable = if (parcel.readInt()==0) null else parcel.readInt()!=0,
                id = parcel.readString()?:"",
                logo = parcel.readString(),
                name = parcel.readString()?:"",
                shortName = parcel.readString(),
                englishName = parcel.readString(),
                contactNumber = parcel.readString(),
                address = parcel.readString(),
                latitude = parcel.readString(),
                longitude = parcel.readString(),
                province = parcel.readString(),
                city = parcel.readString(),
                provinceName = parcel.readString(),
                cityName = parcel.readString(),
                webSite = parcel.readString(),
                ownerUserId = parcel.readString(),
                ownerUserName = parcel.readString(),
                isAttention = parcel.readInt()!=0,
                isApproved = parcel.readInt()!=0,
                isDisabled = parcel.readInt()!=0
            )
        }

        /**
         * Lets the framework allocate typed arrays of this class, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<CompanyDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyDetailBean> = Creator()
    }

}
