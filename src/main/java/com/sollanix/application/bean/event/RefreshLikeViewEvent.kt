/*
 * Carries an entity type, a nullable entity id, a like state and an Int count. All four properties
 * are read-only and none has a default.
 */
package com.sollanix.application.bean.event

data class RefreshLikeViewEvent(val entityType: String,
                                val entityId: String?,
                                val isLike:Boolean,
                                val count:Int)
