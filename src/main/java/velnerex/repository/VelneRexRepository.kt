/*
 * Gives suspend functions for study sites, intention surveys and common phrases. Each function
 * passes one ApiService request, as a lambda, to the inherited apiCall and returns that call's
 * typed result. None of them checks or changes its arguments first. They share no state apart from
 * the global ApiServiceHolder, so they can be called in any order.
 */
package velnerex.repository

import app.api.ApiServiceHolder
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CommonPhrases
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.VelneRexPermissionBean
import com.sollanix.application.bean.ProjectDetailBean
import com.sollanix.application.bean.ReplyAndExamineInfoBean
import com.sollanix.application.bean.SubmitResultBean
import com.sollanix.application.bean.SurveyRecordStaticsBean
import upload.UploadRepository

/**
 * The class is open and internal. It extends UploadRepository, which supplies the apiCall helper
 * used by every method below.
 */
internal open class VelneRexRepository : UploadRepository() {

    /**
     * 研究中心注册/编辑
     */
    suspend fun orgRegistration(bean: VelneRexBean): SubmitResultBean<String> {
        // The service is fetched inside the lambda on each call, not cached in a field, so apiCall
        // decides when the request runs.
        return apiCall {
            ApiServiceHolder.getApiService().updateStudysiteSignUp(bean)
        }
    }

    /**
     * 机构注册校验
     */
    suspend fun orgRegistrationCheck(
        projectId: String, studysiteId: String,
    ): SubmitResultBean<String> {
        return apiCall {
            // The service takes projectId first and studysiteId second. Swapping the two String
            // arguments would still compile, so keep this order.
            ApiServiceHolder.getApiService().checkStudysiteSignUp(
                projectId,
                studysiteId
            )
        }
    }

    /**
     * 根据机构ID、状态和类型分页获取机构意向调查项目列表
     */
    suspend fun getIntentionSurveyProjectList(
        studysiteId: String,
        state: Int, type: Int,
        skipCount: Int, maxResultCount: Int,
    ): BaseListBean<VelneRexBean> {
        return apiCall {
            // The five arguments go to the service unchanged, so zero or negative paging values
            // reach it exactly as the caller passed them.
            ApiServiceHolder.getApiService().getProjectsWithSurveyRecordPaged(
                studysiteId,
                state, type, skipCount, maxResultCount
            )
        }
    }

    /**
     * 获取机构意向调查详情（含回复）
     */
    suspend fun getIntentionSurveyRecordReply(
        projectId: String,
        studysiteId: String,
    ): ProjectDetailBean {
        return apiCall {
            // This returns the same ProjectDetailBean type as getProjectDetail. Here the service
            // receives both the project and the study site IDs.
            ApiServiceHolder.getApiService().getIntentionSurveyDetailWithReply(
                projectId,
                studysiteId
            )
        }
    }

    /**
     * 回复意向调查
     */
    suspend fun replyIntentionSurvey(bean: VelneRexBean): SubmitResultBean<String> {
        return apiCall {
            ApiServiceHolder.getApiService().replyIntentionSurvey(bean)
        }
    }

    /**
     * 根据学术机构、意向调查项目和常用语类型获取回复及审核信息
     */
    suspend fun getReplyAndExamineInfo(
        projectId: String, studysiteId: String, commonPhraseType: Int,
    ): ReplyAndExamineInfoBean {
        return apiCall {
            ApiServiceHolder.getApiService()
                .getReplyAndExamineInfo(projectId, studysiteId, commonPhraseType)
        }
    }

    /**
     * 标记意向调查记录为已读
     */
    suspend fun readVelneRexRecords(intentionSurveyRecordIds: List<String>): SubmitResultBean<String> {
        return apiCall {
            // The ID list goes through as it is. An empty or duplicate-filled list is not filtered
            // here.
            ApiServiceHolder.getApiService().flagReadStudysite(intentionSurveyRecordIds)
        }
    }

    /**
     * 机构端项目-获取项目详情
     */
    suspend fun getProjectDetail(
        projectId: String,
    ): ProjectDetailBean {
        return apiCall {
            ApiServiceHolder.getApiService().getProjectWithIntention(projectId)
        }
    }

    /**
     * 增加常用语
     */
    suspend fun addCommonPhrase(phrases: CommonPhrases): CommonPhrases {
        return apiCall {
            ApiServiceHolder.getApiService().createCommonPhrase(phrases)
        }
    }

    /**
     * 删除常用语
     */
    suspend fun deleteCommonPhrase(id: String): CommonPhrases {
        return apiCall {
            // The deletion result is typed as CommonPhrases, the same type that addCommonPhrase
            // returns.
            ApiServiceHolder.getApiService().deleteCommonPhrase(id)
        }
    }

    /**
     * 机构意向调查统计
     */
    suspend fun getSurveyRecordStatics(studysiteId: String): SurveyRecordStaticsBean {
        return apiCall {
            ApiServiceHolder.getApiService().getStudysiteSurveyRecordStatics(studysiteId)
        }
    }

    /**
     * 获取机构有权限的项目列表
     */
    suspend fun getHasVelneRexPermissionList(): List<VelneRexPermissionBean> {
        return apiCall {
            // No study site ID is passed, so the service alone decides which permitted items are
            // in the returned list.
            ApiServiceHolder.getApiService().getOrganizationsByPermission()
        }
    }
}
