/*
 * Sends SMO-related updates and queries for a study site to the shared API service, each as a
 * suspending call wrapped in the base repository's request helper. The four setter and status
 * calls return a submit result, while the list call returns SMO beans.
 */
package app.smo

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SubmitResBean

/**
 * 未识别SMO相关
 */
class NoIdentifitionRepository : BaseRepository() {

    suspend fun setIsShowNoIdentificationSmo(
        studysiteId: String,
        isShow: Boolean
    ): SubmitResBean {
        return request { ApiServiceHolder.apiService.setNotIdentifiedSmoShow(studysiteId, isShow) }
    }

    /**
     * Takes an SMO record id rather than a study site id.
     */
    suspend fun setShieldNoIdentificationSmo(
        id: String,
        isShield: Boolean
    ): SubmitResBean {
        return request { ApiServiceHolder.apiService.setSmoShield(id, isShield) }
    }

    suspend fun setStudysiteAffirm(
        id: String,
        isAffirm: Boolean
    ): SubmitResBean {
        return request { ApiServiceHolder.apiService.setSmoStudysiteAffirm(id, isAffirm) }
    }

  suspend fun getShieldStatus(
        studysiteId: String
    ): SubmitResBean {
        return request { ApiServiceHolder.apiService.getSmoShieldStatus(studysiteId) }
    }

    //SMO列表
  suspend fun getSmoList(
        studysiteId: String,
      isPreferred:Boolean?,
      companyName:String
    ): List<SmoBean> {
        // A null isPreferred is passed through as is, while companyName must be non-null.
        return request { ApiServiceHolder.apiService.getSmoList(studysiteId, isPreferred,companyName) }
    }
}
