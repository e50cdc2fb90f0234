/*
 * Groups several category counters into one value; eventAssistant, manager and qaAssistant stay
 * reassignable.
 */
package com.sollanix.application.bean

data class EventCountBean(
    val collection: Collection,
    val comment: Comment,
    var eventAssistant: EventAssistant,
    var manager: Manager,
    var qaAssistant: QaAssistant,
    val reaction: Reaction
)
