/*
 * Holds one immutable record of contact details, fees, meeting schedule, deadlines and site rules;
 * as a data class it gets equality, hashing, copy and toString over every constructor field.
 */
package com.sollanix.application.bean

/**
 * Nullable fields may be absent, while non-null ones such as studysiteEcRules must always be
 * supplied.
 */
data class EthicBean(
    val address: String,
    val applyDate: String,
    val approvalDuration: String,
    val contactNumber: String?,
    val contacts: String?,
    val ecFee: String,
    val email: String?,
    val fax: String,
    val generalQuestions: String,
    val hasPreEthical: Boolean,
    val id: String,
    val meetingDateDtos: List<MeetingDateDto>?,
    val meetingFrequency: String,
    val name: String,
    val receiveTime: String,
    val studysiteEcRules: List<StudysiteEcRule>,
    val studysiteId: String,
    val webSite: String?,
    val ctms: String?,
    val ethicsAddressImages: String?,
    val officialAccount: String?,
    val officialAccountQRCode: String?,
    val isIntranet: Boolean?,
    val communicationGroup: String?,
    val deadline: String?
)
