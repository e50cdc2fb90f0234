/*
 * Holds a document message record; every field is a nullable string with no default.
 */
package com.sollanix.application.bean

data class DocMsgBean(
    val id : String?,
    val title : String?,
    val operationId : String?,
    val operatorName : String?

)
