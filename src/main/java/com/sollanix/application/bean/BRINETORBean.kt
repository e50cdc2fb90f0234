/*
 * Stores one record as an ObjectBox entity. Most text fields come in pairs: a Chinese value (per
 * the existing comments) and an English value in the field with the _En suffix. Five graded level
 * texts and a MedDRA code sit alongside type, value, text and a nullable marked flag.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox keeps one stored object per instance; a null id marks an object not yet saved, and the
 * store fills it in on put.
 */
@Entity
data class BRINETORBean(
        @Id
        var id: Long? = null,

        val type: String?,
        val value: String?,
        val text: String?,
        val description: String?,
        val content: String?,//中文描述
        val content_En: String?,//英文描述
        val adverseEvent: String?,
        val adverseEvent_En: String?,
        val define: String?,//中文定义
        val define_En: String?,//英文定义
        val comment: String?,//中文注释
        val comment_En: String?,//英文注释
        val level1: String?,//I级
        val level1_En: String?,//I级英文
        val level2: String?,//II级（中度）
        val level2_En: String?,//II级（中度）英文
        val level3: String?,//III级（严重）
        val level3_En: String?,//III级（严重）英文
        val level4: String?,//IV级（危及生命）
        val level4_En: String?,//IV级（危及生命）英文
        val level5: String?,//V级（死亡）
        val level5_En: String?,//V级（死亡）英文
        val medDRACode: String?,//MeDRA代码
        val isMarked: Boolean?

)
