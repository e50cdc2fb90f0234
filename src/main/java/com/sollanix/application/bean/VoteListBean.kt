/*
 * One vote option; the numeric fields default to zero, and percentage may also be null.
 */
package com.sollanix.application.bean

data class VoteListBean(
    val id: String="",
    val name: String?,
    val voteCount:Int=0,            //投票数量
    val optionNum:Int=0,            //选项
    val isSelected:Boolean=false,   //是否已选择
    val percentage:Double?=0.0)
