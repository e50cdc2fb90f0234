/*
 * Holds one count as an immutable value, compared by value as a data class.
 */
package com.sollanix.application.bean.event

data class RefreshMsgCountViewEvent(val count:Int)
