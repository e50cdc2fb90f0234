/*
 * Tree node: each area has a code, name and level, plus an optional list of children.
 */
package com.sollanix.application.bean

data class TherapyAreaBean(
    val code : String,
    val name : String,
    val level : Int,
    var isSelect : Boolean = false,
    var addName : String? = null,
    val children : List<TherapyAreaBean>?
)
