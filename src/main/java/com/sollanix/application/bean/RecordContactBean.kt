/*
 * Holds a site's contact details; name and phone are nullable, and email and contacts default to
 * null.
 */
package com.sollanix.application.bean

data class RecordContactBean(
    val studysiteName: String,
    val title: String,
    val name: String?,
    val phoneNumber: String?,
    val email: String? = null,
    val contacts: List<ContactsBean>? = null
)
