/*
 * Declares every HTTP call the app makes as a Retrofit method, grouped by the repository that
 * calls it. For example, ActivityRepository uses getEvent, and QuestionAnswerService uses
 * getRecommendQuestions, getAnswers and createAnswer. A repository calls one of these inside its
 * request block from a coroutine; Retrofit then builds the URL from the annotations, sends the
 * body and returns the parsed bean. A suspend method with a plain return type throws HttpException
 * on a non-2xx status, while one returning Response leaves the status for the caller to check.
 * Most lists page with skipCount and maxResultCount, so recommendList(40) sends
 * skipCount=40&maxResultCount=20.
 */
package app.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.ActivitiesBean
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.AddInitialFilterStudysiteResultBean
import com.sollanix.application.bean.AllSearchResultBean
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.AnswerDetailBean
import com.sollanix.application.bean.AnswerItem
import com.sollanix.application.bean.ArticleDetailBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.ArticleListBean
import com.sollanix.application.bean.ArticleRecommend
import com.sollanix.application.bean.AttentionTotalBean
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BasePermissionListBean
import com.sollanix.application.bean.BaseSearchResult
import com.sollanix.application.bean.CalculationEthicResBean
import com.sollanix.application.bean.ChanceBean
import com.sollanix.application.bean.CircleBean
import com.sollanix.application.bean.CircleListBean
import com.sollanix.application.bean.ClaimTrialStatisticsBean
import com.sollanix.application.bean.CodeBean
import com.sollanix.application.bean.CollectItem
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CollegeEvaluationBean
import com.sollanix.application.bean.CollegeStudyBean
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.bean.CommentResultBean
import com.sollanix.application.bean.CommonPhrases
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.ComplainResultBean
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.ContactsResBean
import com.sollanix.application.bean.ContentSearchResultBean
import com.sollanix.application.bean.CouponTaskCountBean
import com.sollanix.application.bean.CourseEditSubmitBean
import com.sollanix.application.bean.DalreZaBean
import com.sollanix.application.bean.DocCouponBean
import com.sollanix.application.bean.DocDownloadCheckBean
import com.sollanix.application.bean.DocDownloadDynamicBean
import com.sollanix.application.bean.DocReportBean
import com.sollanix.application.bean.DocTaskBean
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.bean.DynamicBean
import com.sollanix.application.bean.DynamicDetailBean
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.DynamicListBean
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.EventCountBean
import com.sollanix.application.bean.FeedbackResultBean
import com.sollanix.application.bean.FilterRecommendCompanyBean
import com.sollanix.application.bean.FilterResBean
import com.sollanix.application.bean.FindResBean
import com.sollanix.application.bean.FocusOnListResultBean
import com.sollanix.application.bean.FocusOnResultBean
import com.sollanix.application.bean.FollowListBeanItem
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.GoodsServicesSubmitBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.HomeTopicResult
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.bean.HotWordsResultBean
import com.sollanix.application.bean.IdentityBean
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.IntentionSurveyInfoBean
import com.sollanix.application.bean.IntentionSurveyQuestionnaireBean
import com.sollanix.application.bean.IntentionSurveyRecordsNumBean
import com.sollanix.application.bean.IntentionsurveyDetailBean
import com.sollanix.application.bean.JobSearchTopicListBean
import com.sollanix.application.bean.MembersBean
import com.sollanix.application.bean.MessageBean
import com.sollanix.application.bean.MineCircleListBean
import com.sollanix.application.bean.MineDocCouponBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.MyProjectListBean
import com.sollanix.application.bean.NormalSymptomBean
import com.sollanix.application.bean.OfficeDetailBean
import com.sollanix.application.bean.OpinionFeedbackBean
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.OrgCircleBean
import com.sollanix.application.bean.OrgCircleEventBean
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.OrgInfoContactsBean
import com.sollanix.application.bean.OrgInfoPercentBean
import com.sollanix.application.bean.OrgMajorBean
import com.sollanix.application.bean.OrgMajorItemBean
import com.sollanix.application.bean.OrgQuestionListBean
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.bean.OrgRegistrationDetailBean
import com.sollanix.application.bean.OrgSearchListBean
import com.sollanix.application.bean.OtherBaseRecommend
import com.sollanix.application.bean.PartnerBean
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.bean.PartnerSubmitBean
import com.sollanix.application.bean.PermissionBean
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.bean.PipelineTopBean
import com.sollanix.application.bean.ProjectDetailBean
import com.sollanix.application.bean.ProjectExperienceStatisticBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.QARecommend
import com.sollanix.application.bean.QuestionDetailBean
import com.sollanix.application.bean.QuestionListBean
import com.sollanix.application.bean.QuestionPublishResultBean
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.bean.RemarkResultBean
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.ReplyAndExamineInfoBean
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.SSUBaseFlowBean
import com.sollanix.application.bean.SSUDetailBean
import com.sollanix.application.bean.SSUEthicBean
import com.sollanix.application.bean.SSUInfoBean
import com.sollanix.application.bean.SSUOrgBean
import com.sollanix.application.bean.SSUPercentBean
import com.sollanix.application.bean.SSUValueBean
import com.sollanix.application.bean.SelfIdentityBean
import com.sollanix.application.bean.ServiceOrgStatisticBean
import com.sollanix.application.bean.ServiceStatisticBean
import com.sollanix.application.bean.ServiceStatisticsBean
import com.sollanix.application.bean.SettledResultBean
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SmoCountBean
import com.sollanix.application.bean.SpecialtyResearcherBean
import com.sollanix.application.bean.SubmitCodeBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.SubmitResultBean
import com.sollanix.application.bean.SubscribeInfoBean
import com.sollanix.application.bean.SurveyRecordStaticsBean
import com.sollanix.application.bean.SystemMessageBean
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.bean.TherapyAreaBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.ToolUnReadCountResBean
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.TopicContentsBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.TrialStageResBean
import com.sollanix.application.bean.TrialStateResBean
import com.sollanix.application.bean.TrialsSearchListBean
import com.sollanix.application.bean.UploadExcelResBean
import com.sollanix.application.bean.UserDetailResBean
import com.sollanix.application.bean.UserIdentityResultBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.UserStatisticsBean
import com.sollanix.application.bean.UserOrgCompanyPermissionBean
import com.sollanix.application.bean.UserSearchListBean
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.VelneRexPermissionBean
import com.sollanix.application.bean.VersionBean
import com.sollanix.application.bean.VoteBean
import com.sollanix.application.bean.WechatLoginResBean
import com.sollanix.application.bean.ZenvoRixBean
import com.sollanix.im.bean.UserBusinessCardInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The app's one Retrofit interface; [ApiServiceHolder] hands out the single instance that
 * [RetrofitClient] creates.
 *
 * Every endpoint lives at `api/app/<method name>` under the base URL. The verb follows the
 * name: GET for get/check/search/query/list/find/is, DELETE for delete/remove, PUT for
 * update/set/edit, POST for the rest. Scalars travel as query parameters named like the Kotlin
 * parameter; JSON objects, beans, lists and request bodies travel as the body. A GET-named call
 * that must carry a body is sent as POST, since OkHttp refuses a GET with a body:
 * getFilteredStudysites, searchCompaniesByFilter, searchCooperationCustomers.
 */
interface ApiService {

    /** Requests behind `AccountSecurityRepository`. */
    @POST("api/app/cancellationStatus")
    suspend fun cancellationStatus(): SubmitResBean

    /**
     * The JsonObject goes out unchanged as the body. The caller reads the outcome from the
     * SubmitResBean that comes back.
     */
    @POST("api/app/createCancellation")
    suspend fun createCancellation(@Body requestBody: JsonObject): SubmitResBean

    /** Requests behind `ActivityHistoriesRepository`. */
    @POST("api/app/createEventRegistration")
    suspend fun createEventRegistration(@Body body: JsonObject): SubscribeInfoBean

    /**
     * Wrapped in Response with a nullable Unit body, so a failed status does not throw and the
     * caller must check isSuccessful or code. A null id leaves the id key out of the URL entirely.
     */
    @DELETE("api/app/deleteEventRegistration")
    suspend fun deleteEventRegistration(@Query("id") id: String?): Response<Unit?>

    /**
     * Retrofit leaves any null query argument out of the URL, so only the filters a screen sets
     * reach the server. isMyRegistrated is non-null and is always sent. With only eventIsOnline =
     * true, isMyRegistrated = false, skipCount = 0 and maxResultCount = 10, the request is
     * getSessions?eventIsOnline=true&isMyRegistrated=false&skipCount=0&maxResultCount=10, with
     * keys in declaration order.
     */
    @GET("api/app/getSessions")
    suspend fun getSessions(
        @Query("minStartTime") minStartTime: String?,
        @Query("maxStartTime") maxStartTime: String?,
        @Query("minEndTime") minEndTime: String?,
        @Query("maxEndTime") maxEndTime: String?,
        @Query("eventIsOnline") eventIsOnline: Boolean?,
        @Query("eventCreatorType") eventCreatorType: Int?,
        @Query("isMyRegistrated") isMyRegistrated: Boolean,
        @Query("eventListQueryType") eventListQueryType: Int?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int?,
        @Query("maxResultCount") maxResultCount: Int?,
    ): ActivitiesBean

    /**
     * Takes the same filters as getSessions plus organizationId, placed between eventIsOnline and
     * eventCreatorType. Several neighbouring parameters share a type, so a positional caller that
     * swaps two of them still compiles; keep to this order or use named arguments.
     */
    @GET("api/app/getSessionsWithMyRegistrations")
    suspend fun getSessionsWithMyRegistrations(
        @Query("minStartTime") minStartTime: String?,
        @Query("maxStartTime") maxStartTime: String?,
        @Query("minEndTime") minEndTime: String?,
        @Query("maxEndTime") maxEndTime: String?,
        @Query("eventIsOnline") eventIsOnline: Boolean?,
        @Query("organizationId") organizationId: String?,
        @Query("eventCreatorType") eventCreatorType: Int?,
        @Query("isMyRegistrated") isMyRegistrated: Boolean,
        @Query("eventListQueryType") eventListQueryType: Int?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int?,
        @Query("maxResultCount") maxResultCount: Int?,
    ): ActivitiesBean

    /** Requests behind `ActivityPublishRepository`. */
    @POST("api/app/createEvent")
    suspend fun createEvent(@Body body: JsonObject): ActivityBean

    /**
     * The event id travels in the query string and the edited fields in the body. A null id drops
     * the id key while the body is still sent.
     */
    @PUT("api/app/updateEvent")
    suspend fun updateEvent(@Query("id") id: String?, @Body body: JsonObject): ActivityBean

    /** Requests behind `AddCompanyRepository`. */
    @GET("api/app/getOptimizeCompanyList")
    suspend fun getOptimizeCompanyList(
        @Query("name") name: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("sorting") sorting: String,
    ): BaseListBean<OptimizeCompanyBean>

    /** Requests behind `AddOrEditOptimizeSmoRepository`. */
    @POST("api/app/createSmo")
    suspend fun createSmo(
        @Query("studysiteId") studysiteId: String,
        @Body requestBody: JsonObject,
    ): SubmitResBean

    /**
     * Returns the SmoBean that updateSmo later rewrites under the same id.
     */
    @GET("api/app/getSmo")
    suspend fun getSmo(@Query("id") id: String): SmoBean

    /**
     * The id goes in the query and the edited fields in the body. The result is a SubmitResBean,
     * not the updated SmoBean, so a caller wanting fresh data must call getSmo again.
     */
    @PUT("api/app/updateSmo")
    suspend fun updateSmo(@Query("id") id: String, @Body requestBody: JsonObject): SubmitResBean

    /** Requests behind `AdminMsgRepository`. */
    @POST("api/app/addBlockMessageType")
    suspend fun addBlockMessageType(@Body obj: JsonObject): SubmitResBean

    /**
     * Returns bare strings, one per blocked type. This is a separate endpoint from
     * getBlockMessageTypes further down, which MsgTipSetRepository uses.
     */
    @GET("api/app/getBlockMessageTypesList")
    suspend fun getBlockMessageTypesList(): List<String>

    /**
     * userId and paging are always sent, while actionType and isRead are dropped from the URL when
     * null. For example, isRead = null sends no isRead key at all, rather than isRead=false. The
     * result is a plain List, not a BaseListBean.
     */
    @GET("api/app/getSystemMessages")
    suspend fun getSystemMessages(
        @Query("userId") userId: String,
        @Query("actionType") actionType: String?,
        @Query("isRead") isRead: Boolean?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): List<SystemMessageBean>

    @HTTP(method = "DELETE", path = "api/app/removeUserBlockMessageType", hasBody = true)
    suspend fun removeUserBlockMessageType(@Body obj: JsonObject): SubmitResBean

    /** Requests behind `AnswerDetailRepository`. */
    @POST("api/app/acceptAnswer")
    suspend fun acceptAnswer(@Query("id") id: String?): String

    /**
     * A null id omits the key rather than sending an empty value.
     */
    @GET("api/app/getAnswerDetail")
    suspend fun getAnswerDetail(@Query("id") id: String?): AnswerDetailBean

    /** Requests behind `ArticleDetailRepository`. */
    @GET("api/app/getArticleWithDetails")
    suspend fun getArticleWithDetails(@Query("id") id: String): ArticleDetailBean

    /** Requests behind `ArticlePublishRepository`. */
    @POST("api/app/createArticle")
    suspend fun createArticle(@Body param: JsonObject): ArticleItem

    /**
     * Returns ArticleItem, the same type the article writes below return, rather than the
     * ArticleDetailBean of getArticleWithDetails.
     */
    @GET("api/app/getArticle")
    suspend fun getArticle(@Query("id") id: String): ArticleItem

    /**
     * Publishes from the body alone, with no id in the query, unlike publishArticleFromDraft.
     */
    @POST("api/app/publishArticle")
    suspend fun publishArticle(@Body req: JsonObject): ArticleItem

    /**
     * The draft id goes in the query and the article fields in the body. createArticle,
     * publishArticle, this call and updateArticle all answer with ArticleItem.
     */
    @POST("api/app/publishArticleFromDraft")
    suspend fun publishArticleFromDraft(@Query("id") id: String, @Body req: JsonObject): ArticleItem

    /**
     * The article id goes in the query and the changed fields as the body.
     */
    @PUT("api/app/updateArticle")
    suspend fun updateArticle(@Query("id") id: String, @Body req: JsonObject): ArticleItem

    /** Requests behind `BaseSearchRepository`. */
    @GET("api/app/getTrials")
    suspend fun getTrials(
        @Query("sorting") sorting: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<TrialBean>

    /**
     * Takes only a filter, with no paging, and returns one combined AllSearchResultBean. A null
     * filter sends no query string.
     */
    @GET("api/app/searchAll")
    suspend fun searchAll(@Query("filter") filter: String?): AllSearchResultBean

    /**
     * Paged search. searchArticles, searchIdeas and searchQuestionAnswers share this exact
     * signature and all return BaseListBean<BaseSearchResult>.
     */
    @GET("api/app/searchArticles")
    suspend fun searchArticles(
        @Query("filter") filter: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<BaseSearchResult>

    /**
     * All three parameters are nullable. A call with only registrationNo set sends no paging keys
     * at all, since null skipCount and maxResultCount are dropped.
     */
    @GET("api/app/searchCdeProjects")
    suspend fun searchCdeProjects(
        @Query("registrationNo") registrationNo: String?,
        @Query("skipCount") skipCount: Int?,
        @Query("maxResultCount") maxResultCount: Int?,
    ): TrialsSearchListBean

    /**
     * sorting is omitted when null, while skipCount and maxResultCount are non-null and always
     * present.
     */
    @GET("api/app/searchCompanies")
    suspend fun searchCompanies(
        @Query("filter") filter: String?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<CompanyDetailBean>

    /**
     * Same single filter as searchAll, but the result is ContentSearchResultBean.
     */
    @GET("api/app/searchContent")
    suspend fun searchContent(@Query("filter") filter: String?): ContentSearchResultBean

    /**
     * Same shape and result type as searchArticles.
     */
    @GET("api/app/searchIdeas")
    suspend fun searchIdeas(
        @Query("filter") filter: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<BaseSearchResult>

    /**
     * Filters by name rather than filter, and returns a plain MutableList of ResearcherBean
     * instead of a paged wrapper.
     */
    @GET("api/app/searchInvestigators")
    suspend fun searchInvestigators(
        @Query("name") name: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): MutableList<ResearcherBean>

    /**
     * Same shape and result type as searchArticles and searchIdeas.
     */
    @GET("api/app/searchQuestionAnswers")
    suspend fun searchQuestionAnswers(
        @Query("filter") filter: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<BaseSearchResult>

    /**
     * Pages with skip and take instead of skipCount and maxResultCount, so a caller must use these
     * key names, for example skip=20&take=10.
     */
    @GET("api/app/searchStudysites")
    suspend fun searchStudysites(
        @Query("filter") filter: String?,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
    ): OrgSearchListBean

    /**
     * Same skip and take paging as searchStudysites, returning UserSearchListBean.
     */
    @GET("api/app/searchUsers")
    suspend fun searchUsers(
        @Query("filter") filter: String?,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
    ): UserSearchListBean

    /** Requests behind `BelvaRixRepository`. */
    @POST("api/app/createIdea")
    suspend fun createIdea(@Body jsonObject: JsonObject): DynamicBean

    /** Requests behind `BindContactsRepository`. */
    @GET("api/app/getOrganizationUsersWithContact")
    suspend fun getOrganizationUsersWithContact(
        @Query("id") id: String?,
        @Query("keyword") keyword: String?,
        @Query("type") type: String?,
        @Query("skipCount") skipCount: Int?,
        @Query("maxResultCount") maxResultCount: Int?,
    ): List<MembersBean>

    /** Requests behind `CTCATRepository`. */
    @GET("api/app/getBrinetorDetail")
    suspend fun getBrinetorDetail(@Query("value") value: String?): BRINETORBean

    /**
     * Paged list of BRINETORBean. The two searches below return plain lists of the same type even
     * though they also take paging values.
     */
    @GET("api/app/getMarkedCtcaes")
    suspend fun getMarkedCtcaes(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<BRINETORBean>

    /**
     * Takes skipCount and maxResultCount but returns a plain List, not BaseListBean.
     */
    @GET("api/app/searchBrinetorContents")
    suspend fun searchBrinetorContents(
        @Query("filter") filter: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): List<BRINETORBean>

    /**
     * Like searchBrinetorContents with an extra contentValue. Either string is left out of the
     * query when null.
     */
    @GET("api/app/searchCtcaes")
    suspend fun searchCtcaes(
        @Query("filter") filter: String?,
        @Query("contentValue") contentValue: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): List<BRINETORBean>

    /** Requests behind `CalroNexRepository`. */
    @POST("api/app/getFilteredStudysites")
    suspend fun getFilteredStudysites(@Body obj: JsonObject): BaseListBean<OrgDetailBean>

    /**
     * Two optional Boolean filters, each omitted when null. With both null, the URL carries no
     * query string.
     */
    @GET("api/app/getHotClinicalDepartments")
    suspend fun getHotClinicalDepartments(
        @Query("isDrugRecorded") isDrugRecorded: Boolean?,
        @Query("isDeviceRecorded") isDeviceRecorded: Boolean?,
    ): List<HotRecordBean>

    /**
     * No parameters. This call and the two below each return a plain list of SSUValueBean.
     */
    @GET("api/app/getSsuBasicFlowList")
    suspend fun getSsuBasicFlowList(): List<SSUValueBean>

    @GET("api/app/getSsuDurationList")
    suspend fun getSsuDurationList(): List<SSUValueBean>

    @GET("api/app/getSsuEthicsMeetingFrequencyList")
    suspend fun getSsuEthicsMeetingFrequencyList(): List<SSUValueBean>

    /**
     * POST without a body: name and both flags travel in the query string, and each is dropped
     * when null.
     */
    @POST("api/app/lookupClinicalDepartments")
    suspend fun lookupClinicalDepartments(
        @Query("name") name: String?,
        @Query("isDrugRecorded") isDrugRecorded: Boolean?,
        @Query("isDeviceRecorded") isDeviceRecorded: Boolean?,
    ): List<HotRecordBean>

    /** Requests behind `ChanceRepository`. */
    @GET("api/app/getProjectBusinessPaged")
    suspend fun getProjectBusinessPaged(
        @Query("studyType") studyType: Int?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<ChanceBean>

    /** Requests behind `CircleListRepository`. */
    @GET("api/app/getJoinedCirclesPagedList")
    suspend fun getJoinedCirclesPagedList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): CircleListBean

    /**
     * No parameters and no paging. The whole recommendation list comes back in one response.
     */
    @GET("api/app/getRecommendedCircles")
    suspend fun getRecommendedCircles(): List<CircleBean>

    /** Requests behind `ColleagueSeekRepository`. */
    @GET("api/app/getColleaguesList")
    suspend fun getColleaguesList(
        @Query("nickName") nickName: String?,
        @Query("organizationId") organizationId: String?,
        @Query("organizationName") organizationName: String?,
        @Query("ipRegion") ipRegion: String?,
        @Query("identityLabelValue") identityLabelValue: String?,
        @Query("excludeIds") excludeIds: List<String>?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<RecommendUser>

    /**
     * count is a required Int, sent for example as count=5.
     */
    @GET("api/app/getRecommendedOrganizations")
    suspend fun getRecommendedOrganizations(@Query("count") count: Int): List<OrgCompanyBean>

    /** Requests behind `CollegeDetailRepository` (and `DocDetailRepository`). */
    @POST("api/app/createCourseEvaluation")
    suspend fun createCourseEvaluation(@Body jsonObject: JsonObject): SubmitResBean

    /**
     * Returns SubmitCodeBean, as updateVideoLearningState does, rather than the SubmitResBean used
     * by createCourseEvaluation.
     */
    @POST("api/app/createCourseLearning")
    suspend fun createCourseLearning(@Body jsonObject: JsonObject): SubmitCodeBean

    /**
     * Returns DocReportBean, the same type as createShare.
     */
    @POST("api/app/createRecord")
    suspend fun createRecord(@Body jsonObject: JsonObject): DocReportBean

    @POST("api/app/downloadCourseMaterial")
    suspend fun downloadCourseMaterial(
        @Query("courseId") courseId: String,
        @Query("id") id: String,
    ): ResponseBody

    /**
     * Keyed by courseId, while most single-item lookups in this interface use id.
     */
    @GET("api/app/getCourseWithDetails")
    suspend fun getCourseWithDetails(@Query("courseId") courseId: String): CollegeBean

    /**
     * courseId plus offset paging; all three are required.
     */
    @GET("api/app/getPagedCourseEvaluations")
    suspend fun getPagedCourseEvaluations(
        @Query("courseId") courseId: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<CollegeEvaluationBean>

    /**
     * A PUT with no id in the query, so everything that identifies the video travels in the
     * JsonObject body.
     */
    @PUT("api/app/updateVideoLearningState")
    suspend fun updateVideoLearningState(@Body jsonObject: JsonObject): SubmitCodeBean

    /** Requests behind `CollegeHomeRepository`. */
    @GET("api/app/getFreeCourses")
    suspend fun getFreeCourses(@Query("takeCount") takeCount: Int): List<CollegeBean>

    /**
     * Same takeCount parameter and CollegeBean list as getFreeCourses.
     */
    @GET("api/app/getQualityCourses")
    suspend fun getQualityCourses(@Query("takeCount") takeCount: Int): List<CollegeBean>

    /** Requests behind `CollegeSearchRepository`. */
    @GET("api/app/getCollegeCourseList")
    suspend fun getCollegeCourseList(
        @Query("filter") filter: String?,
        @Query("sortType") sortType: Int?,
        @Query("courseType") courseType: Int?,
        @Query("companyId") companyId: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("courseTypeName") courseTypeName: String?,
    ): BaseListBean<CollegeBean?>

    /** Requests behind `CommonRepository`. */
    @POST("api/app/addReaction")
    suspend fun addReaction(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
    ): String

    /**
     * Sends several follow targets in one JsonObject and returns FocusOnListResultBean.
     * createAttentionWithCheck below handles a single target.
     */
    @POST("api/app/batchCreateAttentions")
    suspend fun batchCreateAttentions(@Body jsonObj: JsonObject): FocusOnListResultBean

    /**
     * Returns FocusOnResultBean. deleteAttention undoes the follow by entityType and entityId.
     */
    @POST("api/app/createAttentionWithCheck")
    suspend fun createAttentionWithCheck(@Body jsonObj: JsonObject): FocusOnResultBean

    /**
     * The collection target is described in the body. deleteCollection needs entityId, entityType
     * and entityChildId to remove it.
     */
    @POST("api/app/createCollection")
    suspend fun createCollection(@Body jsonObj: JsonObject): CollectItem

    /**
     * The target is named in the query by entityType and entityId, and only the comment's own
     * fields go in the body.
     */
    @POST("api/app/createComment")
    suspend fun createComment(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Body jsonObj: JsonObject,
    ): CommentResultBean

    /**
     * Returns ComplainResultBean, the same type createUserComplaint returns near the end.
     */
    @POST("api/app/createComplaint")
    suspend fun createComplaint(@Body jsonObj: JsonObject): ComplainResultBean

    /**
     * One endpoint serves both create and update; the JsonObject body alone decides which record
     * it touches.
     */
    @POST("api/app/createOrUpdateRemark")
    suspend fun createOrUpdateRemark(@Body jsonObj: JsonObject): RemarkResultBean

    /**
     * Returns Response<Boolean>, so a failed status does not throw and body() may be null. The
     * caller must check the status and the null case before using the Boolean.
     */
    @DELETE("api/app/deleteAttention")
    suspend fun deleteAttention(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
    ): Response<Boolean>

    /**
     * Declares entityId before entityType, the reverse of deleteAttention. entityChildId is
     * non-null and therefore always sent.
     */
    @DELETE("api/app/deleteCollection")
    suspend fun deleteCollection(
        @Query("entityId") entityId: String,
        @Query("entityType") entityType: String,
        @Query("entityChildId") entityChildId: String,
    ): String

    /**
     * Uses commentId as the key, not id, and returns a String.
     */
    @DELETE("api/app/deleteComment")
    suspend fun deleteComment(@Query("commentId") commentId: String): String

    /**
     * articleId is dropped from the URL when null.
     */
    @GET("api/app/getArticleRecommendList")
    suspend fun getArticleRecommendList(@Query("articleId") articleId: String?): MutableList<ArticleRecommend>

    /**
     * Returns BaseListBean<AnswerBean>, while the article list below returns
     * BaseListBean<ArticleItem>.
     */
    @GET("api/app/getCollectionAnswerList")
    suspend fun getCollectionAnswerList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<AnswerBean>

    /**
     * Same paging as getCollectionAnswerList.
     */
    @GET("api/app/getCollectionArticleList")
    suspend fun getCollectionArticleList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<ArticleItem>

    /**
     * Returns QuestionListBean rather than BaseListBean, unlike the answer and article collection
     * lists above.
     */
    @GET("api/app/getCollectionQuestionList")
    suspend fun getCollectionQuestionList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): QuestionListBean

    /**
     * Uses the same entityType and entityId pair as createComment, plus paging.
     */
    @GET("api/app/getComments")
    suspend fun getComments(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<CommentItem>

    /**
     * Keyed by answerId and returns one QARecommend bean.
     */
    @GET("api/app/getOtherAnswersOrRecommendQuestions")
    suspend fun getOtherAnswersOrRecommendQuestions(@Query("answerId") answerId: String): QARecommend

    /**
     * Retrofit passes the full generic return type to the converter, so
     * OtherBaseRecommend<DynamicItem> items are built directly. dynamicId is dropped when null.
     */
    @GET("api/app/getOtherIdeasRecommend")
    suspend fun getOtherIdeasRecommend(
        @Query("dynamicId") dynamicId: String?,
    ): MutableList<OtherBaseRecommend<DynamicItem>>

    /**
     * No parameters. Returns a MutableList of ProvinceCodeBean.
     */
    @GET("api/app/getProvinceList")
    suspend fun getProvinceList(): MutableList<ProvinceCodeBean>

    /**
     * topicName and topicGroups are each omitted when null, while paging is always sent.
     */
    @GET("api/app/getTopics")
    suspend fun getTopics(
        @Query("topicName") topicName: String?,
        @Query("topicGroups") topicGroups: Int?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<TopicBean>

    /**
     * Counterpart of addReaction, using the same two query keys.
     */
    @DELETE("api/app/removeReaction")
    suspend fun removeReaction(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
    ): String

    /**
     * The token goes as a query parameter and there is no body. setUserIp under SettingRepository
     * takes it the same way.
     */
    @PUT("api/app/updateLatestActiveTime")
    suspend fun updateLatestActiveTime(@Query("token") token: String): SubmitResBean

    /** Requests behind `CompanyCollegeRepository`. */
    @GET("api/app/getCourseGroupCountByType")
    suspend fun getCourseGroupCountByType(@Query("companyId") companyId: String): List<PipelineTopBean>

    /** Requests behind `CompanyContactsRepository` (and `CompanyRepository`). */
    @GET("api/app/getOrgContactsById")
    suspend fun getOrgContactsById(
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("department") department: String,
    ): ContactsResBean

    /** Requests behind `CompanyPipelineRepository`. */
    @POST("api/app/countProductPipelineByState")
    suspend fun countProductPipelineByState(@Query("companyId") companyId: String): List<PipelineTopBean>

    /**
     * productPipelineState is left out of the URL when null. companyId and paging are always sent.
     */
    @GET("api/app/getPipelineWithPage")
    suspend fun getPipelineWithPage(
        @Query("companyId") companyId: String,
        @Query("productPipelineState") productPipelineState: Int?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<PipelineBean>

    /** Requests behind `CompanyRepository`. */
    @POST("api/app/createGoodsService")
    suspend fun createGoodsService(@Body bean: GoodsServicesSubmitBean): GoodsServicesItemBean

    /**
     * Response<Unit>: only the status matters, and a failure does not throw.
     */
    @DELETE("api/app/deleteCompanyService")
    suspend fun deleteCompanyService(@Query("companyId") companyId: String): Response<Unit>

    /**
     * Keyed by companyServiceId, as are getProjectExperienceStatistics, getServiceItemStatistics
     * and getServiceStudysiteStatistics.
     */
    @GET("api/app/getClaimTrialStatistics")
    suspend fun getClaimTrialStatistics(
        @Query("companyServiceId") companyServiceId: String,
    ): ClaimTrialStatisticsBean

    /**
     * name and province are non-null and always sent, even as empty values.
     */
    @GET("api/app/getCompanyCooperationStudysites")
    suspend fun getCompanyCooperationStudysites(
        @Query("name") name: String,
        @Query("province") province: String,
    ): List<OrgCooperation>

    /**
     * Keyed by companyId rather than id.
     */
    @GET("api/app/getCompanyDetail")
    suspend fun getCompanyDetail(@Query("companyId") companyId: String): CompanyDetailBean

    /**
     * Takes eight filters, six of them nullable. Any null one loses its key, while skipCount and
     * maxResultCount are always present. province and companyProvince are separate keys, so
     * setting one does not set the other.
     */
    @GET("api/app/getCompanyLeaderboards")
    suspend fun getCompanyLeaderboards(
        @Query("province") province: String?,
        @Query("sortType") sortType: Int?,
        @Query("companyProvince") companyProvince: String?,
        @Query("serviceType") serviceType: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("filter") filter: String?,
        @Query("businessType") businessType: Int?,
    ): BaseListBean<CompanyDetailBean>

    /**
     * The key is servicesId, not id.
     */
    @GET("api/app/getGoodsService")
    suspend fun getGoodsService(@Query("servicesId") servicesId: String): GoodsServicesItemBean

    /**
     * id and name are both non-null, so a caller that does not want a name filter must still pass
     * a name value.
     */
    @GET("api/app/getIndicationPagedList")
    suspend fun getIndicationPagedList(
        @Query("id") id: String,
        @Query("name") name: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<IndicationBean>

    /**
     * Returns ProjectExperienceStatisticBean.
     */
    @GET("api/app/getProjectExperienceStatistics")
    suspend fun getProjectExperienceStatistics(
        @Query("companyServiceId") companyServiceId: String,
    ): ProjectExperienceStatisticBean

    /**
     * Same parameters as getIndicationPagedList, with ResearchProductBean items.
     */
    @GET("api/app/getResearchProductPagedList")
    suspend fun getResearchProductPagedList(
        @Query("id") id: String,
        @Query("name") name: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<ResearchProductBean>

    /**
     * Returns ServiceStatisticBean, a different type from the ServiceStatisticsBean list of
     * getServiceSettingsInfo.
     */
    @GET("api/app/getServiceItemStatistics")
    suspend fun getServiceItemStatistics(
        @Query("companyServiceId") companyServiceId: String,
    ): ServiceStatisticBean

    /**
     * Not paged. serviceType is a required String.
     */
    @GET("api/app/getServiceSettingsInfo")
    suspend fun getServiceSettingsInfo(
        @Query("companyId") companyId: String,
        @Query("serviceType") serviceType: String,
    ): List<ServiceStatisticsBean>

    /**
     * keyword is non-null and always sent alongside companyServiceId and paging.
     */
    @GET("api/app/getServiceStudysitePagedList")
    suspend fun getServiceStudysitePagedList(
        @Query("companyServiceId") companyServiceId: String,
        @Query("keyword") keyword: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<OrgCooperation>

    /**
     * Returns ServiceOrgStatisticBean.
     */
    @GET("api/app/getServiceStudysiteStatistics")
    suspend fun getServiceStudysiteStatistics(
        @Query("companyServiceId") companyServiceId: String,
    ): ServiceOrgStatisticBean

    /**
     * No parameters. The result lists GoodsServicesTypeBean.
     */
    @GET("api/app/getServiceTypes")
    suspend fun getServiceTypes(): List<GoodsServicesTypeBean>

    /**
     * Takes only name and paging; no company or service id is sent.
     */
    @GET("api/app/getServicesOrgCooperationListPaged")
    suspend fun getServicesOrgCooperationListPaged(
        @Query("name") name: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<OrgCooperation>

    /**
     * Keyed by companyServiceId. getTrialSystemTypes returns the same TestSystemBean type with no
     * id.
     */
    @GET("api/app/getTrialSystemList")
    suspend fun getTrialSystemList(@Query("companyServiceId") companyServiceId: String): List<TestSystemBean>

    /**
     * The areas go as a JSON array body, not an object. Success is read from the Response status,
     * since failures do not throw.
     */
    @PUT("api/app/setServiceArea")
    suspend fun setServiceArea(
        @Query("companyId") companyId: String,
        @Body requestBody: JsonArray,
    ): Response<Unit>

    /**
     * Returns a String rather than a bean, unlike most update calls here.
     */
    @PUT("api/app/updateCompany")
    suspend fun updateCompany(@Query("companyId") companyId: String, @Body requestBody: JsonObject): String

    /**
     * Same GoodsServicesSubmitBean body as createGoodsService, with companyId added in the query.
     */
    @PUT("api/app/updateGoodsService")
    suspend fun updateGoodsService(
        @Query("companyId") companyId: String,
        @Body bean: GoodsServicesSubmitBean,
    ): GoodsServicesItemBean

    /** Requests behind `DalreZaRepository`. */
    @DELETE("api/app/deleteCourse")
    suspend fun deleteCourse(@Query("courseId") courseId: String): Response<Unit>

    /**
     * Keyed by materialId. deleteCourseVideo below uses videoId in the same way.
     */
    @DELETE("api/app/deleteCourseMaterial")
    suspend fun deleteCourseMaterial(@Query("materialId") materialId: String): Response<Unit>

    /**
     * Response<Unit>, so the caller checks the status.
     */
    @DELETE("api/app/deleteCourseVideo")
    suspend fun deleteCourseVideo(@Query("videoId") videoId: String): Response<Unit>

    /**
     * Same courseId key and CollegeBean result as getCourseWithDetails, on a separate path.
     */
    @GET("api/app/getCourse")
    suspend fun getCourse(@Query("courseId") courseId: String): CollegeBean

    /**
     * Returns DalreZaBean for the given companyId.
     */
    @GET("api/app/getCourseStore")
    suspend fun getCourseStore(@Query("companyId") companyId: String): DalreZaBean

    /**
     * Each of the four move calls takes one id and returns Response<Unit>, so a failure shows only
     * as an unsuccessful status.
     */
    @POST("api/app/moveCourseMaterialDown")
    suspend fun moveCourseMaterialDown(@Query("materialId") materialId: String): Response<Unit>

    /**
     * Same shape as moveCourseMaterialDown.
     */
    @POST("api/app/moveCourseMaterialUp")
    suspend fun moveCourseMaterialUp(@Query("materialId") materialId: String): Response<Unit>

    /**
     * Video moves are keyed by videoId.
     */
    @POST("api/app/moveCourseVideoDown")
    suspend fun moveCourseVideoDown(@Query("videoId") videoId: String): Response<Unit>

    /**
     * Same shape as moveCourseVideoDown.
     */
    @POST("api/app/moveCourseVideoUp")
    suspend fun moveCourseVideoUp(@Query("videoId") videoId: String): Response<Unit>

    /**
     * POST with courseId in the query and no body. unPublishCourse mirrors it.
     */
    @POST("api/app/publishCourse")
    suspend fun publishCourse(@Query("courseId") courseId: String): Response<Unit>

    /**
     * Response<Unit>, so the caller checks the status.
     */
    @POST("api/app/unPublishCourse")
    suspend fun unPublishCourse(@Query("courseId") courseId: String): Response<Unit>

    /**
     * CourseEditSubmitBean goes as the body, and the course comes back as CollegeBean.
     */
    @PUT("api/app/updateCourse")
    suspend fun updateCourse(
        @Query("courseId") courseId: String,
        @Body bean: CourseEditSubmitBean,
    ): CollegeBean

    /** Requests behind `DocDetailRepository` (and `CTCATRepository`). */
    @GET("api/app/checkDocumentDownload")
    suspend fun checkDocumentDownload(@Query("id") id: String): DocDownloadCheckBean

    /**
     * Marker data travels in the body. deleteMarker removes a marker by entityType and entityId.
     */
    @POST("api/app/createMarker")
    suspend fun createMarker(@Body body: JsonObject): String

    /**
     * Returns DocReportBean, like createRecord.
     */
    @POST("api/app/createShare")
    suspend fun createShare(@Body bean: JsonObject): DocReportBean

    /**
     * Returns a String.
     */
    @DELETE("api/app/deleteDocument")
    suspend fun deleteDocument(@Query("id") id: String): String

    /**
     * Both keys are nullable, and a null one is left out of the URL.
     */
    @DELETE("api/app/deleteMarker")
    suspend fun deleteMarker(
        @Query("entityType") entityType: String?,
        @Query("entityId") entityId: String?,
    ): String

    /**
     * Both keys are non-null and always sent, unlike deleteMarker.
     */
    @DELETE("api/app/deleteRecord")
    suspend fun deleteRecord(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
    ): String

    @POST("api/app/downloadDocument")
    suspend fun downloadDocument(@Query("id") id: String): ResponseBody

    /**
     * Returns DocumentBean, the same item type as the document lists further down.
     */
    @GET("api/app/getDocumentWithDetails")
    suspend fun getDocumentWithDetails(@Query("id") id: String): DocumentBean

    /**
     * documentId and operationType are both required.
     */
    @GET("api/app/getOperationCouponLimit")
    suspend fun getOperationCouponLimit(
        @Query("documentId") documentId: String,
        @Query("operationType") operationType: Int,
    ): CouponTaskCountBean

    /**
     * The rating target goes in the query and the rating fields in the body.
     */
    @PUT("api/app/updateRating")
    suspend fun updateRating(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Body bean: JsonObject,
    ): String

    /** Requests behind `DocReportRepository`. */
    @POST("api/app/createAccusation")
    suspend fun createAccusation(@Body requestBody: JsonObject): Boolean

    /** Requests behind `DocSearchRepository`. */
    @GET("api/app/getDocuments")
    suspend fun getDocuments(
        @Query("filter") filter: String,
        @Query("sortType") sortType: Int?,
        @Query("documentCategory") documentCategory: Int?,
        @Query("documentType") documentType: Int?,
        @Query("pageCountRange") pageCountRange: Int?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("isNeedPageCount") isNeedPageCount: Boolean,
    ): BaseListBean<DocumentBean>

    /** Requests behind `DynamicDetailRepository`. */
    @GET("api/app/getIdeaDetail")
    suspend fun getIdeaDetail(@Query("id") id: String): DynamicDetailBean

    /** Requests behind `EthicMeetingRepository`. */
    @POST("api/app/calculateMeetingDateByRules")
    suspend fun calculateMeetingDateByRules(@Body json: JsonObject): CalculationEthicResBean

    /**
     * id is nullable and dropped when null. The result is EthicBean, the type
     * getEthicsMeetingDates returns.
     */
    @PUT("api/app/updateStudysiteEthics")
    suspend fun updateStudysiteEthics(@Query("id") id: String?, @Body param: JsonObject): EthicBean

    /** Requests behind `FilterCompanyRepository`. */
    @GET("api/app/getCompanyFilterPageState")
    suspend fun getCompanyFilterPageState(): FilterResBean

    /**
     * No parameters, unlike getTrialSystemList, which needs a companyServiceId.
     */
    @GET("api/app/getTrialSystemTypes")
    suspend fun getTrialSystemTypes(): List<TestSystemBean>

    /**
     * Returns a plain List of FilterRecommendCompanyBean.
     */
    @POST("api/app/recommendCompaniesByFilter")
    suspend fun recommendCompaniesByFilter(@Body body: JsonObject): List<FilterRecommendCompanyBean>

    /**
     * Returns a paged BaseListBean<CompanyDetailBean>, unlike the plain list from
     * recommendCompaniesByFilter.
     */
    @POST("api/app/searchCompaniesByFilter")
    suspend fun searchCompaniesByFilter(@Body body: JsonObject): BaseListBean<CompanyDetailBean>

    /** Requests behind `FindRepository`. */
    @GET("api/app/getFindingsByProvince")
    suspend fun getFindingsByProvince(@Query("province") province: String?): FindResBean

    /**
     * Pages by take and by maxIdentityUserId rather than by an offset. A null province or
     * maxIdentityUserId leaves that key out.
     */
    @GET("api/app/getNearbyUsers")
    suspend fun getNearbyUsers(
        @Query("province") province: String?,
        @Query("take") take: Int,
        @Query("maxIdentityUserId") maxIdentityUserId: String?,
    ): List<IdentityInfoBean>

    /** Requests behind `FollowRepository`. */
    @GET("api/app/getAttentionContentList")
    suspend fun getAttentionContentList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): MutableList<FollowListBeanItem>

    /**
     * Both parameters are optional. With both null, the request has no query string.
     */
    @GET("api/app/getRecommendUserList")
    suspend fun getRecommendUserList(
        @Query("maxResultCount") maxResultCount: Int?,
        @Query("maxUserId") maxUserId: String?,
    ): MutableList<RecommendUser>

    /** Requests behind `HomeRepository`. */
    @GET("api/app/getBanners")
    suspend fun getBanners(@Query("terminalType") terminalType: Int): List<BannerBean>

    /**
     * No parameters. Returns HotWordsResultBean.
     */
    @GET("api/app/getHotWords")
    suspend fun getHotWords(): HotWordsResultBean

    /**
     * No parameters. Returns HomeTopicResult.
     */
    @GET("api/app/getJobTabSettings")
    suspend fun getJobTabSettings(): HomeTopicResult

    /** Requests behind `IdentityRepository`. */
    @GET("api/app/getCodesByType")
    suspend fun getCodesByType(@Query("type") type: String): List<IdentityBean>

    /**
     * A PUT with no body; all three values go in the query string and all are required.
     */
    @PUT("api/app/setOccupationLabel")
    suspend fun setOccupationLabel(
        @Query("id") id: String,
        @Query("occupationLabel") occupationLabel: String,
        @Query("occupationLabelValue") occupationLabelValue: String,
    ): SubmitResBean

    /** Requests behind `IndicationRepository`. */
    @GET("api/app/getIndicationClassificationsPaged")
    suspend fun getIndicationClassificationsPaged(
        @Query("parentCode") parentCode: String?,
        @Query("name") name: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<IndicationBean>

    /** Requests behind `JPushRepository`. */
    @DELETE("api/app/deleteUserRegistrationsByUserId")
    suspend fun deleteUserRegistrationsByUserId(@Query("userId") userId: String): SubmitResBean

    /**
     * The registration data is the JsonObject body. deleteUserRegistrationsByUserId above removes
     * registrations by userId.
     */
    @POST("api/app/registerJiguangUser")
    suspend fun registerJiguangUser(@Body jsonObject: JsonObject): SubmitResBean

    /** Requests behind `LoginRepository`. */
    @GET("api/app/checkQrcodeLogin")
    suspend fun checkQrcodeLogin(@Query("loginKey") loginKey: String): SubmitResBean

    /**
     * Same loginKey query as checkQrcodeLogin, but sent as POST.
     */
    @POST("api/app/loginByQrcode")
    suspend fun loginByQrcode(@Query("loginKey") loginKey: String): SubmitResBean

    /**
     * Returns TokenResultBean, as loginWechatRegister does.
     */
    @POST("api/app/registerLoginByPhone")
    suspend fun registerLoginByPhone(@Body obj: JsonObject): TokenResultBean

    /**
     * Returns CodeBean.
     */
    @POST("api/app/sendVerificationCode")
    suspend fun sendVerificationCode(@Body obj: JsonObject): CodeBean

    /** Requests behind `MessageHomeRepository`. */
    @GET("api/app/getEventCountOverview")
    suspend fun getEventCountOverview(@Query("userId") userId: String?): EventCountBean

    /** Requests behind `MineCollegeRepository`. */
    @POST("api/app/cancelCourseLearning")
    suspend fun cancelCourseLearning(@Query("courseId") courseId: String?): SubmitCodeBean

    /**
     * Returns CollegeStudyBean rather than a BaseListBean.
     */
    @GET("api/app/getMyLearningList")
    suspend fun getMyLearningList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): CollegeStudyBean

    /**
     * Items are typed CollegeBean?, so entries may be null and callers must skip or handle them;
     * getCollegeCourseList declares the same.
     */
    @GET("api/app/getViewedCourses")
    suspend fun getViewedCourses(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<CollegeBean?>

    /** Requests behind `MineRepository`. */
    @GET("api/app/getMyCircleListTopTwo")
    suspend fun getMyCircleListTopTwo(): MineCircleListBean

    /** Requests behind `MsgRemindBaseRepository`. */
    @POST("api/app/batchReadEventMessages")
    suspend fun batchReadEventMessages(
        @Query("receiverId") receiverId: String?,
        @Query("actionType") actionType: String?,
    ): Response<Unit>

    /**
     * Same query keys and Response<Unit> result as batchReadEventMessages. A null receiverId or
     * actionType is left out.
     */
    @POST("api/app/batchReadUserMessages")
    suspend fun batchReadUserMessages(
        @Query("receiverId") receiverId: String?,
        @Query("actionType") actionType: String?,
    ): Response<Unit>

    /**
     * Paged by skipCount and maxResultCount but returned as a plain List. userId, actionType and
     * isRead are each dropped when null.
     */
    @GET("api/app/getEventMessagesByActionType")
    suspend fun getEventMessagesByActionType(
        @Query("userId") userId: String?,
        @Query("actionType") actionType: String?,
        @Query("isRead") isRead: Boolean?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): List<MessageBean>

    /** Requests behind `MsgTipSetRepository`. */
    @POST("api/app/addUserBlockMessageType")
    suspend fun addUserBlockMessageType(@Body body: JsonObject): SubmitResBean

    /**
     * A separate endpoint from getBlockMessageTypesList. It returns plain strings.
     */
    @GET("api/app/getBlockMessageTypes")
    suspend fun getBlockMessageTypes(): List<String>

    @HTTP(method = "DELETE", path = "api/app/removeBlockMessageType", hasBody = true)
    suspend fun removeBlockMessageType(@Body body: JsonObject): SubmitResBean

    /** Requests behind `MyActivityRepository`. */
    @DELETE("api/app/deleteEvent")
    suspend fun deleteEvent(@Query("eventId") eventId: String): Response<Unit>

    /**
     * createUserId is a nullable Boolean here, not an id string. userType is a required Int, and
     * organizationId is dropped when null.
     */
    @GET("api/app/getMyActivities")
    suspend fun getMyActivities(
        @Query("organizationId") organizationId: String?,
        @Query("userType") userType: Int,
        @Query("createUserId") createUserId: Boolean?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): ActivitiesBean

    /** Requests behind `MyProjectRepository`. */
    @POST("api/app/addInitialFilterStudysites")
    suspend fun addInitialFilterStudysites(
        @Query("projectId") projectId: String,
        @Body requestList: List<String>,
    ): AddInitialFilterStudysiteResultBean

    /**
     * Same projectId query, List<String> body and result type as addInitialFilterStudysites.
     */
    @POST("api/app/applyIntentionSurveyRecords")
    suspend fun applyIntentionSurveyRecords(
        @Query("projectId") projectId: String,
        @Body requestList: List<String>,
    ): AddInitialFilterStudysiteResultBean

    /**
     * Both userId and projectId are required.
     */
    @GET("api/app/checkOpenIntention")
    suspend fun checkOpenIntention(
        @Query("userId") userId: String,
        @Query("projectId") projectId: String,
    ): IntentionSurveyCheckBean

    /**
     * Only projectId; openProjectIntention below also takes a level.
     */
    @POST("api/app/closeProjectIntention")
    suspend fun closeProjectIntention(@Query("projectId") projectId: String): SubmitResBean

    /**
     * The created project comes back wrapped in SubmitResultBean<MyProjectInfoBean>, the same
     * wrapper updateProject returns.
     */
    @POST("api/app/createProject")
    suspend fun createProject(@Body requestBody: JsonObject): SubmitResultBean<MyProjectInfoBean>

    /**
     * Returns SubmitResBean rather than Response<Unit>.
     */
    @DELETE("api/app/deleteProject")
    suspend fun deleteProject(@Query("projectId") projectId: String): SubmitResBean

    /**
     * Returns VelneRexBean, the item type of getIntentionSurveyRecordPaged.
     */
    @POST("api/app/examineIntentionSurveyRecord")
    suspend fun examineIntentionSurveyRecord(@Body requestBody: JsonObject): VelneRexBean

    @POST("api/app/exportIntentionSurveyStudysite")
    suspend fun exportIntentionSurveyStudysite(@Query("projectId") projectId: String): ResponseBody

    /**
     * The body is the list of ids itself, not an object wrapping it.
     */
    @POST("api/app/flagReadSurveyRecords")
    suspend fun flagReadSurveyRecords(@Body requestList: List<String>): SubmitResBean

    /**
     * Not paged. getNotAppliedInitialFilterStudysites returns the same OrgCooperation element
     * type.
     */
    @GET("api/app/getAllInitialFilterStudysites")
    suspend fun getAllInitialFilterStudysites(@Query("projectId") projectId: String): List<OrgCooperation>

    /**
     * businessType is the only optional key; name, sorting and paging are always sent.
     */
    @GET("api/app/getCompaniesPagesByName")
    suspend fun getCompaniesPagesByName(
        @Query("name") name: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("sorting") sorting: String,
        @Query("businessType") businessType: Int?,
    ): BaseListBean<OptimizeCompanyBean>

    /**
     * sorting is non-null, so callers must supply a value.
     */
    @GET("api/app/getCompanyCooperationStudysitePages")
    suspend fun getCompanyCooperationStudysitePages(
        @Query("name") name: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("sorting") sorting: String,
    ): BaseListBean<OrgCooperation>

    /**
     * Keyed by projectId and studysiteId together, as are the two survey detail calls below.
     */
    @GET("api/app/getExamineSignUp")
    suspend fun getExamineSignUp(
        @Query("projectId") projectId: String,
        @Query("studysiteId") studysiteId: String,
    ): OrgRegistrationDetailBean

    /**
     * Returns IntentionSurveyInfoBean.
     */
    @GET("api/app/getIntentionSurveyByProjectId")
    suspend fun getIntentionSurveyByProjectId(@Query("projectId") projectId: String): IntentionSurveyInfoBean

    /**
     * Takes the same two keys and returns the same IntentionsurveyDetailBean type as
     * getIntentionSurveyReplyDetail.
     */
    @GET("api/app/getIntentionSurveyNotReplyDetail")
    suspend fun getIntentionSurveyNotReplyDetail(
        @Query("projectId") projectId: String,
        @Query("studysiteId") studysiteId: String,
    ): IntentionsurveyDetailBean

    /**
     * Returns the bean type that updateIntentionSurveyQuestionnaire takes as its body.
     */
    @GET("api/app/getIntentionSurveyQuestionnaire")
    suspend fun getIntentionSurveyQuestionnaire(
        @Query("projectId") projectId: String,
    ): IntentionSurveyQuestionnaireBean

    /**
     * All five parameters are nullable, so a call with only projectId set sends just that key and
     * no paging.
     */
    @GET("api/app/getIntentionSurveyRecordPaged")
    suspend fun getIntentionSurveyRecordPaged(
        @Query("projectId") projectId: String?,
        @Query("state") state: Int?,
        @Query("type") type: Int?,
        @Query("skipCount") skipCount: Int?,
        @Query("maxResultCount") maxResultCount: Int?,
    ): BaseListBean<VelneRexBean>

    /**
     * Same keys and result type as getIntentionSurveyNotReplyDetail.
     */
    @GET("api/app/getIntentionSurveyReplyDetail")
    suspend fun getIntentionSurveyReplyDetail(
        @Query("projectId") projectId: String,
        @Query("studysiteId") studysiteId: String,
    ): IntentionsurveyDetailBean

    /**
     * projectId and paging are all required.
     */
    @GET("api/app/getIntentionSurveyStudysitePaged")
    suspend fun getIntentionSurveyStudysitePaged(
        @Query("projectId") projectId: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<OrgCooperation>

    /**
     * sorting is dropped when null.
     */
    @GET("api/app/getMyProjectPages")
    suspend fun getMyProjectPages(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("sorting") sorting: String?,
    ): BaseListBean<MyProjectListBean>

    /**
     * Not paged; projectId is required.
     */
    @GET("api/app/getNotAppliedInitialFilterStudysites")
    suspend fun getNotAppliedInitialFilterStudysites(
        @Query("projectId") projectId: String,
    ): List<OrgCooperation>

    /**
     * Returns MyProjectInfoBean.
     */
    @GET("api/app/getProject")
    suspend fun getProject(@Query("projectId") projectId: String): MyProjectInfoBean

    /**
     * Returns IntentionSurveyRecordsNumBean.
     */
    @GET("api/app/getSurveyRecordsStatisticsByType")
    suspend fun getSurveyRecordsStatisticsByType(
        @Query("projectId") projectId: String,
    ): IntentionSurveyRecordsNumBean

    /**
     * Returns a single VelneRexBean rather than a list.
     */
    @GET("api/app/getUnexamineInfo")
    suspend fun getUnexamineInfo(@Query("projectId") projectId: String): VelneRexBean

    /**
     * level is a required Int sent beside projectId.
     */
    @POST("api/app/openProjectIntention")
    suspend fun openProjectIntention(
        @Query("projectId") projectId: String,
        @Query("level") level: Int,
    ): SubmitResBean

    @HTTP(method = "DELETE", path = "api/app/removeInitialFilterStudysites", hasBody = true)
    suspend fun removeInitialFilterStudysites(@Body requestList: List<String>): SubmitResBean

    /**
     * projectId, name and paging are all required.
     */
    @GET("api/app/searchStudysitesByName")
    suspend fun searchStudysitesByName(
        @Query("projectId") projectId: String,
        @Query("name") name: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<OrgCooperation>

    /**
     * A PUT with no body; level is a required Int.
     */
    @PUT("api/app/setProjectPrivacyLevel")
    suspend fun setProjectPrivacyLevel(
        @Query("projectId") projectId: String,
        @Query("level") level: Int,
    ): SubmitResBean

    /**
     * The whole questionnaire bean is the body, and it comes back wrapped in SubmitResultBean.
     */
    @PUT("api/app/updateIntentionSurveyQuestionnaire")
    suspend fun updateIntentionSurveyQuestionnaire(
        @Body bean: IntentionSurveyQuestionnaireBean,
    ): SubmitResultBean<IntentionSurveyQuestionnaireBean>

    /** Requests behind `NoIdentifitionRepository`. */
    @GET("api/app/getSmoList")
    suspend fun getSmoList(
        @Query("studysiteId") studysiteId: String,
        @Query("isPreferred") isPreferred: Boolean?,
        @Query("companyName") companyName: String,
    ): List<SmoBean>

    /**
     * Returns SubmitResBean.
     */
    @GET("api/app/getSmoShieldStatus")
    suspend fun getSmoShieldStatus(@Query("studysiteId") studysiteId: String): SubmitResBean

    /**
     * isShow is a non-null Boolean and is always sent.
     */
    @PUT("api/app/setNotIdentifiedSmoShow")
    suspend fun setNotIdentifiedSmoShow(
        @Query("studysiteId") studysiteId: String,
        @Query("isShow") isShow: Boolean,
    ): SubmitResBean

    /**
     * isShield is required and always sent.
     */
    @PUT("api/app/setSmoShield")
    suspend fun setSmoShield(@Query("id") id: String, @Query("isShield") isShield: Boolean): SubmitResBean

    /**
     * isAffirm is required and always sent.
     */
    @PUT("api/app/setSmoStudysiteAffirm")
    suspend fun setSmoStudysiteAffirm(
        @Query("id") id: String,
        @Query("isAffirm") isAffirm: Boolean,
    ): SubmitResBean

    /** Requests behind `OpinionFeedbackRepository`. */
    @POST("api/app/createSuggestion")
    suspend fun createSuggestion(@Body requestBody: JsonObject): OpinionFeedbackBean

    /** Requests behind `OrgContactsRepository` (and `CompanyContactsRepository`, `CompanyRepository`). */
    @POST("api/app/bindContactToOrganizationUser")
    suspend fun bindContactToOrganizationUser(
        @Query("id") id: String,
        @Query("organizationUserId") organizationUserId: String,
    ): ContactsBean

    /**
     * Returns the ContactsBean that the bind, move and update calls below also return.
     */
    @POST("api/app/createOrganizationContact")
    suspend fun createOrganizationContact(@Body jsonObject: JsonObject): ContactsBean

    /**
     * Response<Unit>, so the caller checks the status, since failures do not throw.
     */
    @DELETE("api/app/deleteOrganizationContact")
    suspend fun deleteOrganizationContact(@Query("id") id: String): Response<Unit>

    /**
     * Returns the GoodsServicesBean, not the GoodsServicesItemBean of getGoodsService.
     */
    @GET("api/app/getGoodsServiceBrief")
    suspend fun getGoodsServiceBrief(@Query("companyId") companyId: String): GoodsServicesBean

    /**
     * department and isBound are optional here, while getOrgContactsById requires a department.
     */
    @GET("api/app/getOrganizationContactsPublic")
    suspend fun getOrganizationContactsPublic(
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("department") department: String?,
        @Query("isBound") isBound: Boolean?,
    ): ContactsResBean

    /**
     * permissionName is required; userId and studysiteId are dropped when null.
     */
    @GET("api/app/getOrganizationListByPermission")
    suspend fun getOrganizationListByPermission(
        @Query("permissionName") permissionName: String,
        @Query("userId") userId: String?,
        @Query("studysiteId") studysiteId: String?,
    ): List<PermissionBean>

    /**
     * Returns the updated ContactsBean, as moveOrganizationContactUp does.
     */
    @POST("api/app/moveOrganizationContactDown")
    suspend fun moveOrganizationContactDown(@Query("id") id: String): ContactsBean

    /**
     * Same shape as moveOrganizationContactDown.
     */
    @POST("api/app/moveOrganizationContactUp")
    suspend fun moveOrganizationContactUp(@Query("id") id: String): ContactsBean

    /**
     * Keyed by id only, unlike bindContactToOrganizationUser, which also needs organizationUserId.
     */
    @POST("api/app/unbindContactFromOrganizationUser")
    suspend fun unbindContactFromOrganizationUser(@Query("id") id: String): ContactsBean

    /**
     * id in the query and the contact fields in the body.
     */
    @PUT("api/app/updateOrganizationContact")
    suspend fun updateOrganizationContact(@Query("id") id: String, @Body jsonObject: JsonObject): ContactsBean

    /** Requests behind `OrgDetailHomeRepository` (and `OrgEthicRepository`). */
    @POST("api/app/addStudysitePublicClick")
    suspend fun addStudysitePublicClick(@Query("id") id: String): OrgDetailBean

    /**
     * Returns OrgCircleEventBean.
     */
    @GET("api/app/getCircleWithEventAndArticle")
    suspend fun getCircleWithEventAndArticle(@Query("id") id: String): OrgCircleEventBean

    /**
     * Returns EthicBean, the type updateStudysiteEthics returns.
     */
    @GET("api/app/getEthicsMeetingDates")
    suspend fun getEthicsMeetingDates(@Query("id") id: String): EthicBean

    /**
     * getStudysite, getStudysiteBasic, getStudysiteFinancial and addStudysitePublicClick all
     * return OrgDetailBean.
     */
    @GET("api/app/getStudysite")
    suspend fun getStudysite(@Query("id") id: String): OrgDetailBean

    /** Requests behind `OrgInfoRepository`. */
    @GET("api/app/getStudysiteBasic")
    suspend fun getStudysiteBasic(@Query("id") id: String): OrgDetailBean

    /**
     * Returns OrgInfoPercentBean.
     */
    @GET("api/app/getStudysiteCompletion")
    suspend fun getStudysiteCompletion(@Query("id") id: String): OrgInfoPercentBean

    /**
     * Returns OrgInfoContactsBean, the type updateStudysiteContact returns.
     */
    @GET("api/app/getStudysiteContact")
    suspend fun getStudysiteContact(@Query("id") id: String): OrgInfoContactsBean

    /**
     * Returns OrgDetailBean.
     */
    @GET("api/app/getStudysiteFinancial")
    suspend fun getStudysiteFinancial(@Query("id") id: String): OrgDetailBean

    /**
     * No id in the query. This call, updateStudysiteBasic and updateStudysiteFinancial carry
     * everything in the body, while updateStudysiteProcedures adds id as a query parameter.
     */
    @PUT("api/app/updateStudysiteContact")
    suspend fun updateStudysiteContact(@Body param: JsonObject): OrgInfoContactsBean

    /**
     * Body only; returns OrgDetailBean.
     */
    @PUT("api/app/updateStudysiteBasic")
    suspend fun updateStudysiteBasic(@Body param: JsonObject): OrgDetailBean

    /**
     * Body only; returns OrgDetailBean.
     */
    @PUT("api/app/updateStudysiteFinancial")
    suspend fun updateStudysiteFinancial(@Body param: JsonObject): OrgDetailBean

    /**
     * id in the query and the procedures in the body.
     */
    @PUT("api/app/updateStudysiteProcedures")
    suspend fun updateStudysiteProcedures(@Query("id") id: String, @Body param: JsonObject): OrgDetailBean

    /** Requests behind `OrgNoticeRepository`. */
    @GET("api/app/getArticles")
    suspend fun getArticles(
        @Query("orderType") orderType: Int,
        @Query("ownerId") ownerId: String,
        @Query("maxResultCount") maxResultCount: Int,
    ): ArticleListBean

    /**
     * Response<ActivityBean>: a failure does not throw, and body() can be null even on success,
     * for example with a 204 reply.
     */
    @GET("api/app/getOrganizationNewestSession")
    suspend fun getOrganizationNewestSession(
        @Query("organizationId") organizationId: String,
    ): Response<ActivityBean>

    /** Requests behind `OrgOptimizeRepository`. */
    @POST("api/app/batchDeleteSmos")
    suspend fun batchDeleteSmos(@Body requestList: List<String>): SubmitResBean

    /**
     * Like batchDeleteSmos, the body is the id list and the result a SubmitResBean.
     */
    @POST("api/app/batchMoveSmos")
    suspend fun batchMoveSmos(@Body requestList: List<String>): SubmitResBean

    /**
     * Returns SubmitResBean.
     */
    @DELETE("api/app/deleteSmo")
    suspend fun deleteSmo(@Query("id") id: String): SubmitResBean

    /**
     * name is non-null and always sent.
     */
    @GET("api/app/getSmoStatistics")
    suspend fun getSmoStatistics(
        @Query("studysiteId") studysiteId: String,
        @Query("name") name: String,
    ): SmoCountBean

    /**
     * Three optional Boolean filters, each left out when null, plus a required studysiteId and
     * companyName.
     */
    @GET("api/app/getSmos")
    suspend fun getSmos(
        @Query("studysiteId") studysiteId: String,
        @Query("isPreferred") isPreferred: Boolean?,
        @Query("companyName") companyName: String,
        @Query("isShield") isShield: Boolean?,
        @Query("isAffirm") isAffirm: Boolean?,
    ): List<SmoBean>

    /**
     * Returns SubmitResBean, unlike the Response<Unit> course moves.
     */
    @POST("api/app/moveSmoDown")
    suspend fun moveSmoDown(@Query("id") id: String): SubmitResBean

    /**
     * Same shape as moveSmoDown.
     */
    @POST("api/app/moveSmoUp")
    suspend fun moveSmoUp(@Query("id") id: String): SubmitResBean

    /** Requests behind `OrgOrgCircleRepository`. */
    @POST("api/app/addCircleClicks")
    suspend fun addCircleClicks(@Query("circleId") circleId: String): SubmitResBean

    /**
     * circleBlockName is required, and paging is always sent.
     */
    @GET("api/app/getCircleRecommendList")
    suspend fun getCircleRecommendList(
        @Query("circleId") circleId: String,
        @Query("circleBlockName") circleBlockName: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): DynamicListBean

    /**
     * Keyed by circleId. Returns the VoteBean that voteSsuUser also returns.
     */
    @GET("api/app/getSsuVoting")
    suspend fun getSsuVoting(@Query("circleId") circleId: String): VoteBean

    /**
     * Returns OrgCircleBean.
     */
    @GET("api/app/getStudysiteCircle")
    suspend fun getStudysiteCircle(@Query("id") id: String): OrgCircleBean

    /**
     * joinCircle sends a body, while quitCircle below passes circleId in the query.
     */
    @POST("api/app/joinCircle")
    suspend fun joinCircle(@Body body: JsonObject): SubmitResBean

    /**
     * POST with circleId in the query and no body.
     */
    @POST("api/app/quitCircle")
    suspend fun quitCircle(@Query("circleId") circleId: String): SubmitResBean

    /**
     * Returns the VoteBean type that getSsuVoting returns.
     */
    @POST("api/app/voteSsuUser")
    suspend fun voteSsuUser(@Body requestBody: JsonObject): VoteBean

    /** Requests behind `OrgQuestionsRepository` (and `CompanyQuestionsRepository`). */
    @GET("api/app/getOrgQuestionAndAnswer")
    suspend fun getOrgQuestionAndAnswer(
        @Query("id") id: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): OrgQuestionListBean

    /** Requests behind `OrgRepository` (and `MyProjectRepository`). */
    @POST("api/app/createOrganizationUnregistered")
    suspend fun createOrganizationUnregistered(@Body uuidJson: JsonObject): FeedbackResultBean

    /**
     * POST with query parameters only, and all four are required.
     */
    @POST("api/app/lookupOrganizations")
    suspend fun lookupOrganizations(
        @Query("name") name: String,
        @Query("type") type: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<OrgCompanyBean>

    /** Requests behind `OrgTrialRepository`. */
    @GET("api/app/getCdeProjectsPaged")
    suspend fun getCdeProjectsPaged(
        @Query("id") id: String?,
        @Query("sponsorName") sponsorName: String?,
        @Query("registrationNo") registrationNo: String?,
        @Query("cdeProjectStatus") cdeProjectStatus: Int?,
        @Query("studyStatus") studyStatus: String?,
        @Query("recruitStatus") recruitStatus: String?,
        @Query("studyPhase") studyPhase: String?,
        @Query("researcherMappingStatus") researcherMappingStatus: Boolean?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int?,
        @Query("maxResultCount") maxResultCount: Int?,
        @Query("investigatorId") investigatorId: String?,
    ): BaseListBean<TrialBean>

    /**
     * Keyed by id. Returns TrialStageResBean.
     */
    @GET("api/app/getCdeStageStatistics")
    suspend fun getCdeStageStatistics(@Query("id") id: String): TrialStageResBean

    /**
     * Keyed by id. Returns TrialStateResBean.
     */
    @GET("api/app/getCdeStateStatistics")
    suspend fun getCdeStateStatistics(@Query("id") id: String): TrialStateResBean

    /**
     * keyword, serviceId and studyStatus are dropped when null.
     */
    @GET("api/app/getClaimTrialPagedList")
    suspend fun getClaimTrialPagedList(
        @Query("keyword") keyword: String?,
        @Query("serviceId") serviceId: String?,
        @Query("studyStatus") studyStatus: Int?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<TrialBean>

    /**
     * Returns a plain list of NormalSymptomBean.
     */
    @GET("api/app/getFrequentlyUsedIndicationClassifications")
    suspend fun getFrequentlyUsedIndicationClassifications(@Query("id") id: String): List<NormalSymptomBean>

    /**
     * keyword is optional; paging is always sent.
     */
    @GET("api/app/searchCdeProjectPages")
    suspend fun searchCdeProjectPages(
        @Query("keyword") keyword: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<TrialBean>

    /** Requests behind `PartnerRepository`. */
    @DELETE("api/app/deleteCooperationCustomer")
    suspend fun deleteCooperationCustomer(
        @Query("companyId") companyId: String,
        @Query("cooperationCustomerId") cooperationCustomerId: String,
    ): Response<Unit>

    /**
     * companyId and paging are all required.
     */
    @GET("api/app/getCooperationCustomerPagedList")
    suspend fun getCooperationCustomerPagedList(
        @Query("companyId") companyId: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<PartnerItemBean>

    /**
     * Not paged; returns one PartnerBean.
     */
    @GET("api/app/getCooperationCustomers")
    suspend fun getCooperationCustomers(@Query("companyId") companyId: String): PartnerBean

    /**
     * Needs both companyId and cooperationCustomerId, and answers with Response<Unit>.
     */
    @POST("api/app/moveCooperationCustomerDown")
    suspend fun moveCooperationCustomerDown(
        @Query("companyId") companyId: String,
        @Query("cooperationCustomerId") cooperationCustomerId: String,
    ): Response<Unit>

    /**
     * Same shape as moveCooperationCustomerDown.
     */
    @POST("api/app/moveCooperationCustomerUp")
    suspend fun moveCooperationCustomerUp(
        @Query("companyId") companyId: String,
        @Query("cooperationCustomerId") cooperationCustomerId: String,
    ): Response<Unit>

    /**
     * companyId goes in the query and the search fields as the body.
     */
    @POST("api/app/searchCooperationCustomers")
    suspend fun searchCooperationCustomers(
        @Query("companyId") companyId: String,
        @Body searchBean: JsonObject,
    ): BaseListBean<PartnerItemBean>

    /**
     * The whole PartnerSubmitBean list goes as the body. Response<Unit> gives only the status.
     */
    @PUT("api/app/setCooperationCustomers")
    suspend fun setCooperationCustomers(
        @Query("companyId") companyId: String,
        @Body partnerIds: List<PartnerSubmitBean>,
    ): Response<Unit>

    /** Requests behind `PermissionManageRepository`. */
    @GET("api/app/getOrganizationUserRegisterList")
    suspend fun getOrganizationUserRegisterList(
        @Query("organizationId") organizationId: String,
        @Query("approvalStatus") approvalStatus: Int?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("isNeedOther") isNeedOther: Boolean,
    ): BaseListBean<IdentityInfoBean>

    /**
     * Returns BasePermissionListBean rather than BaseListBean. filter is the only optional key.
     */
    @GET("api/app/getOrganizationUsersWithManagement")
    suspend fun getOrganizationUsersWithManagement(
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("filter") filter: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BasePermissionListBean<IdentityInfoBean>

    /**
     * Two ids go in the query and the permissions as a JSON array body.
     */
    @PUT("api/app/updateOrganizationUserPermissions")
    suspend fun updateOrganizationUserPermissions(
        @Query("identityUserId") identityUserId: String,
        @Query("organizationId") organizationId: String,
        @Body arr: JsonArray,
    ): SubmitResBean

    /** Requests behind `PipelineRepository`. */
    @POST("api/app/createProductPipeline")
    suspend fun createProductPipeline(@Body requestBody: JsonObject): PipelineBean

    /**
     * Returns a String.
     */
    @DELETE("api/app/deleteProductPipeline")
    suspend fun deleteProductPipeline(@Query("id") id: String): String

    /**
     * No parameters and no paging.
     */
    @GET("api/app/getIndicationClassificationsWithChildren")
    suspend fun getIndicationClassificationsWithChildren(): List<TherapyAreaBean>

    /**
     * Not paged. state is dropped when null.
     */
    @GET("api/app/getProductPipelines")
    suspend fun getProductPipelines(
        @Query("companyId") companyId: String,
        @Query("state") state: Int?,
    ): List<PipelineBean>

    /**
     * id in the query and the pipeline fields in the body.
     */
    @PUT("api/app/updateProductPipeline")
    suspend fun updateProductPipeline(@Query("id") id: String, @Body requestBody: JsonObject): PipelineBean

    /** Requests behind `PointRepository`. */
    @POST("api/app/createUsingTracking")
    suspend fun createUsingTracking(@Body map: JsonObject): SubmitResBean

    /** Requests behind `QuestionDetailRepository`. */
    @GET("api/app/getQuestionDetail")
    suspend fun getQuestionDetail(@Query("id") id: String): QuestionDetailBean

    /** Requests behind `QuestionPublishRepository`. */
    @POST("api/app/createPublicQuestion")
    suspend fun createPublicQuestion(@Body peopleMap: JsonObject): QuestionPublishResultBean

    /** Requests behind `RecommendRepository`. */
    @GET("api/app/getRecommendList")
    suspend fun getRecommendList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("sortingTag") sortingTag: String?,
    ): List<RecommendListBeanItem>

    /** Requests behind `RecordInfoRepository`. */
    @GET("api/app/getClinicalInvestigatorsPublic")
    suspend fun getClinicalInvestigatorsPublic(
        @Query("id") id: String?,
        @Query("isDrugRecorded") isDrugRecorded: Boolean?,
        @Query("isDeviceRecorded") isDeviceRecorded: Boolean?,
    ): List<SpecialtyResearcherBean>

    /** Requests behind `RenleDorRepository`. */
    @DELETE("api/app/deleteUserMediaFileByPath")
    suspend fun deleteUserMediaFileByPath(@Query("path") path: String): SubmitResBean

    /**
     * Both paging values are nullable. With both null, nothing is sent and the request has no
     * query string.
     */
    @GET("api/app/getUserMediaFilesList")
    suspend fun getUserMediaFilesList(
        @Query("skipCount") skipCount: Int?,
        @Query("maxResultCount") maxResultCount: Int?,
    ): BaseListBean<RenleDorBean>

    /**
     * The path travels inside the body, while deleteUserMediaFileByPath puts path in the query.
     */
    @PUT("api/app/updateUserMediaFileByPath")
    suspend fun updateUserMediaFileByPath(@Body requestBody: JsonObject): RenleDorBean

    /** Requests behind `ResearchProductRepository`. */
    @GET("api/app/getProductClassificationsPaged")
    suspend fun getProductClassificationsPaged(
        @Query("parentCode") parentCode: String?,
        @Query("name") name: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<ResearchProductBean>

    /** Requests behind `ResearcherManageRepository`. */
    @POST("api/app/bindInvestigatorToIdentityUser")
    suspend fun bindInvestigatorToIdentityUser(
        @Query("id") id: String,
        @Query("identityUserId") identityUserId: String,
    ): ResearcherBean

    /**
     * The MultipartBody is sent as built, with its own multipart content type and boundary. id
     * goes in the query.
     */
    @POST("api/app/bulkBindInvestigators")
    suspend fun bulkBindInvestigators(@Query("id") id: String, @Body body: MultipartBody): UploadExcelResBean

    @POST("api/app/exportInvestigatorsTemplate")
    suspend fun exportInvestigatorsTemplate(@Query("id") id: String): ResponseBody

    /**
     * maxResultCount comes before skipCount here, the reverse of most paged calls, so positional
     * callers must follow this order. Each nullable filter is left out when null.
     */
    @GET("api/app/getInvestigatorsListForPage")
    suspend fun getInvestigatorsListForPage(
        @Query("id") id: String,
        @Query("hospitalDepartmentId") hospitalDepartmentId: String?,
        @Query("name") name: String?,
        @Query("isSettled") isSettled: Boolean?,
        @Query("sorting") sorting: String?,
        @Query("recordType") recordType: Int?,
        @Query("other") other: Boolean?,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("skipCount") skipCount: Int,
    ): BaseListBean<ResearcherBean>

    /**
     * id in the query and the edited fields in the body.
     */
    @PUT("api/app/updateInvestigator")
    suspend fun updateInvestigator(@Query("id") id: String, @Body json: JsonObject): ResearcherBean

    /** Requests behind `ResearcherRepository`. */
    @POST("api/app/addInvestigatorPublicClick")
    suspend fun addInvestigatorPublicClick(@Query("id") id: String): ResearcherBean

    /**
     * Returns OfficeDetailBean.
     */
    @POST("api/app/createHospitalDepartment")
    suspend fun createHospitalDepartment(@Body body: JsonObject): OfficeDetailBean

    /**
     * Returns SubmitResBean.
     */
    @DELETE("api/app/deleteHospitalDepartment")
    suspend fun deleteHospitalDepartment(@Query("id") id: String): SubmitResBean

    /**
     * Returns OfficeDetailBean.
     */
    @GET("api/app/getHospitalDepartmentPublic")
    suspend fun getHospitalDepartmentPublic(@Query("id") id: String): OfficeDetailBean

    /**
     * sorting and isNeedOther are dropped when null.
     */
    @GET("api/app/getHospitalDepartmentPublics")
    suspend fun getHospitalDepartmentPublics(
        @Query("id") id: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("sorting") sorting: String?,
        @Query("isNeedOther") isNeedOther: Boolean?,
    ): BaseListBean<OfficeDetailBean>

    /**
     * recordType is a required Int.
     */
    @GET("api/app/getOrgMajors")
    suspend fun getOrgMajors(
        @Query("studysiteId") studysiteId: String,
        @Query("recordType") recordType: Int,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<OrgMajorItemBean>

    /**
     * studysiteId and filter are optional; recordType is required.
     */
    @GET("api/app/getRecordResearchers")
    suspend fun getRecordResearchers(
        @Query("studysiteId") studysiteId: String?,
        @Query("recordType") recordType: Int,
        @Query("filter") filter: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<ResearcherBean>

    /** Requests behind `SSUInfoRepository`. */
    @POST("api/app/calculateSsuCompletion")
    suspend fun calculateSsuCompletion(@Query("studysiteId") studysiteId: String): SSUPercentBean

    /**
     * A PUT with no id; everything travels in the body.
     */
    @PUT("api/app/editSsu")
    suspend fun editSsu(@Body requestBody: JsonObject): SSUInfoBean

    /**
     * Keyed by orgId, as are getSsuEthics and getSsuStudysite, while the two ByStudysiteId calls
     * use studysiteId.
     */
    @GET("api/app/getSsuBasic")
    suspend fun getSsuBasic(@Query("orgId") orgId: String): SSUBaseFlowBean

    /**
     * Keyed by studysiteId. Returns SSUInfoBean, the type editSsu returns.
     */
    @GET("api/app/getSsuByStudysiteId")
    suspend fun getSsuByStudysiteId(@Query("studysiteId") studysiteId: String): SSUInfoBean

    /**
     * Keyed by orgId. Returns SSUEthicBean, the type saveSsuEthics returns.
     */
    @GET("api/app/getSsuEthics")
    suspend fun getSsuEthics(@Query("orgId") orgId: String): SSUEthicBean

    /**
     * Keyed by studysiteId. Returns SSUDetailBean.
     */
    @GET("api/app/getSsuFlowByStudysiteId")
    suspend fun getSsuFlowByStudysiteId(@Query("studysiteId") studysiteId: String): SSUDetailBean

    /**
     * Keyed by orgId. Returns SSUOrgBean, the type saveSsuStudysite returns.
     */
    @GET("api/app/getSsuStudysite")
    suspend fun getSsuStudysite(@Query("orgId") orgId: String): SSUOrgBean

    /**
     * Takes a JsonObject, while saveSsuEthics and saveSsuStudysite take a raw RequestBody.
     */
    @POST("api/app/saveSsuBasic")
    suspend fun saveSsuBasic(@Body body: JsonObject): SSUBaseFlowBean

    /**
     * A raw RequestBody is sent as the caller built it, with its own media type; no converter
     * touches it.
     */
    @POST("api/app/saveSsuEthics")
    suspend fun saveSsuEthics(@Body body: RequestBody): SSUEthicBean

    /**
     * Same raw RequestBody handling as saveSsuEthics.
     */
    @POST("api/app/saveSsuStudysite")
    suspend fun saveSsuStudysite(@Body body: RequestBody): SSUOrgBean

    /** Requests behind `SelfInfoRepository`. */
    @GET("api/app/getOrganizationRegistersByUserId")
    suspend fun getOrganizationRegistersByUserId(@Query("userId") userId: String): List<IdentityInfoBean>

    /**
     * id in the query and the user fields in the body. Returns SelfIdentityBean.
     */
    @PUT("api/app/updateIdentityUser")
    suspend fun updateIdentityUser(@Query("id") id: String, @Body jsonObject: JsonObject): SelfIdentityBean

    /**
     * Returns the IdentityInfoBean type, the same item type as getOrganizationRegistersByUserId.
     */
    @PUT("api/app/updateOrganizationUserRegister")
    suspend fun updateOrganizationUserRegister(
        @Query("id") id: String,
        @Body requestBody: JsonObject,
    ): IdentityInfoBean

    /** Requests behind `SettingRepository`. */
    @GET("api/app/getUpgradeVersion")
    suspend fun getUpgradeVersion(@Query("versionCode") versionCode: Int): VersionBean

    /**
     * The token goes in the query with no body, like updateLatestActiveTime.
     */
    @PUT("api/app/setUserIp")
    suspend fun setUserIp(@Query("token") token: String): SubmitResBean

    /** Requests behind `SettleRepository` (and `UploadRepository`). */
    @GET("api/app/checkOrganizationUserCertificationStatus")
    suspend fun checkOrganizationUserCertificationStatus(
        @Query("organizationId") organizationId: String,
    ): Response<Boolean>

    /**
     * The JsonObject body carries the registration. Returns SettledResultBean.
     */
    @POST("api/app/registerCompany")
    suspend fun registerCompany(@Body jsonObject: JsonObject): SettledResultBean

    /**
     * Same body and result types as registerCompany.
     */
    @POST("api/app/registerStudysite")
    suspend fun registerStudysite(@Body jsonObject: JsonObject): SettledResultBean

    /**
     * width, height and isNotAudit are all required query values alongside the multipart body. The
     * raw ResponseBody is returned for the caller to read.
     */
    @POST("api/app/uploadMediaFileWithSize")
    suspend fun uploadMediaFileWithSize(
        @Query("width") width: Int,
        @Query("height") height: Int,
        @Query("isNotAudit") isNotAudit: Boolean,
        @Body body: MultipartBody,
    ): ResponseBody

    /** Requests behind `ToolsRepository`. */
    @GET("api/app/getUnreadMessageMark")
    suspend fun getUnreadMessageMark(
        @Query("id") id: String,
        @Query("orgId") orgId: String?,
    ): ToolUnReadCountResBean

    /**
     * Both ids are optional, and a null one is left out.
     */
    @GET("api/app/getUserOrgPermissionStates")
    suspend fun getUserOrgPermissionStates(
        @Query("companyId") companyId: String?,
        @Query("studysiteId") studysiteId: String?,
    ): UserOrgCompanyPermissionBean

    /** Requests behind `UploadRepository`. */
    @POST("api/app/createUserMediaFile")
    suspend fun createUserMediaFile(@Body body: MultipartBody): RenleDorBean

    /**
     * Returns UserIdentityResultBean.
     */
    @POST("api/app/registerOrganizationUser")
    suspend fun registerOrganizationUser(@Body json: JsonObject): UserIdentityResultBean

    /**
     * The only method in this interface that is not suspend. It returns a Call that does nothing
     * until the caller runs execute() or enqueue(), and each Call can be run only once.
     */
    @POST("api/app/uploadMediaFile")
    fun uploadMediaFile(@Body body: MultipartBody): Call<ResponseBody>

    /** Requests behind `VelneRexRepository`. */
    @GET("api/app/checkStudysiteSignUp")
    suspend fun checkStudysiteSignUp(
        @Query("projectId") projectId: String,
        @Query("studysiteId") studysiteId: String,
    ): SubmitResultBean<String>

    /**
     * The CommonPhrases bean is both the body and the result.
     */
    @POST("api/app/createCommonPhrase")
    suspend fun createCommonPhrase(@Body phrases: CommonPhrases): CommonPhrases

    /**
     * Returns a CommonPhrases bean rather than a status.
     */
    @DELETE("api/app/deleteCommonPhrase")
    suspend fun deleteCommonPhrase(@Query("id") id: String): CommonPhrases

    /**
     * The body is the list of record ids itself.
     */
    @POST("api/app/flagReadStudysite")
    suspend fun flagReadStudysite(@Body intentionSurveyRecordIds: List<String>): SubmitResultBean<String>

    /**
     * Returns ProjectDetailBean, like getProjectWithIntention.
     */
    @GET("api/app/getIntentionSurveyDetailWithReply")
    suspend fun getIntentionSurveyDetailWithReply(
        @Query("projectId") projectId: String,
        @Query("studysiteId") studysiteId: String,
    ): ProjectDetailBean

    /**
     * No parameters.
     */
    @GET("api/app/getOrganizationsByPermission")
    suspend fun getOrganizationsByPermission(): List<VelneRexPermissionBean>

    /**
     * Returns ProjectDetailBean.
     */
    @GET("api/app/getProjectWithIntention")
    suspend fun getProjectWithIntention(@Query("projectId") projectId: String): ProjectDetailBean

    /**
     * Every parameter is non-null, so state and type are always sent.
     */
    @GET("api/app/getProjectsWithSurveyRecordPaged")
    suspend fun getProjectsWithSurveyRecordPaged(
        @Query("studysiteId") studysiteId: String,
        @Query("state") state: Int,
        @Query("type") type: Int,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<VelneRexBean>

    /**
     * commonPhraseType is a required Int.
     */
    @GET("api/app/getReplyAndExamineInfo")
    suspend fun getReplyAndExamineInfo(
        @Query("projectId") projectId: String,
        @Query("studysiteId") studysiteId: String,
        @Query("commonPhraseType") commonPhraseType: Int,
    ): ReplyAndExamineInfoBean

    /**
     * Returns SurveyRecordStaticsBean.
     */
    @GET("api/app/getStudysiteSurveyRecordStatics")
    suspend fun getStudysiteSurveyRecordStatics(
        @Query("studysiteId") studysiteId: String,
    ): SurveyRecordStaticsBean

    /**
     * Takes a VelneRexBean body. updateStudysiteSignUp sends the same bean type as PUT.
     */
    @POST("api/app/replyIntentionSurvey")
    suspend fun replyIntentionSurvey(@Body bean: VelneRexBean): SubmitResultBean<String>

    /**
     * Returns SubmitResultBean<String>.
     */
    @PUT("api/app/updateStudysiteSignUp")
    suspend fun updateStudysiteSignUp(@Body bean: VelneRexBean): SubmitResultBean<String>

    /** Requests behind `WechatRepository`. */
    @GET("api/app/getWechatAccessToken")
    suspend fun getWechatAccessToken(
        @Query("appid") appid: String,
        @Query("secret") secret: String,
        @Query("code") code: String,
    ): Response<Map<String, Any>>

    /**
     * Like getWechatAccessToken, the body is an untyped Map<String, Any>, so callers read fields
     * by key and cast. The Response wrapper means failures do not throw.
     */
    @GET("api/app/getWechatUserInfo")
    suspend fun getWechatUserInfo(
        @Query("accessToken") accessToken: String,
        @Query("openid") openid: String,
    ): Response<Map<String, Any>>

    /**
     * Returns WechatLoginResBean, while loginWechatRegister returns TokenResultBean.
     */
    @POST("api/app/loginWechat")
    suspend fun loginWechat(@Body params: JsonObject): WechatLoginResBean

    /**
     * The JsonObject body carries the registration data.
     */
    @POST("api/app/loginWechatRegister")
    suspend fun loginWechatRegister(@Body params: JsonObject): TokenResultBean

    /** Requests behind `ZenvoRixRepository`. */
    @GET("api/app/getCourseGroupBuying")
    suspend fun getCourseGroupBuying(@Query("groupId") groupId: String?): ZenvoRixBean

    /**
     * groupId is left out when null.
     */
    @POST("api/app/joinGroupBuying")
    suspend fun joinGroupBuying(@Query("groupId") groupId: String?): ZenvoRixBean

    /**
     * Starts from a JsonObject body. All three group-buying calls return ZenvoRixBean.
     */
    @POST("api/app/startGroupBuying")
    suspend fun startGroupBuying(@Body requestBody: JsonObject): ZenvoRixBean

    /** Requests behind `UserHomeRepository`. */
    @GET("api/app/getUserInfo")
    suspend fun getUserInfo(@Query("userId") userId: String): UserInfoBean

    /** 用户的全部名片（机构/企业身份），聊天中发送名片时选择 */
    @GET("api/app/getUserBusinessCards")
    suspend fun getUserBusinessCards(@Query("userId") userId: String): List<UserBusinessCardInfo>

    /**
     * Keyed by userId. Returns UserStatisticsBean.
     */
    @GET("api/app/getUserStatistics")
    suspend fun getUserStatistics(@Query("userId") userId: String): UserStatisticsBean

    /**
     * Returns UserDetailResBean, distinct from the UserInfoBean of getUserInfo.
     */
    @GET("api/app/getUserDetail")
    suspend fun getUserDetail(@Query("userId") userId: String): UserDetailResBean

    /**
     * Returns the same ComplainResultBean as createComplaint.
     */
    @POST("api/app/createUserComplaint")
    suspend fun createUserComplaint(@Body body: JsonObject): ComplainResultBean

    /**
     * Returns SubmitResBean.
     */
    @GET("api/app/getUserComplaintState")
    suspend fun getUserComplaintState(@Query("userId") userId: String): SubmitResBean

    /**
     * type and sorting are optional; userId and paging are always sent.
     */
    @GET("api/app/getUserContents")
    suspend fun getUserContents(
        @Query("userId") userId: String,
        @Query("type") type: Int?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<RecommendListBeanItem>

    /** Requests behind `CreationRepository`. */
    @GET("api/app/getMyIdeas")
    suspend fun getMyIdeas(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): DynamicListBean

    /**
     * Returns BaseListBean but takes no paging. organizationId is dropped when null.
     */
    @GET("api/app/getDraftArticles")
    suspend fun getDraftArticles(@Query("organizationId") organizationId: String?): BaseListBean<ArticleItem>

    /**
     * Returns BaseListBean<AnswerBean>.
     */
    @GET("api/app/getMyAnswers")
    suspend fun getMyAnswers(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<AnswerBean>

    /**
     * Returns QuestionListBean, not BaseListBean, like getCollectionQuestionList.
     */
    @GET("api/app/getMyQuestions")
    suspend fun getMyQuestions(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): QuestionListBean

    /**
     * Returns BaseListBean<ArticleItem>.
     */
    @GET("api/app/getMyArticles")
    suspend fun getMyArticles(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<ArticleItem>

    /**
     * organizationId is required here, unlike getDraftArticles.
     */
    @GET("api/app/getOrganizationArticles")
    suspend fun getOrganizationArticles(
        @Query("organizationId") organizationId: String,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<ArticleItem>

    /**
     * Each of the four creation deletes returns Response<Unit> and reports failure only through
     * the status.
     */
    @DELETE("api/app/deleteIdea")
    suspend fun deleteIdea(@Query("id") id: String): Response<Unit>

    /**
     * Same shape as deleteIdea.
     */
    @DELETE("api/app/deleteQuestion")
    suspend fun deleteQuestion(@Query("id") id: String): Response<Unit>

    /**
     * Same shape as deleteIdea.
     */
    @DELETE("api/app/deleteArticle")
    suspend fun deleteArticle(@Query("id") id: String): Response<Unit>

    /**
     * Same shape as deleteIdea.
     */
    @DELETE("api/app/deleteAnswer")
    suspend fun deleteAnswer(@Query("id") id: String): Response<Unit>

    /** Requests behind `DocumentRepository`. */
    @GET("api/app/getDocumentsByCategory")
    suspend fun getDocumentsByCategory(
        @Query("documentCategory") documentCategory: Int,
        @Query("takeCount") takeCount: Int,
    ): List<DocumentBean>

    /**
     * takeCount is the only parameter, as in getNewestDocuments.
     */
    @GET("api/app/getHotDocuments")
    suspend fun getHotDocuments(@Query("takeCount") takeCount: Int): List<DocumentBean>

    /**
     * Returns a plain list of DocumentBean.
     */
    @GET("api/app/getNewestDocuments")
    suspend fun getNewestDocuments(@Query("takeCount") takeCount: Int): List<DocumentBean>

    /**
     * No parameters.
     */
    @GET("api/app/getDocumentDownloadDynamics")
    suspend fun getDocumentDownloadDynamics(): List<DocDownloadDynamicBean>

    /**
     * No parameters. Returns MineDocCouponBean.
     */
    @GET("api/app/getMyDocumentCoupon")
    suspend fun getMyDocumentCoupon(): MineDocCouponBean

    /**
     * Paged list of DocCouponBean.
     */
    @GET("api/app/getDocumentCoupons")
    suspend fun getDocumentCoupons(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<DocCouponBean>

    /**
     * This call and the three lists below share the same paging signature and the same
     * BaseListBean<DocumentBean> result.
     */
    @GET("api/app/getMyUploadedDocuments")
    suspend fun getMyUploadedDocuments(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<DocumentBean>

    /**
     * Same shape as getMyUploadedDocuments.
     */
    @GET("api/app/getMyReadDocuments")
    suspend fun getMyReadDocuments(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<DocumentBean>

    /**
     * Same shape as getMyUploadedDocuments.
     */
    @GET("api/app/getMyMarkedDocuments")
    suspend fun getMyMarkedDocuments(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<DocumentBean>

    /**
     * Same shape as getMyUploadedDocuments.
     */
    @GET("api/app/getMyDownloadedDocuments")
    suspend fun getMyDownloadedDocuments(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<DocumentBean>

    /**
     * No parameters.
     */
    @GET("api/app/getDocumentTasks")
    suspend fun getDocumentTasks(): List<DocTaskBean>

    /** Requests behind `TopicContentRepository`. */
    @GET("api/app/getTopicContents")
    suspend fun getTopicContents(
        @Query("topicName") topicName: String,
        @Query("sortingRule") sortingRule: Int,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): TopicContentsBean

    /** Requests behind `MajorRepository`. */
    @GET("api/app/getOrgMajor")
    suspend fun getOrgMajor(@Query("id") id: String): OrgMajorBean

    /** Requests behind `TrialRepository`. */
    @GET("api/app/getCdeProject")
    suspend fun getCdeProject(@Query("id") id: String): TrialBean

    /** Requests behind `ActivityRepository`. */
    @GET("api/app/getEvent")
    suspend fun getEvent(@Query("id") id: String): ActivityBean

    /** Requests behind `FanRepository`. */
    @GET("api/app/getFans")
    suspend fun getFans(
        @Query("userId") userId: String?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<UserInfoBean>

    /** Requests behind `AttentionRepository`. */
    @GET("api/app/getAttentionTotal")
    suspend fun getAttentionTotal(): AttentionTotalBean

    /** Requests behind the job-search page (`service.ApiService`). */
    @GET("api/app/getJobSearchTopicList")
    suspend fun getJobSearchTopicList(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("topicGroups") topicGroups: Int,
    ): JobSearchTopicListBean

    /** Requests behind `QuestionAnswerService`. */
    @GET("api/app/getRecommendQuestions")
    suspend fun getRecommendQuestions(
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<RecommendListBeanItem>

    /**
     * QuestionAnswerService.answerList passes its arguments straight through. onlyMine is non-null
     * and always sent, as onlyMine=true or onlyMine=false.
     */
    @GET("api/app/getAnswers")
    suspend fun getAnswers(
        @Query("questionId") questionId: String,
        @Query("onlyMine") onlyMine: Boolean,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<AnswerItem>

    /**
     * QuestionAnswerService.publish builds this body with questionId, content, images and
     * isAnonymous.
     */
    @POST("api/app/createAnswer")
    suspend fun createAnswer(@Body body: JsonObject): AnswerItem

    /** Followed companies, sites and users, behind `FollowRepository`. */
    @GET("api/app/getCompanyFollowList")
    suspend fun getCompanyFollowList(
        @Query("id") id: String?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<CompanyDetailBean>

    /**
     * Same id, sorting and paging as getCompanyFollowList. id and sorting are left out when null.
     */
    @GET("api/app/getOrgFollowList")
    suspend fun getOrgFollowList(
        @Query("id") id: String?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<OrgDetailBean>

    /**
     * Same shape as getOrgFollowList, with UserInfoBean items.
     */
    @GET("api/app/getUserFollowList")
    suspend fun getUserFollowList(
        @Query("id") id: String?,
        @Query("sorting") sorting: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
    ): BaseListBean<UserInfoBean>

    /** Editing a project, behind `MyProjectRepository`. */
    @PUT("api/app/updateProject")
    suspend fun updateProject(
        @Query("id") id: String,
        @Body bean: MyProjectInfoBean,
    ): SubmitResultBean<MyProjectInfoBean>

    /** Site and investigator rankings, behind `RankRepository`. */
    @GET("api/app/getStudysiteLeaderboards")
    suspend fun getStudysiteLeaderboards(
        @Query("province") province: String?,
        @Query("industry") industry: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("filter") filter: String?,
    ): List<OrgRankBean>

    /**
     * Same five parameters as getStudysiteLeaderboards. Returns a plain List of ResearcherBean
     * rather than a paged wrapper.
     */
    @GET("api/app/getInvestigatorLeaderboards")
    suspend fun getInvestigatorLeaderboards(
        @Query("province") province: String?,
        @Query("industry") industry: String?,
        @Query("skipCount") skipCount: Int,
        @Query("maxResultCount") maxResultCount: Int,
        @Query("filter") filter: String?,
    ): List<ResearcherBean>
}
