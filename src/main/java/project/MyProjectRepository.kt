/*
 * Wraps the app's remote API calls for projects and their intention surveys in suspend functions
 * that a caller awaits one at a time. MyProjectRepository holds no state; nearly every method runs
 * one call on ApiServiceHolder.apiService inside the request block inherited from UploadRepository
 * and returns what that block yields. Callers pass project ids, paging counts and request bodies
 * straight through, and nothing here checks, reshapes or caches them. The only method that adds
 * its own step is the isLoadMore overload, which runs the plain paged query and then marks the
 * returned bean.
 */
package project

import app.api.ApiServiceHolder
import com.google.gson.JsonObject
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
import okhttp3.ResponseBody
import upload.UploadRepository

/**
 * Extends UploadRepository to get the request helper; apiService is read from ApiServiceHolder on
 * every call rather than kept in a field.
 */
class MyProjectRepository : UploadRepository() {
    suspend fun getMyProjectList(
        skipCount: Int,
        maxResultCount: Int,
        sorting: String? = null
    ): BaseListBean<MyProjectListBean> {
        // A null sorting, the default, is passed to the service unchanged, so the order is
        // whatever the endpoint uses without a sort argument.
        return request {
            ApiServiceHolder.apiService.getMyProjectPages(skipCount, maxResultCount, sorting)
        }
    }

    suspend fun deleteProject(projectId: String): SubmitResBean {
        // The result reports the outcome of the delete; no list held here is updated.
        return request {
            ApiServiceHolder.apiService.deleteProject(projectId)
        }
    }

    //创建项目
    suspend fun createProject(requestBody: JsonObject): SubmitResultBean<MyProjectInfoBean> {
        // The caller builds the whole JsonObject body; the created project comes back wrapped in
        // SubmitResultBean.
        return request {
            ApiServiceHolder.apiService.createProject(requestBody)
        }
    }

    suspend fun getProjectInfo(projectId: String): MyProjectInfoBean {
        return request {
            ApiServiceHolder.apiService.getProject(projectId)
        }
    }

    //获取项目意向调查
    suspend fun getIntentionSurveyInfo(projectId: String): IntentionSurveyInfoBean {
        return request {
            // Looks the survey up by project id, so a project with no survey depends on how the
            // endpoint and request handle it.
            ApiServiceHolder.apiService.getIntentionSurveyByProjectId(projectId)
        }
    }

    //获取未审核信息
    suspend fun getUnexamineProject(projectId: String): VelneRexBean {
        return request {
            ApiServiceHolder.apiService.getUnexamineInfo(projectId)
        }
    }

    //检查受试点是否可以提交意向调查
    suspend fun checkIntentionSurvey(userId: String, projectId: String): IntentionSurveyCheckBean {
        return request {
            // Both ids are required and go to the service in the order userId, projectId.
            ApiServiceHolder.apiService.checkOpenIntention(userId, projectId)
        }
    }

    //开启收集项目意向调查
    suspend fun openIntentionSurvey(projectId: String, level: Int): SubmitResBean {
        return request {
            // The level integer is passed through as is; its allowed values are defined by the
            // service.
            ApiServiceHolder.apiService.openProjectIntention(projectId, level)
        }
    }

    //关闭收集项目意向调查
    suspend fun closeIntentionSurvey(projectId: String): SubmitResBean {
        return request {
            ApiServiceHolder.apiService.closeProjectIntention(projectId)
        }
    }

    /**
     * Returns the record counts from the service's statistics-by-type endpoint, not computed from
     * any fetched list.
     */
    suspend fun getStatisticsByType(projectId: String): IntentionSurveyRecordsNumBean {
        return request {
            ApiServiceHolder.apiService.getSurveyRecordsStatisticsByType(projectId)
        }
    }

    suspend fun getIntentionSurveyRecordList(
        projectId: String?,
        state: Int?,
        type: Int?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<VelneRexBean> {
        // projectId, state and type may be null and are forwarded as null; the repository applies
        // no filtering itself.
        return request {
            ApiServiceHolder.apiService.getIntentionSurveyRecordPaged(
                projectId,
                state,
                type,
                skipCount,
                maxResultCount
            )
        }
    }

    suspend fun getIntentionSurveyDetail(
        projectId: String,
        studysiteId: String
    ): IntentionsurveyDetailBean {
        return request {
            // Uses the not-replied detail endpoint; getSurveyReplyAuditDetail takes the same two
            // ids but calls the replied endpoint, and both return IntentionsurveyDetailBean.
            ApiServiceHolder.apiService.getIntentionSurveyNotReplyDetail(
                projectId,
                studysiteId
            )
        }
    }

    //获取机构报名详情
    suspend fun getExamineInfo(
        projectId: String,
        studysiteId: String
    ): OrgRegistrationDetailBean {
        // Despite the method name, this calls the sign-up endpoint and returns a registration
        // detail bean.
        return request {
            ApiServiceHolder.apiService.getExamineSignUp(
                projectId,
                studysiteId
            )
        }
    }

    //获取编辑详情信息
    suspend fun getSurveyReplyAuditDetail(
        projectId: String,
        studysiteId: String
    ): IntentionsurveyDetailBean {
        return request {
            ApiServiceHolder.apiService.getIntentionSurveyReplyDetail(
                projectId,
                studysiteId
            )
        }
    }


    suspend fun examineSurveyRecords(
        requestBody: JsonObject
    ): VelneRexBean {
        // The JsonObject body is assembled by the caller; the reviewed record comes back as
        // VelneRexBean.
        return request {
            ApiServiceHolder.apiService.examineIntentionSurveyRecord(
                requestBody
            )
        }
    }

    suspend fun getIntentionSurveyQuestionnaire(projectId: String): IntentionSurveyQuestionnaireBean {
        return request {
            // Pairs with updateIntentionSurveyQuestionnaire: the bean fetched here can be edited
            // and sent back whole.
            ApiServiceHolder.apiService.getIntentionSurveyQuestionnaire(
                projectId
            )
        }
    }

    suspend fun updateIntentionSurveyQuestionnaire(bean: IntentionSurveyQuestionnaireBean): SubmitResultBean<IntentionSurveyQuestionnaireBean> {
        return request {
            // The full bean is the request body, so any field left out of it is sent as whatever
            // the bean holds.
            ApiServiceHolder.apiService.updateIntentionSurveyQuestionnaire(
                bean
            )
        }
    }

    //初始项目筛选的机构列表
    suspend fun getInitialFilterStudysiteList(
        projectId: String
    ): List<OrgCooperation> {
        return request {
            // Returns the complete list in one call, with no paging arguments, unlike the paged
            // studysite queries below.
            ApiServiceHolder.apiService.getAllInitialFilterStudysites(
                projectId
            )
        }
    }

    //初始项目筛选中未申请的机构列表
    suspend fun getNoApplyFilterStudysiteList(
        projectId: String
    ): List<OrgCooperation> {
        return request {
            ApiServiceHolder.apiService.getNotAppliedInitialFilterStudysites(
                projectId
            )
        }
    }

    //申请项目合作
    suspend fun applyIntentionSurveyRecord(
        projectId: String,
        requestList: List<String>
    ): AddInitialFilterStudysiteResultBean {
        // Same arguments and result type as addInitialFilterStudysite, but this posts to the apply
        // endpoint instead.
        return request {
            ApiServiceHolder.apiService.applyIntentionSurveyRecords(
                projectId,
                requestList
            )
        }
    }

    //设置项目隐私
    suspend fun setPrivacyLevel(
        projectId: String,
        level: Int
    ): SubmitResBean {
        // Like openIntentionSurvey, the level is an integer forwarded without a range check.
        return request {
            ApiServiceHolder.apiService.setProjectPrivacyLevel(
                projectId,
                level
            )
        }
    }

    suspend fun addInitialFilterStudysite(
        projectId: String,
        requestList: List<String>
    ): AddInitialFilterStudysiteResultBean {
        return request {
            ApiServiceHolder.apiService.addInitialFilterStudysites(
                projectId,
                requestList
            )
        }
    }

    suspend fun removeInitialFilterStudysite(
        requestList: List<String>
    ): SubmitResBean {
        // Takes only the id list and no project id, so the ids alone must identify what is
        // removed.
        return request {
            ApiServiceHolder.apiService.removeInitialFilterStudysites(
                requestList
            )
        }
    }

    //意向调查标记已读
    suspend fun markInitialFilterRead(
        requestList: List<String>
    ): SubmitResBean {
        return request {
            // Despite the method name, this calls the survey-record flag-read endpoint with the
            // given ids.
            ApiServiceHolder.apiService.flagReadSurveyRecords(
                requestList
            )
        }
    }

    //意向调查表分页列表
    suspend fun getIntentionSurveyStudysiteList(
        projectId: String,
        skipCount: Int,
        maxResultCount: Int,
    ): BaseListBean<OrgCooperation> {
        // Three-argument overload; the four-argument version below differs by its Boolean? second
        // parameter, so the calls are not ambiguous.
        return request {
            ApiServiceHolder.apiService.getIntentionSurveyStudysitePaged(
                projectId,
                skipCount, maxResultCount
            )
        }
    }

    /**
     * The same page, marked with isLoadMore so the observer knows whether to append it.
     */
    suspend fun getIntentionSurveyStudysiteList(
        projectId: String,
        isLoadMore: Boolean?,
        skipCount: Int,
        maxResultCount: Int,
    ): BaseListBean<OrgCooperation> {
        // Runs the plain paged query, then sets isLoadMore on the returned bean before handing it
        // back; a null flag is stored as null.
        return getIntentionSurveyStudysiteList(projectId, skipCount, maxResultCount).also {
            it.isLoadMore = isLoadMore
        }
    }

    //下载意向调查表列表excel
    suspend fun downloadIntentionSurveyStudysiteExcel(
        projectId: String,
    ): ResponseBody {
        // The export result is returned as ResponseBody, not as a list bean.
        return request {
            // The caller owns the returned OkHttp ResponseBody and must read and close it.
            ApiServiceHolder.apiService.exportIntentionSurveyStudysite(
                projectId
            )
        }
    }


    //项目受试点分页列表
    suspend fun getProjectOrgList(
        projectId: String,
        name: String,
        skipCount: Int,
        maxResultCount: Int,
    ): BaseListBean<OrgCooperation> {
        // The name filter is required here and no sort expression is sent, unlike the cooperation
        // and company searches.
        return request {
            ApiServiceHolder.apiService.searchStudysitesByName(
                projectId,
                name,
                skipCount, maxResultCount
            )
        }
    }

    suspend fun getOrgCooperationListPaged(
        name: String,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<OrgCooperation> {
        // The fixed string is sent as the sort argument on every call; callers cannot choose
        // another order.
        return request {
            ApiServiceHolder.apiService.getCompanyCooperationStudysitePages(
                name,
                skipCount, maxResultCount, "ClickCount + ClicksAdjustmentValue DESC"
            )
        }
    }

    /**
     * 获取公司列表 关键字搜索
     * @param name
     * @param skipCount
     * @param maxResultCount
     */
    suspend fun getOptimizeCompanyList(
        name: String,
        skipCount: Int,
        maxResultCount: Int,
        businessType: Int?
    ): BaseListBean<OptimizeCompanyBean> {
        // Uses the same fixed sort string, with the optional businessType forwarded after it, null
        // included.
        return request {
            ApiServiceHolder.apiService.getCompaniesPagesByName(
                name,
                skipCount,
                maxResultCount,
                "ClickCount + ClicksAdjustmentValue DESC",businessType
            )
        }
    }

    /**
     * 创建未注册反馈
     * @param name
     * @param type
     * */
    suspend fun unCollectFeedback(name: String, type: String): FeedbackResultBean {
        return request {
            // The body is built inside the request block with exactly two string properties,
            // "name" and "type".
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", name)
            jsonObject.addProperty("type", type)
            ApiServiceHolder.apiService.createOrganizationUnregistered(jsonObject)
        }
    }

    /**
     * Saves the edited project; the bean is sent whole as the body.
     */
    suspend fun editProject(
        projectId: String,
        requestBody: MyProjectInfoBean
    ): SubmitResultBean<MyProjectInfoBean> {
        return request {
            // The project id goes as its own argument alongside the bean, so the two are not
            // checked against each other here.
            ApiServiceHolder.apiService.updateProject(projectId, requestBody)
        }
    }
}
