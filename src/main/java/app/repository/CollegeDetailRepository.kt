/*
 * Sends course-detail requests to the server: fetching a course and its paged evaluations, posting
 * an evaluation, joining a course, reporting video progress, adding a learning record and
 * downloading course material. Each method wraps one call on the service returned by
 * ApiServiceHolder inside apiCall from BaseRepository. Write requests build their body as a Gson
 * JsonObject with fixed keys, while read requests pass their arguments straight through. The class
 * keeps no state of its own.
 */
package app.repository

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject

class CollegeDetailRepository:BaseRepository() {

    //获取课程详情
    suspend fun getCollegeCourseDetail(
        courseId: String
    )= apiCall {
        ApiServiceHolder.getApiService().getCourseWithDetails(courseId)
    }

    //获取课程评价列表
    suspend fun getCollegeEvaluation(
        courseId:String, skipCount:Int, maxResultCount:Int
    )= apiCall {
        // The paging values are forwarded unchanged, so the caller works out skipCount for the
        // page it wants.
        ApiServiceHolder.getApiService().getPagedCourseEvaluations(courseId,skipCount,maxResultCount)
    }

    //接口创建课程评价
    suspend fun collegeCourseEvaluation(
        courseId:String, rate:Int, describe:String
    )= apiCall {
        // The key strings must match the server's field names, since the object is sent as the
        // request body.
        val jsonObject = JsonObject()
        jsonObject.addProperty("courseId",courseId)
        jsonObject.addProperty("rate",rate)
        jsonObject.addProperty("describe",describe)
        ApiServiceHolder.getApiService().createCourseEvaluation(jsonObject)
    }

    //接口加入培训课程
    suspend fun joinCourseLearning(
        courseId:String
    ) = apiCall {
        val jsonObject = JsonObject()
        jsonObject.addProperty("courseId",courseId)
        ApiServiceHolder.getApiService().createCourseLearning(jsonObject)
    }

    //接口更新课程学习状态
    suspend fun updateLearningState(
        courseVideoId : String,
        playProgress : Double,
        addLearnedTime : Int
    ) = apiCall {
        val jsonObject =JsonObject()
        jsonObject.addProperty("courseVideoId",courseVideoId)
        // Gson stores playProgress as a JSON number, so a fractional value such as 0.75 keeps its
        // decimals.
        jsonObject.addProperty("playProgress",playProgress)
        jsonObject.addProperty("addLearnedTime",addLearnedTime)
        ApiServiceHolder.getApiService().updateVideoLearningState(jsonObject)
    }

    //学习报告
    suspend fun collegeAddRecord(
        entityId:String?,entityCreatorId:String?,name:String?,contentTypeText:String?
    ) = apiCall {
        val jsonObject = JsonObject()
        // The entity type is always fixed to "Course". The four nullable values are still added,
        // because Gson writes a null value as a JSON null under its key.
        jsonObject.addProperty("entityType","Course")
        jsonObject.addProperty("entityId",entityId)
        jsonObject.addProperty("entityCreatorId",entityCreatorId)
        jsonObject.addProperty("name",name)
        jsonObject.addProperty("contentTypeText",contentTypeText)
        ApiServiceHolder.getApiService().createRecord(jsonObject)
    }
    
    
    //下载课程文件
    suspend fun downloadCollegeMaterial(courseId : String,id : String) = apiCall {
        ApiServiceHolder.getApiService().downloadCourseMaterial(courseId, id)
    }

}
