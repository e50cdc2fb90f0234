/*
 * Adds an SMO, edits an SMO's remarks and loads SMO details. Each method starts a request with
 * launchRequest, calls the repository and posts the response into its own observable result.
 * Callers observe addResult, editResult or smoDetailResult to get each outcome.
 */
package com.sollanix.application.ui.tools.org.smo

import app.smo.AddOrEditOptimizeSmoRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.lylib.base.BaseViewModel

class AddOrEditOptimizeSmoViewModel : BaseViewModel() {
    /**
     * The repository is built on the first request and reused by every later call.
     */
    private val service by lazy { AddOrEditOptimizeSmoRepository() }


    val addResult: MutableResult<SubmitResBean?> = MutableResult()
    val editResult: MutableResult<SubmitResBean?> = MutableResult()
    val smoDetailResult: MutableResult<SmoBean?> = MutableResult()

    /**
     * 添加SMO
     * @param studysiteId String
     * @param remarks String
     * @param list List<OptimizeCompanyBean>
     */
    fun addSmo(
        studysiteId: String,
        remarks: String,
        list: List<OptimizeCompanyBean>
    ) {
        launchRequest {
            // Example: remarks "x" with companies whose ids are "a" and "b" gives
            // {"remarks":"x","companyIds":["a","b"]}. An empty list sends an empty companyIds
            // array.
            val param = JsonObject().apply {
                addProperty("remarks", remarks)
                val arr = JsonArray()
                list.forEach {
                    arr.add(it.companyId)
                }
                add("companyIds", arr)
            }
            addResult.value = service.addSmo(studysiteId, param)
        }
    }

    /**
     * 编辑SMO
     */
    fun editSmo(id: String, remarks: String) {
        launchRequest {
            // Editing sends only the remarks, keyed by the record id, so the linked companies are
            // not resubmitted.
            val param = JsonObject().apply {
                addProperty("remarks", remarks)
            }
            editResult.value = service.editSmo(id, param)
        }
    }

    /**
     * 获取SMO详情
     */
    fun getSmoDetail(id: String) {
        launchRequest {
            smoDetailResult.value = service.getSmoDetail(id)
        }
    }


}
