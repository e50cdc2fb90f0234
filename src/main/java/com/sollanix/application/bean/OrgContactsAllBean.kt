/*
 * Bundles ethic data with two contact results, any of which may be null.
 */
package com.sollanix.application.bean

data class OrgContactsAllBean(
        val ethicBean: EthicBean?,
        val orgContactsBean: ContactsResBean?,
        val ethicContactsBean: ContactsResBean?
)
