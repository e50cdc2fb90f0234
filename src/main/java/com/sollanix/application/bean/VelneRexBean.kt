/*
 * Holds one record linking a project and study site to a survey record, with numeric state and
 * recovery codes that come with display text, plus contact details and question answers; every
 * field is nullable.
 */
package com.sollanix.application.bean

/**
 * Every parameter has a default, so VelneRexBean() builds an empty instance: state and
 * recoveryResult default to 0 and the rest to null. Only isRead and isReadForStudysite are var, so
 * they can change after construction.
 */
data class VelneRexBean(
    val projectId : String? = null,
    val studysiteId : String? = null,
    val intentionSurveyRecordId : String? = null,
    val creationTime : String? = null,
    val projectName : String? = null,
    val schemeNumber : String? = null,
    val state : Int? = 0,
    val stateText : String? = null,
    val recoveryResult : Int? = 0,
    val recoveryResultText : String? = null,
    val recoveryTime : String? = null,
    val recoveryTimeFormate : String? = null,
    val remark : String? = null,
    val phoneNumber : String? = null,
    val recoveryUserNick : String? = null,
    val id : String? = null,
    val studysiteName : String? = null,
    val logo : String? = null,
    var isRead: Boolean? = null,     //发起人是否已读
    var isReadForStudysite: Boolean? = null,
    val isCompetitiveBidding: Boolean? = null,//是否有竞争(icon展示)
    val unExamineCount: Int? = null,
    val flag: Int? = null,
    val questionAndAnswers: List<QuestionAndAnswer>? = null,
    val contactName : String? = null, //反馈联系人信息
    val contactPhone : String? = null, //反馈联系人信息
    val contactEmail : String? = null,  //反馈联系人信息
    val jobTitle : String? = null   //工作职称

)
