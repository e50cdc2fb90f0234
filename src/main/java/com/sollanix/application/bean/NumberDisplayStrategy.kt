/*
 * Immutable holder of a display text, its minimum number and a scenario flag.
 */
package com.sollanix.application.bean

data class NumberDisplayStrategy(
    val apply_scenario_flag: Int,
    val display_text: String,
    val display_text_min_number: Int
)
