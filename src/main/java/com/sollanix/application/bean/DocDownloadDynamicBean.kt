/*
 * Holds one download event for a document, with the downloading user nested as an Author.
 */
package com.sollanix.application.bean

data class DocDownloadDynamicBean(
    val documentId : String?,
    val title : String?,
    val downloadUserId : String?,
    val downloadTime : String?,
    val id : String?,
    val downloadUser: Author?
)
