/*
 * Groups a study site id with its meeting dates and ethical rules.
 */
package com.sollanix.application.bean

data class CalculationEthicResBean(val studysiteId:String,val meetingDates:MutableList<MeetingDateDto>,val addEthicalRules:List<StudysiteEcRule>)
