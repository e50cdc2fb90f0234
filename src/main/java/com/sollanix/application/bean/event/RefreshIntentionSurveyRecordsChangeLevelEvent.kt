package com.sollanix.application.bean.event

/**
 * 刷新适意调查等级
 */
data class RefreshIntentionSurveyRecordsChangeLevelEvent(val level:Int)
