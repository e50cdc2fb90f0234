/*
 * Groups two lists of record entries, each starting as an empty ArrayList.
 */
package com.sollanix.application.bean

data class OrgRecordInfoBean(
    var recordBaseList: List<RecordBaseInfo> = ArrayList(),
    var recordProfessionList: List<ProfessionInfo> = ArrayList()
)
