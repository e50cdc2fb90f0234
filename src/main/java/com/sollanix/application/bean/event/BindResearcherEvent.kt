package com.sollanix.application.bean.event

/**
 * 绑定研究者
 * @property memberIdentityUserId 身份信息ID
 * @property researcherId 研究者ID
 */
data class BindResearcherEvent(val researcherId: String?,val memberIdentityUserId: String?)
