/*
 * Carries an entity type, a nullable entity id and a required attention flag. The four remaining
 * Boolean flags are nullable and default to null, so a receiver can tell a flag that was never set
 * from an explicit false.
 */
package com.sollanix.application.bean.event

data class RefreshFocusOnViewEvent(val entityType:String, //业务类型
                                   val entityId: String?, //业务ID
                                   val isAttention:Boolean,
                                   val isAnonymous:Boolean?=null,//是否匿名
                                   val isAlwaysHide:Boolean?=null,//不再显示
                                   val isUserHome:Boolean?=null,//是否用户主页
                                   /**
                                    * 是否是推荐项来进行的关注
                                    */
                                   val isRecommendItem:Boolean? = null)
