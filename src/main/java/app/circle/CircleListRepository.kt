/*
 * Fetches circle data from the shared API service inside BaseRepository's request wrapper. It gets
 * a paged list of the circles the user has joined, and a recommended list that takes no paging
 * arguments.
 */
package app.circle

import app.api.ApiServiceHolder
import com.sollanix.application.bean.CircleBean
import com.sollanix.application.bean.CircleListBean
import app.base.BaseRepository

class CircleListRepository: BaseRepository() {

    /**
     * Both paging values are passed unchanged to the service call.
     */
    suspend fun getJoinedCircleList(skipCount: Int, maxResultCount: Int): CircleListBean? {
        return request { ApiServiceHolder.getApiService().getJoinedCirclesPagedList(skipCount, maxResultCount) }
    }

    suspend fun getRecommendCircleList(): List<CircleBean>? {
        return request { ApiServiceHolder.getApiService().getRecommendedCircles() }
    }

}
