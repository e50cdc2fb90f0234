/*
 * Holds one goods-or-services record in mutable, mostly nullable properties. id, serviceLogo and
 * the list fields default to null, so a caller must still pass companyId, serviceType,
 * serviceName, serviceIntroduce, serviceSynopsis and logoImgs, if only as null.
 */
package com.sollanix.application.bean

import java.util.ArrayList

data class GoodsServicesSubmitBean(
        var id: String? = null,
        var companyId: String?,// 服务企业ID
        var serviceType: String?,
        var serviceName: String?,
        var serviceLogo: String? = null,
        var serviceIntroduce: String?,
        var serviceSynopsis: String?,
        var logoImgs: ArrayList<String>?,
        var serviceStudysiteIds: ArrayList<String>? = null,
        var registrationNos: ArrayList<String>? = null,
        /*
            研究产品
         */
        var researchProducts: ArrayList<SubmitResearchProduct>? = null,
        /*
            研究适应症
         */
        var indications: ArrayList<SubmitIndication>? = null,
        /*
            研究实验体系
         */
        var trialSystems: ArrayList<SubmitTestSystem>? = null
)
