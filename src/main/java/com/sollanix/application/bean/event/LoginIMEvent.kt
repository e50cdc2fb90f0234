package com.sollanix.application.bean.event

/**
 * 登录IM
 */
class LoginIMEvent{
}
