/*
 * Holds seventeen integer values as one immutable data class, so equality, hashCode, toString and
 * copy are generated from every field.
 */
package com.sollanix.application.bean

/**
 * No field has a default, so each of the seventeen values must be supplied when constructing.
 */
data class Badge(
    val bind_taobao: Int,
    val city_university: Int,
    val feiyan_2020: Int,
    val follow_whitelist_video: Int,
    val gaokao_2022: Int,
    val hongbao_2020: Int,
    val hongbaofeifuniu_2021: Int,
    val hongbaofeijika_2021: Int,
    val party_cardid_state: Int,
    val pc_new: Int,
    val qixi_2018: Int,
    val relation_display: Int,
    val status_visible: Int,
    val suishoupai_2018: Int,
    val user_name_certificate: Int,
    val weibo_display_fans: Int,
    val wenchuan_10th: Int
)
