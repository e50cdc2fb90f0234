/*
 * ObjectBox entity with a blocked flag and a count; the last message DTO is @Transient, so it is
 * never persisted.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

@Entity
class QaAssistant {
    @Id
    var sqlId: Long = 0
    var isBlocked: Boolean = false
        private set
    var qaAssistantCount: Int = 0
    @Transient
    var lastQAAssistantEventMessageDto: LastManagerMessageDto? = null
}
