/*
 * Pairs a rule id with an expiration date string that may be null.
 */
package com.sollanix.application.bean

data class SimpleEthicBean(val ruleId: String,val expirationDate: String?)
