package com.sollanix.application.bean.event

//更新工具数量
class RefreshToolCountEvent
