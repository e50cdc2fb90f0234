/*
 * Carries an IndicationBean list plus a mutable isRefreshData flag that defaults to false.
 */
package com.sollanix.application.bean.event

import com.sollanix.application.bean.IndicationBean

data class RefreshIndication(val indicationList:List<IndicationBean>,
                             var isRefreshData:Boolean = false)
