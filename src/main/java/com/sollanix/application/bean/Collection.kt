/*
 * Holds a count, an optional LastManagerMessageDto and a nullable blocked flag.
 */
package com.sollanix.application.bean

data class Collection(val collectionCount: Int,
                      val lastCollectionnEventMessageDto: LastManagerMessageDto?,
                      val isBlocked: Boolean?)
