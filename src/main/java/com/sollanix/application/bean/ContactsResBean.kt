/*
 * Pairs a list of contacts with a totalCount value.
 */
package com.sollanix.application.bean

data class ContactsResBean(
    val items : List<ContactsBean>,
    val totalCount : Int
)
