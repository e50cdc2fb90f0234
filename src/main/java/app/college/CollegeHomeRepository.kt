/*
 * Fetches free and quality course lists from the API service, each through the base class request
 * block. The takeCount value is passed unchanged to the service call.
 */
package app.college

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.CollegeBean

class CollegeHomeRepository : BaseRepository() {

    /**
     * 获取免费课程
     */
    suspend fun getCollegeFree(takeCount:Int): List<CollegeBean> {
        return request {
            ApiServiceHolder
                .apiService
                .getFreeCourses(takeCount)
        }
    }

    /**
     * 获取精品课程
     */
    suspend fun getCollegeQuality(takeCount:Int): List<CollegeBean> {
        return request {
            ApiServiceHolder
                .apiService
                .getQualityCourses(takeCount)
        }
    }
}
