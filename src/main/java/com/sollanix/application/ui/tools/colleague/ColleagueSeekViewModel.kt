/*
 * Loads data for a colleague search screen and publishes it through observable result holders
 * rather than return values. Each public method starts one coroutine that calls a repository and
 * posts the outcome to a matching result. Repositories are created lazily on first use and then
 * reused. The identity list comes from two parallel requests combined into one three-entry list.
 */
package com.sollanix.application.ui.tools.colleague

import androidx.lifecycle.viewModelScope
import app.org.OrgRepository
import app.tools.colleague.ColleagueSeekRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.IdentityFirstBean
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.application.bean.RecommendUser
import com.sollanix.lylib.base.BaseViewModel
import identity.IdentityRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ColleagueSeekViewModel : BaseViewModel() {

    private val orgRepoLazy = lazy {
        OrgRepository()
    }

    private val colleagueRepoProvider = lazy {
        ColleagueSeekRepository()
    }

    private val labelServiceLazy = lazy {
        IdentityRepository()
    }

    /**
     * These getters unwrap the lazy holders, so the first access creates the repository.
     */
    private val colleagueRepo get() = colleagueRepoProvider.value
    private val labelService get() = labelServiceLazy.value

    val colleaguesResult = MutableResult<List<OrgCompanyBean>?>()
    private val pagedColleaguesResult = MutableResult<BaseListBean<OrgCompanyBean>?>()
    val identityListResult = MutableResult<List<IdentityFirstBean?>?>()
    val recommendUsersResult = MutableResult<BaseListBean<RecommendUser>?>()

    private val pageSize: Int = 20

    fun getColleagues(
        nickName: String?,
        organizationId: String?,
        organizationName: String?,
        ipRegion: String?,
        identityLabelValue: String?,
        excludeIds: List<String>,
        currentPage: Int,
        isLoadMore: Boolean,
    ) {
        launch {
            // The offset is currentPage times pageSize: page 0 starts at 0, and page 2 requests 20
            // items starting at 40.
            val bean = colleagueRepo.getColleagues(
                nickName,
                organizationId,
                organizationName,
                ipRegion,
                identityLabelValue,
                excludeIds,
                currentPage * pageSize,
                pageSize
            )
            // The load-more flag is stored on the bean before posting, so observers get it with
            // the data.
            bean.setLoadMore(isLoadMore)
            recommendUsersResult.setValue(bean)
        }
    }

    fun getIdentityList() {
        // If either request throws, the failure cancels this coroutine and reaches the handler, so
        // no list is posted.
        viewModelScope.launch(IdentityListExceptionHandler(CoroutineExceptionHandler.Key)) {
            // Both requests start before either is awaited, so they run at the same time.
            val orgListDeferred = async { labelService.getIdentity("StudysiteOccupationLabel") }
            val companyListDeferred =
                async { labelService.getIdentity("CompanyOccupationLabel") }
            val orgList = orgListDeferred.await()
            val companyList = companyListDeferred.await()
            // The order is fixed: a label-only entry first, then the organization labels, then the
            // company labels.
            val identityList = arrayListOf<IdentityFirstBean?>()
            identityList.add(IdentityFirstBean("全部身份"))
            identityList.add(IdentityFirstBean("机构身份", orgList))
            identityList.add(IdentityFirstBean("企业身份", companyList))
            identityListResult.setValue(identityList)
        }
    }

    // The argument is not used; a fixed count of 5 is requested.
    fun getRecommendColleagueList(index: Int) {
        launch {
            colleaguesResult.setValue(
                colleagueRepo.getRecommendColleagueList(5)
            )
        }
    }

}
