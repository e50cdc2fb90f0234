/*
 * Pairs a project state's name with its count.
 */
package com.sollanix.application.bean

data class TrialStateBean(
    val cdeProjectStateCount: Int,
    val cdeProjectStateName: String
)
