/*
 * Connects screens for project intention surveys and organisation registration to
 * VelneRexRepository, with one MutableResult holder per kind of answer. Each public method starts
 * a coroutine through BaseViewModel, awaits one repository call and assigns the returned value to
 * its holder, which screens observe. Methods that take onPostError pass the failure's errorMessage
 * to the caller. Paging state in pageIndex and pageSize is shared only with
 * loadIntentionSurveyProjects.
 */
package com.sollanix.application.ui.tools.org.project

import app.util.CommonUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CommonPhrases
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.VelneRexPermissionBean
import com.sollanix.application.bean.ProjectDetailBean
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.bean.ReplyAndExamineInfoBean
import com.sollanix.application.bean.SubmitResultBean
import com.sollanix.application.bean.SurveyRecordStaticsBean
import com.sollanix.lylib.base.BaseViewModel
import velnerex.repository.VelneRexRepository

class VelneRexViewModel : BaseViewModel() {
    /**
     * Zero-based index of the last project page loaded successfully; only
     * loadIntentionSurveyProjects reads or writes it.
     */
    var pageIndex = 0
    /**
     * Rows per page; it is used both as the request limit and to compute the offset.
     */
    var pageSize = 20
    val velneRexList = MutableResult<BaseListBean<VelneRexBean>>()
    val surveyRecordStatics = MutableResult<SurveyRecordStaticsBean>()
    val replyDetail = MutableResult<ProjectDetailBean>()
    /**
     * The four SubmitResultBean<String> holders share a type but are kept apart, so an observer
     * can tell which submission has finished.
     */
    val replySubmitResult = MutableResult<SubmitResultBean<String>>()
    val permissionList = MutableResult<List<VelneRexPermissionBean>>()
    val orgRegistrationResult = MutableResult<SubmitResultBean<String>>()
    val readRecordsResult = MutableResult<SubmitResultBean<String>>()
    /**
     * Holds the same bean type as replyDetail, but only loadProjectDetail fills it.
     */
    val projectDetail = MutableResult<ProjectDetailBean>()
    val replyAndExamineInfo = MutableResult<ReplyAndExamineInfoBean>()
    val addPhraseResult = MutableResult<CommonPhrases>()
    val deletePhraseResult = MutableResult<CommonPhrases>()
    val registrationCheckResult = MutableResult<SubmitResultBean<String>>()

    /**
     * Lazy, so the repository is built on the first call and reused for the life of this view
     * model.
     */
    private val service by lazy { VelneRexRepository() }

    fun loadProjectDetail(projectId: String) {
        // Unlike most methods here, this one takes no error callback, so a failed request leaves
        // projectDetail unchanged.
        launch {
            projectDetail.value = service.getProjectDetail(projectId)
        }
    }

    /**
     * 加载项目回复及审核信息
     */
    fun loadReplyAndExamineInfo(
        projectId: String,
        studysiteId: String,
        commonPhraseType: Int,
        onPostError: (msg: String) -> Unit
    ) {
        // The value is assigned only after the call returns, so on failure the old value stays and
        // onPostError gets the message instead.
        launchNotCatchErrorLiveData({
            replyAndExamineInfo.value =
                service.getReplyAndExamineInfo(projectId, studysiteId, commonPhraseType)
        }, {
            onPostError(it.errorMessage)
        })
    }


    fun loadSurveyRecordStatics(studysiteId: String) {
        launch {
            surveyRecordStatics.value = service.getSurveyRecordStatics(studysiteId)
        }
    }

    fun submitOrgRegistration(
        projectId: String,
        studysiteId: String,
        questionAndAnswers: List<QuestionAndAnswer>?,
        contactName: String,
        contactPhone: String,
        contactEmail: String,
        jobTitle: String,
        onPostError: (msg: String) -> Unit
    ) {
        launchNotCatchErrorLiveData({
            // Registration sends no recoveryResult or remark, so those fields keep the defaults
            // VelneRexBean gives them.
            val velneRexBean = VelneRexBean(
                projectId = projectId,
                studysiteId = studysiteId,
                questionAndAnswers = questionAndAnswers,
                contactName = contactName,
                contactPhone = contactPhone,
                contactEmail = contactEmail,
                jobTitle = jobTitle,
            )
            // The holder receives whatever the repository returns for the registration, unchanged.
            orgRegistrationResult.value = service.orgRegistration(velneRexBean)
        }, {
            onPostError(it.errorMessage)
        })
    }

    /**
     * 检查机构项目报名
     * @param projectId 项目ID
     * @param studysiteId 研究机构ID
     */
    fun checkOrgRegistration(
        projectId: String,
        studysiteId: String,
        onPostError: (msg: String) -> Unit
    ) {
        launchNotCatchErrorLiveData({
            // The check result is posted to its own holder rather than to orgRegistrationResult,
            // so a check never looks like a finished registration.
            registrationCheckResult.value =
                service.orgRegistrationCheck(projectId, studysiteId)
        }, {
            onPostError(it.errorMessage)
        })
    }

    /**
     * 标记机构项目已读
     * @param intentionSurveyRecordIds 意向调查记录ID列表
     */
    fun readVelneRexRecords(
        intentionSurveyRecordIds: List<String>,
    ) {
        // The whole list of record ids goes out in one request.
        launchNotCatchErrorLiveData({
            readRecordsResult.value =
                service.readVelneRexRecords(intentionSurveyRecordIds)
        }, {
            // Failure is only logged, since this method gives the caller no error callback.
            CommonUtils.logError("设置机构项目已读失败："+it.errorMessage)
        })
    }

    /**
     * 项目意向调查回复
     * @param recoveryResult 回复结果
     * @param remark 备注
     */
    fun replyIntentionSurvey(
        projectId: String,
        studysiteId: String,
        recoveryResult: Int,
        remark: String,
        questionAndAnswers: List<QuestionAndAnswer>?,
        contactName: String,
        contactPhone: String,
        contactEmail: String,
        jobTitle: String,
        onPostError: (msg: String) -> Unit
    ) {
        launchNotCatchErrorLiveData({
            // Unlike registration, a reply also carries recoveryResult and remark.
            val velneRexBean = VelneRexBean(
                projectId = projectId,
                studysiteId = studysiteId,
                recoveryResult = recoveryResult,
                remark = remark,
                questionAndAnswers = questionAndAnswers,
                contactName = contactName,
                contactPhone = contactPhone,
                contactEmail = contactEmail,
                jobTitle = jobTitle,
            )
            replySubmitResult.value = service.replyIntentionSurvey(velneRexBean)
        }, {
            onPostError(it.errorMessage)
        })
    }

    /**
     * 新增通用话术
     * @param title 话术内容
     * @param type 话术类型
     */
    fun addCommonPhrase(title: String, type: Int, onPostError: (msg: String) -> Unit) {
        launchNotCatchErrorLiveData({
            // Only title and type are set; any other CommonPhrases fields keep their defaults.
            val commonPhrases = CommonPhrases(
                title = title,
                type = type
            )
            // Observers get the phrase as the repository returns it, not the object built above.
            addPhraseResult.value = service.addCommonPhrase(commonPhrases)
        }, {
            onPostError(it.errorMessage)
        })
    }

    /**
     * 删除通用话术
     * @param id 话术id
     */
    fun deleteCommonPhrase(id: String, onPostError: (msg: String) -> Unit) {
        launchNotCatchErrorLiveData({
            // Only the id is sent, and the repository's returned phrase is what gets posted.
            deletePhraseResult.value = service.deleteCommonPhrase(id)
        }, {
            onPostError(it.errorMessage)
        })
    }

    fun loadPermissionList(onPostError: (msg: String) -> Unit) {
        launchNotCatchErrorLiveData({
            // The list replaces any earlier value in full; nothing is merged.
            permissionList.value = service.getHasVelneRexPermissionList()
        }, {
            onPostError(it.errorMessage)
        })
    }

    /**
     * 机构科研项目列表
     * @param studysiteId 机构ID
     * @param state 项目状态
     * @param type 意向调查问卷类型
     * @param isLoadMore 是否加载下一页
     */
    fun loadIntentionSurveyProjects(
        studysiteId: String, state: Int, type: Int,
        isLoadMore: Boolean?
    ) {
        launch {
            // isLoadMore of null or false restarts at page 0. Otherwise the next index is used
            // for the request and stored only once it succeeds, so the offset is
            // pageIndex * pageSize; for example, the third page with size 20 skips 40 rows.
            val nextIndex = if (isLoadMore == true) pageIndex + 1 else 0
            val beanList = service.getIntentionSurveyProjectList(
                studysiteId, state, type, nextIndex * pageSize, pageSize
            )
            // This assignment runs only after the call returns, so a failed load-more leaves
            // pageIndex where it was and the same page is requested again.
            pageIndex = nextIndex
            // The flag is written onto the returned list, so observers of velneRexList get it
            // together with the rows.
            beanList.isLoadMore = isLoadMore
            velneRexList.value = beanList
        }
    }

    /**
     * 获取意向调查让某机构回复详情
     * @param projectId 项目ID
     * @param studysiteId 研究机构Id
     */
    fun loadIntentionSurveyReply(projectId: String, studysiteId: String) {
        launch {
            // No error callback is taken here, so on failure replyDetail keeps its previous value.
            replyDetail.value = service.getIntentionSurveyRecordReply(projectId, studysiteId)
        }
    }
}
