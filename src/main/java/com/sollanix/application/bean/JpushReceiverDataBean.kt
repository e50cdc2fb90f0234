/*
 * Pairs the n_content text and integer ad_t with an n_extras payload of business data typed T.
 */
package com.sollanix.application.bean

data class JpushReceiverDataBean<T>(
    val ad_t: Int,
    val n_content: String,
    val n_extras: JpushReceiverBean<T>
)
