/*
 * Holds a single customer id, the only field of this payload.
 */
package com.sollanix.application.bean

data class PartnerSubmitBean(val customerId:String)
