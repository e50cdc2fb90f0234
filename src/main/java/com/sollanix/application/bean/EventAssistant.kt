/*
 * ObjectBox entity holding a count, a blocked flag settable only inside the class, and the last
 * message.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class EventAssistant {
    @Id
    var sqlId: Long = 0
    var eventAssistantCount: Int = 0
    var isBlocked: Boolean = false
        private set

    var lastEventAssistantMessageDto: LastManagerMessageDto? = null
}
