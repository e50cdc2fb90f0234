package com.sollanix.application.bean.event

//切换工具页面
class SelectToolsEvent
