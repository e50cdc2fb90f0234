package com.sollanix.application.bean.event

//取消绑定极光推送
class UnbindJpushEvent
