package com.sollanix.application.bean.event

import com.sollanix.application.bean.ContactsBean

/**
 * 刷新机构项目的项目详情中的项目联系人
 */
data class RefreshVelneRexDetailContactEvent(val contact: ContactsBean)
