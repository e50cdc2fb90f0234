/*
 * Holds one organisation's contact details; every field except id may be null.
 */
package com.sollanix.application.bean

data class OrgInfoContactsBean(
		val emailList: List<Email>?,
		val id: String,
		val officeAddressList: List<OfficeAddress>?,
		val receptionTime: String?,
		val telList: List<Tel>?
)
