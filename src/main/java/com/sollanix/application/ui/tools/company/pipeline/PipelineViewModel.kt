/*
 * Exposes pipeline create, update, delete and list operations, plus the therapy-area catalogue, to
 * the UI through observable MutableResult fields. Each public method starts a coroutine through
 * the base class helpers, calls PipelineRepository, and writes the result into the matching field
 * instead of returning it. Add and update both publish to pipelineResult and send ApiError
 * failures to messageResult, so observers cannot tell from that field which call produced a value.
 * List and therapy-area loads pass no error callback here.
 */
package com.sollanix.application.ui.tools.company.pipeline

import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.bean.TherapyAreaBean
import com.sollanix.lylib.base.BaseViewModel
import company.pipeline.PipelineRepository
import network.ApiError

class PipelineViewModel: BaseViewModel() {
    /**
     * Repository is created on first use and then shared by every call made through this view
     * model.
     */
    private val service by lazy {
        PipelineRepository()
    }

    val pipelines = MutableResult<List<PipelineBean>?>()
    val pipelineResult = MutableResult<PipelineBean?>()
    val messageResult = MutableResult<ApiError?>()
    val positionResult = MutableResult<Int?>()
    val therapyAreas = MutableResult<List<TherapyAreaBean>?>()

    /**
     * 添加管线
     */
    fun addPipeline(
        companyId: String,
        name:String,
        therapyArea:String,
        targetSpot:String,
        state:Int
    ){
        launchNotCatchErrorLiveData({
            val body = JsonObject().also {
                it.addProperty("companyId", companyId)
                it.addProperty("name", name)
                it.addProperty("therapyArea", therapyArea)
                it.addProperty("targetSpot", targetSpot)
                it.addProperty("state", state)
            }
            pipelineResult.value = service.addPipeline(body)
        }, {
            messageResult.value = it
        })
    }

    /**
     * 删除管线
     */
    fun deletePipeline(id:String, position: Int){
        launchNotCatchErrorLiveData({
            service.deletePipeline(id)
            // Set only after the delete call returns, so an observer removes the row at this index
            // once the server side has finished.
            positionResult.value = position
        },{
            messageResult.value = it
        })
    }

    /**
     * 获取管线列表
     */
    fun getPipelineList(companyId:String){
        launch {
            pipelines.value = service.getPipelineList(companyId)
        }
    }

    /**
     * 获取所有治疗领域
     */
    fun getTherapyArea(){
        launch {
            therapyAreas.value = service.getTherapyArea()
        }
    }

    /**
     * 修改管线
     */
    fun updatePipeline(
        id:String,
        name:String,
        therapyArea:String,
        targetSpot:String,
        state:Int
    ){
        launchNotCatchErrorLiveData({
            // Unlike the add body, companyId is left out; the record is picked by the id passed
            // next to the body.
            val body = JsonObject().also {
                it.addProperty("name", name)
                it.addProperty("therapyArea", therapyArea)
                it.addProperty("targetSpot", targetSpot)
                it.addProperty("state", state)
            }
            pipelineResult.value = service.updatePipeline(id,body)
        }, {
            messageResult.value = it
        })
    }
}
