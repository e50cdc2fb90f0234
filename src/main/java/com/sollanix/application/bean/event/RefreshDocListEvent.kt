/*
 * Holds a single Int, type, which defaults to 100 when omitted.
 */
package com.sollanix.application.bean.event

data class RefreshDocListEvent(val type:Int = 100)
