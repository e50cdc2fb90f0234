/*
 * ObjectBox entity for the manager session: blocked and mute flags, unread count and latest
 * LastManagerMessageDto.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity

//管理员 session表
@Entity
class Manager {
    /**
     * Setter is private, so outside code can read but not change this flag.
     */
    var isBlocked : Boolean = false
        private set

    var sqlId : Long = 0L
    //是否静音
    var isMute : Boolean = false
    //最后与我的消息
    var lastManagerMessageDto : LastManagerMessageDto? = null
    //未读消息数量
    var managerCount = 0


}
