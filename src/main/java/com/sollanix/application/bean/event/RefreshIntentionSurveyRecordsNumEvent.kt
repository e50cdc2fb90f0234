package com.sollanix.application.bean.event

/**
 * 刷新适意调查个数
 */
class RefreshIntentionSurveyRecordsNumEvent
