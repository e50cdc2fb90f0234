/*
 * All fields are nullable; only id is mutable and defaults to null.
 */
package com.sollanix.im.bean

data class SelfSignatureBean(
    val identity: String?,
    val identityType: String?,
    val organizationType: String?,
    val organizationId: String?,
    var id: String? = null
)
