/*
 * Holds a record's basic fields; all are mutable and default to zero or empty strings.
 */
package com.sollanix.application.bean

data class RecordBaseInfo(
    var recordType: Int = 0,
    var recordTypeString: String = "",
    var contactor:String="",
    var recordTime:String="",
    var recordStatus:String = "",
    var recordNo:String = ""
)
