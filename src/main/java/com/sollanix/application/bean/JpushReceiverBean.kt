/*
 * Generic payload pairing business data of type T with its id and type string.
 */
package com.sollanix.application.bean

data class JpushReceiverBean<T> (
    val businessData: T,
    val businessDataId: String,
    val businessType: String
)
