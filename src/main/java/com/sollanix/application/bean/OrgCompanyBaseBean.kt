package com.sollanix.application.bean

/**
 * Every property is abstract and mutable, so each subclass must supply a value for all of them;
 * the id, name and flags are non-null, the descriptive texts may be missing. city/cityName and
 * province/provinceName are separate fields despite sharing comments.
 */
abstract class OrgCompanyBaseBean {
    abstract var address: String? //公司地址
    abstract var city: String? //所在市级
    abstract var cityName: String? //所在市级
    abstract var contactNumber: String? // 联系电话
    abstract var isAttention: Boolean// 是否关注
    abstract var isApproved: Boolean// 资质认证
    abstract var isDisabled: Boolean// 是否禁用
    abstract var englishName: String? // 英文全称
    abstract var id: String // 公司id
    abstract var latitude: String? // 纬度
    abstract var logo: String? // 公司logo
    abstract var longitude: String? // 经度
    abstract var name: String // 公司名称
    abstract var ownerUserId: String? // 创建人id
    abstract var ownerUserName: String? // 创建人名
    abstract var province: String? //所在省级
    abstract var provinceName: String? //所在省级
    abstract var shortName: String? // 公司简称
    abstract var webSite: String? // 公司网址
}
