/*
 * Collects a company goods/services form, turns it into a GoodsServicesSubmitBean and sends it to
 * CompanyRepository to create or update a service. It also loads a company's services, one
 * service's detail, the service types and per-type statistics. Each method runs its work through a
 * launch helper of CommonViewModel and writes the repository's answer into one of the
 * MutableResult fields that the screen observes. Create and edit share the same steps: resolve the
 * cover image, deduplicate each selection list, map it to ids or submit objects, then build the
 * bean. Both write into saveServiceResult.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import app.file.MediaUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.GoodsServicesSubmitBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.ServiceStatisticsBean
import com.sollanix.application.bean.SubmitIndication
import com.sollanix.application.bean.SubmitResearchProduct
import com.sollanix.application.bean.SubmitTestSystem
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.common.CommonViewModel
import company.repository.CompanyRepository

class AddEditServicesViewModel: CommonViewModel() {

    /**
     * 服务机构模型
     */
    private val repository: CompanyRepository by lazy {
        // The repository is created lazily, so no CompanyRepository exists until a request block
        // first uses it.
        CompanyRepository()
    }

    //服务机构信息
    val companyServiceResult = MutableResult<GoodsServicesBean>()

    /**
     * Holds the single service loaded by getCompanyGoodsServicesDetail, as opposed to the
     * company-level bean in companyServiceResult.
     */
    val serviceItemResult = MutableResult<GoodsServicesItemBean>()

    //服务机构类型
    val serviceTypesResult = MutableResult<List<GoodsServicesTypeBean>>()

    //新建/编辑服务的结果
    var saveServiceResult = MutableResult<GoodsServicesItemBean>()

    //服务机构内容下服务项目统计
    val statisticsResult = MutableResult<List<ServiceStatisticsBean>>()

    /**
     * Builds and submits a new service. Failures reach the caller only through onPostError with
     * their errorMessage, and success is seen only through saveServiceResult.
     */
    fun createCompanyService(
        companyId: String,
        selectServiceType: String,
        selectServiceName: String,
        serviceIntroduce: String,
        coverImage: String,
        servicesOrgList: List<OrgCooperation>,
        cdeProjectsList: List<TrialBean>,
        productList: List<ResearchProductBean>,
        indicationList: List<IndicationBean>,
        testSystemList: List<TestSystemBean>,
        onPostError: (String) -> Unit
    ) {
        // The cover is resolved first. A value starting with "http" (which includes "https") goes
        // through MediaUtils.buildMediaUrl. Any other value is treated as a local file path, and
        // the upload response body is read as the URL string.
        launchNotCatchErrorLiveData({
            //网络地址直接使用，本地图片先上传
            val covers = if (coverImage.startsWith("http")) MediaUtils.buildMediaUrl(coverImage) else
                repository.upload(filePath = coverImage).string()
            // The submitted image list always holds exactly one entry.
            val coverUrl = arrayListOf(covers)

            val servicesOrgIds = mutableListOf<String>()
            // distinct() drops repeats by the beans' equals and keeps first-seen order, so picking
            // the same org twice sends its id once. Two unequal beans with the same studysiteId
            // would still both be sent.
            servicesOrgList.distinct().forEach {
                // Every selected org needs a non-null studysiteId; a null one throws
                // NullPointerException here, before createCompanyService is reached.
                servicesOrgIds.add(it.studysiteId!!)
            }

            val cdeProjectIds = mutableListOf<String>()
            cdeProjectsList.distinct().forEach {
                cdeProjectIds.add(it.registrationNo)
            }

            // Products and indications send their code with its projectCount, while test systems
            // send value and remark, so each list maps to its own submit type.
            val researchProductIds = mutableListOf<SubmitResearchProduct>()
            productList.distinct().forEach {
                researchProductIds.add(SubmitResearchProduct(it.code, it.projectCount))
            }

            val indicationIds = mutableListOf<SubmitIndication>()
            indicationList.distinct().forEach {
                indicationIds.add(
                    SubmitIndication(it.code, it.projectCount)
                )
            }

            val testSystemIds = mutableListOf<SubmitTestSystem>()
            testSystemList.distinct().forEach {
                testSystemIds.add(
                    SubmitTestSystem(it.value, it.remark)
                )
            }

            // serviceIntroduce and serviceSynopsis both carry serviceIntroduce.
            val serviceBean = GoodsServicesSubmitBean(
                companyId = companyId,
                serviceType = selectServiceType,
                serviceName = selectServiceName,
                serviceIntroduce = serviceIntroduce,
                serviceSynopsis = serviceIntroduce,
                logoImgs = coverUrl,
                serviceStudysiteIds = ArrayList(servicesOrgIds),
                registrationNos = ArrayList(cdeProjectIds),
                researchProducts = ArrayList(researchProductIds),
                indications = ArrayList(indicationIds),
                trialSystems = ArrayList(testSystemIds)
            )

            // The created item replaces the value in saveServiceResult. editCompanyService writes
            // the same field, so an observer cannot tell the two apart by the field alone.
            saveServiceResult.value = repository.createCompanyService(serviceBean)

        }, {
            onPostError(it.errorMessage)
        })

    }

    /**
     * Follows the same steps as createCompanyService, but the bean carries servicesId as its id.
     */
    fun editCompanyService(
        servicesId: String,
        companyId: String,
        selectServiceType: String,
        selectServiceName: String,
        serviceIntroduce: String,
        coverImage: String,
        servicesOrgList: List<OrgCooperation>,
        cdeProjectsList: List<TrialBean>,
        productList: List<ResearchProductBean>,
        indicationList: List<IndicationBean>,
        testSystemList: List<TestSystemBean>,
        onPostError: (String) -> Unit
    ) {
        launchNotCatchErrorLiveData({
            //网络地址直接使用，本地图片先上传
            val covers = if (coverImage.startsWith("http")) MediaUtils.buildMediaUrl(coverImage) else
                repository.upload(filePath = coverImage).string()
            val coverUrl = arrayListOf(covers)

            val servicesOrgIds = mutableListOf<String>()
            servicesOrgList.distinct().forEach {
                servicesOrgIds.add(it.studysiteId!!)
            }

            val cdeProjectIds = mutableListOf<String>()
            cdeProjectsList.distinct().forEach {
                cdeProjectIds.add(it.registrationNo)
            }

            val researchProductIds = mutableListOf<SubmitResearchProduct>()
            productList.distinct().forEach {
                researchProductIds.add(SubmitResearchProduct(it.code, it.projectCount))
            }

            val indicationIds = mutableListOf<SubmitIndication>()
            indicationList.distinct().forEach {
                indicationIds.add(
                    SubmitIndication(it.code, it.projectCount)
                )
            }

            val testSystemIds = mutableListOf<SubmitTestSystem>()
            testSystemList.distinct().forEach {
                testSystemIds.add(
                    SubmitTestSystem(it.value, it.remark)
                )
            }

            val serviceBean = GoodsServicesSubmitBean(
                id = servicesId,
                companyId = companyId,
                serviceType = selectServiceType,
                serviceName = selectServiceName,
                serviceIntroduce = serviceIntroduce,
                serviceSynopsis = serviceIntroduce,
                logoImgs = coverUrl,
                serviceStudysiteIds = ArrayList(servicesOrgIds),
                registrationNos = ArrayList(cdeProjectIds),
                researchProducts = ArrayList(researchProductIds),
                indications = ArrayList(indicationIds),
                trialSystems = ArrayList(testSystemIds)
            )

            // servicesId is passed both inside the bean and as the first argument, so the two
            // always match for requests built here.
            saveServiceResult.value = repository.editCompanyGoodsServices(servicesId, serviceBean)

        }, {
            onPostError(it.errorMessage)
        })
    }

    /**
     * This loader reports failures through onPostError. The detail, type and statistics loaders
     * below take no error callback and pass only a success block to launch.
     */
    fun getCompanyGoodsServices(companyId: String, onPostError: (String) -> Unit) {
        launchWithErrorCallback({
            companyServiceResult.value = repository.getCompanyGoodsServices(companyId)
        }, {
            onPostError(it.errorMessage)
        })
    }

    /**
     * Writes to serviceItemResult rather than saveServiceResult, so loading a detail does not
     * notify save observers.
     */
    fun getCompanyGoodsServicesDetail(servicesId: String) {
        launch({
            serviceItemResult.value = repository.getCompanyGoodsServicesDetail(servicesId)
        })
    }

    fun getCompanyGoodsServicesTypes() {
        launch({
            serviceTypesResult.value = repository.getCompanyGoodsServicesTypes()
        })
    }

    /**
     * Statistics are requested for one company and one service type at a time. Each call
     * overwrites the previous list in statisticsResult.
     */
    fun getServiceContentStatistics(
        companyId: String,
        serviceType: String
    ) {
        launch({
            statisticsResult.value = repository.getServiceContentStatistics(companyId, serviceType)
        })
    }

}
