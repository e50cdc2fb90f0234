/*
 * Holds one user's card data; identityUserId, identity, name, isSettled and department must be
 * non-null, while the rest may be null.
 */
package com.sollanix.im.bean

data class UserBusinessCardInfo(
    val identityUserId: String,
    val contactId: String?,
    val investigatorId: String?,
    val avatar: String?,
    val identity: String,
    val name: String,
    val isSettled: Boolean,
    val organizationId: String?,
    val organizationType: String?,
    val department: String
)
