/*
 * Immutable event carrying a single Int type; data class equality compares only that value.
 */
package com.sollanix.application.bean.event

data class MinePublishRefreshEvent(val type: Int) {}
