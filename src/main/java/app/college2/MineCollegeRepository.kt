/*
 * Wraps three course calls on the shared API service: cancelling learning for a course, paging
 * viewed courses, and paging the learning list. Each call runs through the inherited request
 * helper. The methods share no state and can be called in any order.
 */
package app.college2

import app.api.ApiServiceHolder
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CollegeStudyBean
import com.sollanix.application.bean.SubmitCodeBean
import app.base.BaseRepository

class MineCollegeRepository : BaseRepository() {

    suspend fun collegeStudyDelete(
        courseId: String?,
    ): SubmitCodeBean {
        return request {
            ApiServiceHolder.getApiService()
                .cancelCourseLearning(
                    courseId
                )
        }
    }

    /**
     * The skipCount and maxResultCount values are forwarded unchanged, with no range check here.
     */
    suspend fun getCollegeHistory(
        skipCount: Int,
        maxResultCount: Int,
    ): BaseListBean<CollegeBean?> {
        return request {
            ApiServiceHolder.getApiService()
                .getViewedCourses(
                    skipCount,
                    maxResultCount,
                )
        }
    }

    suspend fun getCollegeStudy(
        skipCount: Int,
        maxResultCount: Int,
    ): CollegeStudyBean {
        return request {
            ApiServiceHolder.getApiService()
                .getMyLearningList(
                    skipCount,
                    maxResultCount,
                )
        }
    }

}
