package com.sollanix.application.bean

/**
 * Only id is non-null; every other field may be null. The Boolean flags are therefore three-state,
 * so treat null apart from false. The contact lists and record-contact fields default to null when
 * not passed.
 */
data class IntentionsurveyDetailBean(
    var id: String,
    var name: String?,
    var hospitalLevelName: String?,
    var logo: String?,
    var isDrugRecorded: Boolean?,//	是否能接受药物试验 true可以，false不可以
    var isDeviceRecorded: Boolean?,//	是否能接受器械试验 true可以，false不可以
    var isSomaRecorded: Boolean?,//	是否能接受生物试验 true可以，false不可以
    var isStemCellsRecorded: Boolean?,//	是否能接受干细胞试验 true可以，false不可以
    var isSpecialMedicalRecords: Boolean?,//	是否能接受特医食品试验 true可以，false不可以
    var investigatorCount: Int?,//	研究者数量
    var clinicalDepartmentCount: Int?,//	医院下属科室数量
    var cdeProjectCount: Int?,//	cde项目数量
    val isApproved: Boolean?,
    val intentionSurveyRecordReply: VelneRexBean?,
    val telList: List<Tel>? = null, //	电话列表
    val emailList: List<Email>? = null, //	邮箱列表
    val drugRecordContacts: String? = null,//	药物试验备案联系人
    val drugRecordContactNumber: String? = null,//	药物试验备案联系人电话 (这个字段是手机)
    val deviceRecordContacts: String? = null,//	器械试验备案联系人
    val deviceRecordContactNumber: String? = null,//	器械试验备案联系人电话 (这个字段是手机)

    val studysiteContracts: List< ContactsBean >? = null,// 机构联系人
)
