/*
 * Holds a flat set of nullable integer and text values as one mutable value object with no logic
 * of its own.
 */
package com.sollanix.application.bean

/**
 * No parameter has a default, so callers must pass every value, even if it is null; equals,
 * hashCode and copy use all of them, and because each is a var, changing one changes the hash of
 * an instance already stored in a hashed collection.
 */
data class IntentionSurveyInfoBean(
	var initialFilterStudysiteNum: Int?,
	var latestStudysiteName: String?,
	var surveyProgress: Int?,
	var latestRecoveryStudysiteName: String?,
	var unReadRepliedNum: Int?,
	var applyNum: Int?,
	var signUpNum: Int?,
	var recoveryStudysiteNum: Int?,
	var unRecoveryNum: Int?,
	var intentionNum: Int?,
	var studysiteNum: Int?,
	var completeProgress: Int?,
	var intentionStatus: Int?,
	var intentionStatusText: String?,
	var unApplyNum: Int?,
	var recoveryResult: Int?,
	var recoveryResultText: String?,
	var type: Int?,
	var unExamineNum: Int?,
	var examineNum: Int?,
	var unReadSignUpNum: Int?,
	var unReadNum: Int?,
	var completeNum: Int?,
) {
}
