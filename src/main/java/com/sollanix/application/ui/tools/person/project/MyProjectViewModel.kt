/*
 * Backs the project-management screens. Each public method starts one coroutine through a
 * CommonViewModel launcher and calls the lazily created MyProjectRepository. It then writes the
 * returned bean into a dedicated MutableResult that the screens observe. Most write requests take
 * an onPostError callback that receives only the error's errorMsg, while plain reads use launch
 * and add no error handling of their own. The list loaders share one pageNum and a pageSize of 20,
 * and they reset pageNum to 0 only when asked to refresh. Request bodies are either beans passed
 * through as they are or Gson JsonObjects built in place.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.AddInitialFilterStudysiteResultBean
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.FeedbackResultBean
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.IntentionSurveyInfoBean
import com.sollanix.application.bean.IntentionSurveyQuestionnaireBean
import com.sollanix.application.bean.IntentionSurveyRecordsNumBean
import com.sollanix.application.bean.IntentionsurveyDetailBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.MyProjectListBean
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.OrgRegistrationDetailBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.SubmitResultBean
import com.sollanix.application.common.CommonViewModel
import network.ApiError
import project.MyProjectRepository

/**
 * Open, so subclasses inherit every result channel, the repository and the shared paging state.
 */
open class MyProjectViewModel : CommonViewModel() {
    /**
     * One page index is shared by every paged loader here, and these loaders only ever reset it,
     * so paging forward depends on callers changing it. Because it is shared, if the project list
     * has been paged to 3, a later loadMyProjectsByName(name, false) requests page 3 of a
     * different list.
     */
    var pageNum = 0
    /**
     * The private setter keeps this at 20 for outside code; every paged repository call in this
     * class receives it.
     */
    var pageSize = 20
        private set

    /**
     * Each request type has its own MutableResult, which is set through .value inside the
     * coroutine. projectInfo and intentionSurveyDetail each have two writers, so the last call to
     * finish decides what observers see.
     */
    val myProjectList = MutableResult<BaseListBean<MyProjectListBean>>()
    val intentionSurveyCheck = MutableResult<IntentionSurveyCheckBean>()
    val openSurveyResult = MutableResult<SubmitResBean>()
    val closeSurveyResult = MutableResult<SubmitResBean>()
    val deleteProjectResult = MutableResult<SubmitResBean>()
    val createProjectResult = MutableResult<SubmitResultBean<MyProjectInfoBean>>()
    val editProjectResult = MutableResult<SubmitResultBean<MyProjectInfoBean>>()
    val projectInfo = MutableResult<MyProjectInfoBean>()
    val intentionSurveyInfo = MutableResult<IntentionSurveyInfoBean>()
    val optimizeCompanyList = MutableResult<BaseListBean<OptimizeCompanyBean>>()
    val orgCooperationList = MutableResult<BaseListBean<OrgCooperation>>()
    val feedbackResult = MutableResult<FeedbackResultBean>()
    val intentionSurveyQuestionnaire = MutableResult<IntentionSurveyQuestionnaireBean>()
    val updateQuestionnaireResult = MutableResult<SubmitResultBean<IntentionSurveyQuestionnaireBean>>()
    val initialFilterStudysiteList = MutableResult<List<OrgCooperation>>()
    val addFilterResult = MutableResult<AddInitialFilterStudysiteResultBean>()
    val removeFilterResult = MutableResult<SubmitResBean>()
    val applyStudysiteList = MutableResult<BaseListBean<OrgCooperation>>()
    val cooperationSearchList = MutableResult<BaseListBean<OrgCooperation>>()
    val messageResult = MutableResult<String>()
    val errorInfo = MutableResult<ApiError>()
    val velneRexList = MutableResult<BaseListBean<VelneRexBean>>()
    val applyRecordResult = MutableResult<AddInitialFilterStudysiteResultBean>()
    val noApplyFilterStudysiteList = MutableResult<List<OrgCooperation>>()
    val initialFilterFlagResult = MutableResult<SubmitResBean>()
    val privacyLevelResult = MutableResult<SubmitResBean>()
    val recordsNum = MutableResult<IntentionSurveyRecordsNumBean>()
    val unexamineProject = MutableResult<VelneRexBean>()
    val examineInfo = MutableResult<OrgRegistrationDetailBean>()
    val examineProject = MutableResult<VelneRexBean>()
    val intentionSurveyDetail = MutableResult<IntentionsurveyDetailBean>()

    /**
     * Built on first access and reused for the ViewModel's lifetime; being internal, other code in
     * the module can reach the same instance.
     */
    internal val repository: MyProjectRepository by lazy {
        MyProjectRepository()
    }

    fun loadMyProjectList(isRefresh: Boolean?) {
        launch {
            // isRefresh is nullable and only true resets, so null and false both request the
            // current pageNum. The reset runs inside the coroutine, just before the repository
            // call reads pageNum.
            if (isRefresh == true) {
                pageNum = 0
            }
            myProjectList.value = repository.getMyProjectList(pageNum, pageSize)
        }
    }

    fun loadProjectsByNameFilter(projectId: String, name: String, isRefresh: Boolean?) {
        launch {
            if (isRefresh == true) {
                pageNum = 0
            }
            applyStudysiteList.value = repository.getProjectOrgList(projectId, name, pageNum, pageSize)
        }
    }

    /**
     * Writes to the same optimizeCompanyList as loadOptimizeCompanyList, so an observer cannot
     * tell which method produced a page. A null orgType is passed to the repository unchanged.
     */
    fun getOptimizeCompanyList(
        name: String,
        isRefresh: Boolean? = false,
        orgType: Int? = null
    ) {
        launch {
            if (isRefresh == true) {
                pageNum = 0
            }
            optimizeCompanyList.value = repository.getOptimizeCompanyList(name, pageNum, pageSize, orgType)
        }
    }

    /**
     * 按名称分页搜索公司；名称为空时按点击量返回推荐。结果带 loadMore 标记发到 optimizeCompanyList。
     */
    fun loadOptimizeCompanyList(name: String, isLoadMore: Boolean?, businessType: Int? = null) {
        launch {
            // The helper takes isLoadMore first and name second, which is the reverse of this
            // method's parameter order.
            optimizeCompanyListCoroutine(isLoadMore, name, businessType)
        }
    }

    fun loadMyProjectsByName(name: String, isRefresh: Boolean?) {
        launch {
            if (isRefresh == true) {
                pageNum = 0
            }
            orgCooperationList.value = repository.getOrgCooperationListPaged(name, pageNum, pageSize)
        }
    }

    fun checkIntentionSurvey(userId: String, projectId: String, onPostError: (message: String) -> Unit) {
        // Failures reach the caller only as errorMsg through onPostError, and intentionSurveyCheck
        // is not written on failure. The callback-taking methods below follow the same pattern.
        launchNotCatchErrorLiveData({
            intentionSurveyCheck.value = repository.checkIntentionSurvey(userId, projectId)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun openIntentionSurvey(projectId: String, level: Int, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            openSurveyResult.value = repository.openIntentionSurvey(projectId, level)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun closeIntentionSurvey(projectId: String, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            closeSurveyResult.value = repository.closeIntentionSurvey(projectId)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun setPrivacyLevel(projectId: String, level: Int, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            privacyLevelResult.value = repository.setPrivacyLevel(projectId, level)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun feedBack(keyWords: String, type: Int, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            // Only 0 maps to "Studysite"; any other value, such as 1 or -1, sends "Company".
            val typeString = if (type == 0) {
                "Studysite"
            } else {
                "Company"
            }
            feedbackResult.value = repository.unCollectFeedback(keyWords, typeString)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun createProject(name: String, schemeNumber: String, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            // The body is {"name": name, "schemeNumber": schemeNumber}; nothing else about the
            // project is sent at creation.
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", name)
            jsonObject.addProperty("schemeNumber", schemeNumber)
            val result = repository.createProject(jsonObject)
            createProjectResult.value = result
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun editProject(
        projectId: String,
        requestBody: MyProjectInfoBean,
        onPostError: (message: String) -> Unit
    ) {
        launchNotCatchErrorLiveData({
            // projectId selects the target, and the whole MyProjectInfoBean is sent as the new
            // content.
            val result = repository.editProject(projectId, requestBody)
            editProjectResult.value = result
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun deleteProject(projectId: String, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            val result = repository.deleteProject(projectId)
            deleteProjectResult.value = result
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun getProjectInfo(projectId: String) {
        launch {
            val result = repository.getProjectInfo(projectId)
            projectInfo.value = result
        }
    }

    fun getProjectAndIntentionSurveyInfo(projectId: String) {
        // The two requests run in sequence. projectInfo is posted before the survey request
        // starts, so if the survey call fails, observers still get the project. If the first call
        // throws, the survey is never requested. The error lambda is empty, so this method adds no
        // reaction to failure.
        launchWithErrorCallback({
            val result = repository.getProjectInfo(projectId)
            projectInfo.value = result
            val surveyInfo = repository.getIntentionSurveyInfo(projectId)
            intentionSurveyInfo.value = surveyInfo
        }, {
        })
    }

    fun getIntentionSurveyQuestionnaire(projectId: String) {
        launch {
            val result = repository.getIntentionSurveyQuestionnaire(projectId)
            intentionSurveyQuestionnaire.value = result
        }
    }

    fun updateIntentionSurveyQuestionnaire(requestBody: IntentionSurveyQuestionnaireBean, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            // The questionnaire bean itself is the request body and carries no separate projectId.
            updateQuestionnaireResult.value = repository.updateIntentionSurveyQuestionnaire(requestBody)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun getInitialFilterStudysiteList(projectId: String) {
        launch {
            val result = repository.getInitialFilterStudysiteList(projectId)
            initialFilterStudysiteList.value = result
        }
    }

    /**
     * requestList holds the ids to add, and the outcome arrives as an
     * AddInitialFilterStudysiteResultBean rather than a plain SubmitResBean.
     */
    fun addInitialFilterStudysite(projectId: String, requestList: List<String>, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            addFilterResult.value = repository.addInitialFilterStudysite(projectId, requestList)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun removeInitialFilterStudysite(requestList: List<String>, onPostError: (message: String) -> Unit) {
        // Uses launchWithErrorCallback where the add counterpart uses launchNotCatchErrorLiveData,
        // but both forward only errorMsg to the callback. No projectId is sent, so the ids in
        // requestList alone identify what is removed.
        launchWithErrorCallback({
            removeFilterResult.value = repository.removeInitialFilterStudysite(requestList)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun applyIntentionSurveyRecord(projectId: String, requestList: List<String>, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            applyRecordResult.value = repository.applyIntentionSurveyRecord(projectId, requestList)
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun getNoApplyInitialFilterStudysiteList(projectId: String) {
        launch {
            val result = repository.getNoApplyFilterStudysiteList(projectId)
            noApplyFilterStudysiteList.value = result
        }
    }

    fun loadCooperationList(projectId: String, isRefresh: Boolean?, isLoadMore: Boolean?) {
        // The error lambda is empty, so a failed page leaves cooperationSearchList at its previous
        // value as far as this method is concerned.
        launchWithErrorCallback({
            // isRefresh and isLoadMore are independent. If both are true, the repository receives
            // pageNum 0 with isLoadMore true.
            if (isRefresh == true) {
                pageNum = 0
            }
            cooperationSearchList.value =
                repository.getIntentionSurveyStudysiteList(projectId, isLoadMore, pageNum, pageSize)
        }, {
        })
    }

    /**
     * Survey records filtered by state and type. Only isLoadMore == true advances to the next page;
     * null or false starts again at the first page.
     */
    fun loadSurveyRecords(projectId: String, state: Int?, type: Int?, isLoadMore: Boolean?) {
        launch {
            // The helper takes isLoadMore first, and state and type are passed through even when
            // null.
            loadIntentionSurveyRecords(isLoadMore, projectId, state, type)
        }
    }

    /**
     * Writes to the same intentionSurveyDetail as getIntentionSurveyDetail, so screens that use
     * both must not rely on which request answered.
     */
    fun getIntentionSurveyReplyOrOrgRegistrationAduitDetail(projectId: String, studysiteId: String) {
        launch {
            val result = repository.getSurveyReplyAuditDetail(projectId, studysiteId)
            intentionSurveyDetail.value = result
        }
    }

    fun getIntentionSurveyDetail(projectId: String, studysiteId: String) {
        launch {
            val result = repository.getIntentionSurveyDetail(projectId, studysiteId)
            intentionSurveyDetail.value = result
        }
    }

    /**
     * Unlike the other calls, a failure here is posted whole to errorInfo instead of being passed
     * as a message to a callback. The Context is passed to [downloadIntentionSurveyStudysiteExcel],
     * which saves the file with it.
     */
    fun loadProjectShare(context: Context, projectId: String, studysiteId: String?) {
        launchNotCatchErrorLiveData({
            // The helper takes studysiteId first and projectId second. A null studysiteId is
            // passed through unchanged.
            downloadIntentionSurveyStudysiteExcel(studysiteId, projectId, context)
        }, {
            errorInfo.value = it
        })
    }

    /**
     * The per-type counts go to recordsNum; this method has no callback and adds no error
     * handling.
     */
    fun getStatisticsByType(projectId: String) {
        launch {
            val result = repository.getStatisticsByType(projectId)
            recordsNum.value = result
        }
    }

    fun initialFilterFlagRead(requestList: List<String>) {
        // No callback is taken and the error lambda is empty, so a failed read-mark is silent here
        // and initialFilterFlagResult keeps its previous value.
        launchNotCatchErrorLiveData({
            val result = repository.markInitialFilterRead(requestList)
            initialFilterFlagResult.value = result
        }, {
        })
    }

    /**
     * The result uses the same VelneRexBean type as examineProject but has its own channel,
     * unexamineProject.
     */
    fun getUnexamineInfo(projectId: String, onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            val result = repository.getUnexamineProject(projectId)
            unexamineProject.value = result
        }, {
            onPostError(it.errorMsg)
        })
    }

    fun getExamineInfo(projectId: String, studysiteId: String) {
        launch {
            val result = repository.getExamineInfo(projectId, studysiteId)
            examineInfo.value = result
        }
    }

    fun examineSurveyRecords(projectId: String, studysiteId: String, recoveryResult: Int,
                             remark: String?,
                             onPostError: (message: String) -> Unit) {
        launchNotCatchErrorLiveData({
            // Gson's addProperty stores a null String as JsonNull, so a missing remark still sends
            // the key. For example, projectId "p1", studysiteId "s1", recoveryResult 1 and remark
            // null give {"projectId":"p1","studysiteId":"s1","recoveryResult":1,"remark":null}.
            val jsonObject = JsonObject()
            jsonObject.addProperty("projectId", projectId)
            jsonObject.addProperty("studysiteId", studysiteId)
            // recoveryResult goes into the JSON as a number, not a string.
            jsonObject.addProperty("recoveryResult", recoveryResult)
            jsonObject.addProperty("remark", remark)
            val result = repository.examineSurveyRecords(jsonObject)
            // examineProject is written only on success; on failure the caller receives only
            // errorMsg.
            examineProject.value = result
        }, {
            onPostError(it.errorMsg)
        })
    }
}
