/*
 * Holds one followed feed entry, keeping its content as a raw Gson JsonObject; the follow and like
 * flags can be changed.
 */
package com.sollanix.application.bean

import com.google.gson.JsonObject

data class FollowListBeanItem(
        var attentionContent: JsonObject,//关注内容
        val type: Int,
        val creationTime: String,//动态创建时间
        var isAttentioned: Boolean ,
        var isThumbsUp: Boolean ,//ถูกใจ
        val creator: Author,//创建者
)
