/*
 * Mutable holder grouping ProfessionInfo entries under a type string and a separately stored
 * count, all fields defaulted.
 */
package com.sollanix.application.bean

data class RecordProfessionInfo(
    var typeString: String ="",
    var professionCount:Int = 0  ,
    var professionList:List<ProfessionInfo> = arrayListOf<ProfessionInfo>()
)
