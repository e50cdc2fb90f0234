/*
 * Pairs an ethic calculation result with an optional, nullable meeting date.
 */
package com.sollanix.application.bean

data class CalculationReturnBean(
    val calculationEthicResBean: CalculationEthicResBean,
    val meetingDateDto: MeetingDateDto?
)
