/*
 * Holds one UserInfoBean as entityData; as a data class, equality and copy use only that field.
 */
package com.sollanix.application.bean

data class ComplaintDataBean(
    val entityData: UserInfoBean
)
