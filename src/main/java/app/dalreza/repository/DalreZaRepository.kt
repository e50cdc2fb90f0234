/*
 * Exposes the course-store endpoints as suspend functions. Each method passes its id (plus a
 * submit bean for edits) to one ApiServiceHolder.api call inside the inherited apiCall wrapper. It
 * returns whatever that wrapper yields. The class keeps no state, so calls need no particular
 * order.
 */
package app.dalreza.repository

import app.api.ApiServiceHolder
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.DalreZaBean
import com.sollanix.application.bean.CourseEditSubmitBean
import retrofit2.Response
import upload.UploadRepository

/**
 * Extends UploadRepository to reuse its apiCall helper and declares no fields of its own.
 */
class DalreZaRepository : UploadRepository() {
    suspend fun getCourseStore(companyId: String): DalreZaBean {
        return apiCall { ApiServiceHolder.api.getCourseStore(companyId) }
    }

    suspend fun loadCourseDetail(courseId: String): CollegeBean {
        return apiCall { ApiServiceHolder.api.getCourse(courseId) }
    }

    /**
     * Unlike the actions below, an edit returns a CollegeBean rather than Response<Unit>.
     */
    suspend fun editCollegeCourse(courseId: String, bean: CourseEditSubmitBean): CollegeBean {
        return apiCall { ApiServiceHolder.api.updateCourse(courseId, bean) }
    }

    /**
     * These actions carry no body beyond Unit, so only the Response status and headers convey the
     * outcome.
     */
    suspend fun deleteCollegeCourse(courseId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.deleteCourse(courseId) }
    }

    suspend fun publishCollegeCourse(courseId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.publishCourse(courseId) }
    }

    suspend fun unpublishCollegeCourse(courseId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.unPublishCourse(courseId) }
    }

    /**
     * Only the material id is sent; no target position is passed.
     */
    suspend fun moveUpCourseMaterial(materialId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.moveCourseMaterialUp(materialId) }
    }

    suspend fun moveDownCourseMaterial(materialId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.moveCourseMaterialDown(materialId) }
    }

    suspend fun deleteCourseMaterial(materialId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.deleteCourseMaterial(materialId) }
    }


    /**
     * Video reordering and deletion mirror the material calls, using video ids and their own
     * endpoints.
     */
    suspend fun moveUpCourseVideo(videoId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.moveCourseVideoUp(videoId) }
    }

    suspend fun moveDownCourseVideo(videoId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.moveCourseVideoDown(videoId) }
    }

    suspend fun deleteCourseVideo(videoId: String): Response<Unit> {
        return apiCall { ApiServiceHolder.api.deleteCourseVideo(videoId) }
    }

}
