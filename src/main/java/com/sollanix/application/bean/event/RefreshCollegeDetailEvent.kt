/*
 * Holds a single Int, type, which is 0 when no argument is passed.
 */
package com.sollanix.application.bean.event

data class RefreshCollegeDetailEvent(val type:Int = 0)
