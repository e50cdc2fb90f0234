/*
 * Holds a reaction count, its last event message and an optional blocked flag.
 */
package com.sollanix.application.bean

data class Reaction(
        val lastReactionEventMessageDto: LastManagerMessageDto?,
        val reactionCount: Int,
        val isBlocked: Boolean?
)
