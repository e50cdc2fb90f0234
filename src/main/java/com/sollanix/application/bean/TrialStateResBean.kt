/*
 * Holds a possibly null list of trial state entries and a count.
 */
package com.sollanix.application.bean

data class TrialStateResBean(
    val cdeProjectStateDtos: List<TrialStateBean>?,
    val count: Int
)
