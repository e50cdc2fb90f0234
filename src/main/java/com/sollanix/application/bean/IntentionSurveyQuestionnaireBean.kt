package com.sollanix.application.bean

/**
 *  项目意向调研问卷信息数据
 */
data class IntentionSurveyQuestionnaireBean (
    // 登陆项目Id
    var projectId:String,
    // 课题筛选入组，研究中心家数
    var studysiteNum:Int?,
    // 课题筛选入组，每个研究中心计划入组例数
    var subCenterPlannedGroupingNum:Int?,
    // 课题筛选入组， 对研究对象的病种要求
    var pathogenicRequirement:String?,
    // 课题筛选入组， 研究中心要求
    var studysiteRequirement:String?,
    // 课题筛选入组， 对伦理的要求
    var ethicsRequirement:String?,
    // 课题筛选入组， 研究中心科室要求
    var departmentRequirement:String?,
    // 课题筛选入组， 课题负责人要求
    var piRequirement:String?,
    // 课题筛选入组， 项目管理经验要求
    var projectExpRequirement:String?,
    // 课题筛选入组， PI对医院的器械要求
    var deviceRequirement:String?,
    // 课题筛选入组， 备注
    var remark:String?,
    // 课题调查问题、答案
    var questions: List<QuestionAndAnswer>?,
    // 课题负责人名字
    var projectContactName:String?,
    // 课题负责人电话
    var projectContactPhone:String?,
    // 入组字典：意向调研是否开始
    var intentionStatusOpen:String?,
    // 入组字典：意向调研项目当前状态
    var intentionSurveyRecord:String?
)
