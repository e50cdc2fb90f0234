/*
 * One service entry; only serviceType is nullable, other fields are required.
 */
package com.sollanix.application.bean

data class ServiceBean(
    val id: String,
    val serviceType: Int?,
    val serviceName: String,
    val serviceLogo:String
)
