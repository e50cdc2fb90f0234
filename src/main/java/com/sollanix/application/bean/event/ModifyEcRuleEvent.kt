package com.sollanix.application.bean.event

import com.sollanix.application.bean.MeetingDateDto
import com.sollanix.application.bean.StudysiteEcRule

/**
 * 在会议日程设置伦理信息
 */
data class ModifyEcRuleEvent(val ethic: StudysiteEcRule?, val meetingDateDto: MeetingDateDto?)
