/*
 * Pairs a RenleDorBean with an isSave flag that defaults to true and can be changed.
 */
package com.sollanix.application.bean.event

import com.sollanix.application.bean.RenleDorBean

data class RefreshRenleDorBeanEvent(val bean: RenleDorBean, var isSave: Boolean = true)
