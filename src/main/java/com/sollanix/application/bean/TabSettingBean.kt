/*
 * Carries one immutable flag, isEnabled, as a small value object.
 */
package com.sollanix.application.bean

data class TabSettingBean(val isEnabled : Boolean)
