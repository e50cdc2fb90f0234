/*
 * Wraps a list of IdentityInfo entries under a single data field.
 */
package com.sollanix.application.bean

data class UserIdentityListBean(
    val data:List<IdentityInfo>
)
