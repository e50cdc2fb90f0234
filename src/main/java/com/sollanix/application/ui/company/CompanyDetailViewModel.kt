/*
 * Fetches company data through one repository and publishes each result into its own MutableResult
 * for the screen to observe. Each public method starts one request with launch or
 * launchWithErrorCallback, and each response overwrites the previous value of its field. Methods
 * that take a callback pass it only the error's errorMessage text. Methods that take none give the
 * caller no failure signal.
 */
package com.sollanix.application.ui.company

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ClaimTrialStatisticsBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.ContactsResBean
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.ProjectExperienceStatisticBean
import com.sollanix.application.bean.ServiceOrgStatisticBean
import com.sollanix.application.bean.ServiceStatisticBean
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.common.CommonViewModel
import company.repository.CompanyRepository

class CompanyDetailViewModel : CommonViewModel() {

    val companyDetail = MutableResult<CompanyDetailBean>()

    val contacts = MutableResult<List<ContactsBean>>()

    val companyRank = MutableResult<List<CompanyDetailBean>>()

    //企业商品服务详情
    val goodsServicesDetail = MutableResult<GoodsServicesItemBean>()

    val trialList = MutableResult<BaseListBean<TrialBean>>()

    val companyServiceOrgs = MutableResult<BaseListBean<OrgCooperation>>()

    val serviceStatistic = MutableResult<ServiceStatisticBean>()

    val pageSize = 20

    /**
     * Created on first use by any fetch method, then shared by all of them.
     */
    private val service by lazy {
        CompanyRepository()
    }

    //权益试验统计
    val claimTrialStatistics = MutableResult<ClaimTrialStatisticsBean>()

    //服务企业数量统计
    val serviceOrgStatistics = MutableResult<ServiceOrgStatisticBean>()

    //项目经验数量统计
    val projectExperienceStatistics = MutableResult<ProjectExperienceStatisticBean>()

    //服务申请系统列表
    val testSystems = MutableResult<List<TestSystemBean>>()

    /**
     * Like the other launch-based fetchers below, this takes no error callback, so a failed
     * request is not reported back through this method.
     */
    fun getClaimTrialStatistics(companyServiceId: String) {
        launch {
            claimTrialStatistics.value = service.getClaimTrialStatistics(companyServiceId = companyServiceId)
        }
    }

    /**
     * 加载机构人员信息/热门
     */
    fun getCompanyDetail(companyId: String, onPostError: (message: String) -> Unit) {
        // Both calls run in sequence in one request. If the contacts lookup fails, companyDetail
        // has already been updated while contacts keeps its old value, and onPostError gets the
        // message.
        launchWithErrorCallback(
            request = {
                companyDetail.value = service.getCompanyDetail(companyId = companyId)
                val content: ContactsResBean = service.getOrgContactsById(
                    countryId = companyId, type =
                    "Company"
                )
                contacts.value = content.items
            }, error = {
                onPostError(it.errorMessage)
            })
    }

    /**
     * 商品服务详情
     */
    fun getCompanyGoodsServicesDetail(servicesId: String, onError: (message: String) -> Unit) {
        launchWithErrorCallback(
            request = {
                goodsServicesDetail.value =
                    service.getCompanyGoodsServicesDetail(servicesId = servicesId)
            }, error = {
                onError(it.errorMessage)
            })
    }

    /**
     * 加载机构人员信息/热门
     */
    fun getCompanyRank(onPostError: (message: String) -> Unit) {
        // The search arguments are fixed, so every call asks for the same ranking. Only the
        // result's items list is published.
        launchWithErrorCallback(
            request = {
                val content = service.searchCompanyRank(null, null, 1, 0, 1, null, null)
                companyRank.value = content.items
            }, error = {
                onPostError(it.errorMessage)
            })
    }

    /**
     * The filter string is passed to the repository unchanged, and the whole paged result is
     * stored.
     */
    fun getCompanyServiceOrg(companyServiceId: String, fitler: String) {
        launch {
            companyServiceOrgs.value = service.getCompanyServiceOrg(companyServiceId, fitler)
        }
    }

    fun getProjectExperienceStatistics(companyServiceId: String) {
        launch {
            // The value is assigned as the repository returns it, with no conversion.
            projectExperienceStatistics.value =
                service.getProjectExperienceStatistics(companyServiceId)
        }
    }

    fun getServiceOrgStatistics(companyServiceId: String) {
        launch {
            serviceOrgStatistics.value = service.getServiceOrgStatistics(companyServiceId)
        }
    }

    fun getServiceTabStatistic(companyServiceId: String) {
        launch {
            serviceStatistic.value = service.getServiceTabStatistic(companyServiceId)
        }
    }

    fun getTrialSystemList(companyServiceId: String) {
        launch {
            testSystems.value = service.getTrialSystemList(companyServiceId)
        }
    }
}
