/*
 * Fetches the user's top-two circle list through the shared API service inside the inherited
 * safeApiCall wrapper.
 */
package mine

import app.api.ApiServiceHolder
import app.userhome.UserHomeRepository
import com.sollanix.application.bean.MineCircleListBean

class MineRepository : UserHomeRepository() {

    suspend fun getMineCircleList(): MineCircleListBean? = safeApiCall {
        ApiServiceHolder.apiService.getMyCircleListTopTwo()
    }



}
