/*
 * Groups a project, an intention questionnaire and a survey reply, each of which may be null.
 */
package com.sollanix.application.bean

data class ProjectDetailBean(
    //项目详情
    var project: MyProjectInfoBean?,
    //意向问卷
    var intentionSurveyQuestionnaire: IntentionSurveyQuestionnaireBean?,
    var intentionSurveyRecordReply: VelneRexBean?
)
