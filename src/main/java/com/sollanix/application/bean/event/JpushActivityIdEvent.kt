/*
 * Immutable event holding one non-null id; two instances are equal when their ids match.
 */
package com.sollanix.application.bean.event

data class JpushActivityIdEvent(val id: String)
