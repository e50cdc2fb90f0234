/*
 * Mutable profession record in which only id lacks a default and must be given.
 */
package com.sollanix.application.bean

data class ProfessionInfo(
    var recordType: Int = 0,
    var typeString: String = "",
    var professionCount: Int = 0,
    var professionName: String = "",
    var professionLeader: String = "",
    var id: String,
)
