/*
 * Holds one chance record; each field is nullable and defaults to null, except
 * isCompetitiveBidding, whose default is false.
 */
package com.sollanix.application.bean

data class ChanceBean(
    val filingProfession : List<String>? = null,
    val id : String? = null,
    val intentionStatus : Int? = null,
    val name : String? = null,
    val privacyLevel : Int? = null,
    val progressBar : Int? = null,
    val residueIntentionStudysite : String? = null,
    val schemeNumber : String? = null,
    val isCompetitiveBidding: Boolean? = false,
    val studyType : Int? = null
)
