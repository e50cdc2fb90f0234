package com.sollanix.application.bean.event

/**
 * 用户登录成功后绑定JPUSH
 */
class JpushBindEvent() {
}
