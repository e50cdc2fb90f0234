/*
 * Loads one trial's details by id from the API service inside BaseRepository's request wrapper.
 */
package data

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.TrialBean

/**
 * 临床试验详情
 */
class TrialRepository : BaseRepository() {

    suspend fun getTrialDetail(id: String): TrialBean = request {
        ApiServiceHolder.apiService.getCdeProject(id)
    }
}
