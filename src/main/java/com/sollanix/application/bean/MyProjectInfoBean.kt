package com.sollanix.application.bean

/**
 * Only id is non-null; every other field may be null, so callers must handle absence. Paired
 * fields such as studyType/studyTypeText, subjectAgeStart/subjectAgeEnd/subjectAgeRange and the
 * expected dates with expectedStudyDateRange are stored separately, and nothing here keeps them
 * consistent. The last two fields are val and cannot be reassigned.
 */
data class MyProjectInfoBean(
    var id: String, //项目id
    var isCompetitiveBidding: Boolean?,//是否是招标项目(true:是，false:否)
    var name: String?,//研究题目名称
    var schemeNumber: String?,//方案号
    var studyType: Int?,//研究类型
    var studyTypeText: String?,//研究类型文本
    var filingProfession: List<String>?,
    var researchProducts: String?,//研究产品
    var registrationClassification: String?,//注册分类
    var indication: String?,//适应症
    var studyPhase: String?,//期别
    var totalCaseCount: Int?,//入组总例数
    var expectedStudyStartDate: String?,//预计研究开始日期
    var expectedStudyEndDate: String?,//预计研究结束日期
    var expectedStudyDateRange: String?,//预计研究时限
    var hasSponsor: Boolean?,//是否有申办方
    var sponsor: String?,//申办方（企业）
    var sponsorId: String?,//申办方（企业）id
    var cro: String?,//cro
    var croId: String?,//cro id
    var hasCRO: Boolean?,//是否有cro
    var teamLeaderUnit: String?,//组长单位
    var teamLeaderUnitId: String?,//组长单位id
    var hasTeamLeaderUnit: Boolean?,//是否有组长单位
    var teamLeaderUnitPI: String?,//组长PI
    var hasTeamLeaderUnitPI: Boolean?,//是否有组长PI
    var subjectAgeStart: Int?,//受试者年龄下限
    var subjectAgeEnd: Int?,//受试者年龄上限
    var subjectAgeRange: String?,//受试者年龄范围
    var isCriticalValue: Boolean?,//是否设置临界值
    var subjectGender: List<String>?,//受试者性别
    var isHealthySubjects: Boolean?,//健康受试者
    var inclusionCriteria: List<CriteriaItemBean>?,//入组条件
    var exclusionCriteria: List<CriteriaItemBean>?,//排除标准
    var privacyLevel: Int?,//信息公开级别
    var intentionStatus: Int?,//对接状态
    var intentionStatuText: String?,//对接状态值
    var integrity: Int?,//项目完整度
    var creatorId: String?,//创建者id
    val intentionStatusOpen: String?,//意向公开情况
    val intentionSurveyRecord: String?,//意向调查问卷记录

)
