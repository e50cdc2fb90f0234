package com.sollanix.application.bean.event

import com.sollanix.application.bean.RenleDorBean

/**
 * 更新scanDocBean
 */
data class RefreshRenleDorDataEvent(var renleDorBean: RenleDorBean)
