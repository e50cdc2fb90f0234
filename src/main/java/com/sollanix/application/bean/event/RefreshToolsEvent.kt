package com.sollanix.application.bean.event

//刷新工具事件
class RefreshToolsEvent
