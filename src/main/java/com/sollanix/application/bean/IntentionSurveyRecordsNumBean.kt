package com.sollanix.application.bean

// 项目意向调研主页数据数据
data class IntentionSurveyRecordsNumBean (
    // 报名申请
    var applyNum: Int,

    // 已签约
    var signUpNum: Int,

    // 已配置研究中心数
    var recoveryStudysiteNum: Int,

    // 未配置研究中心数
    var unRecoveryNum: Int,

    // 未批准
    var unApprovedNum: Int,

    // 项目报名未读数量
    var unReadNum: Int,

    // 有未读签约申请数量
    var unReadSignUpNum: Int
)
