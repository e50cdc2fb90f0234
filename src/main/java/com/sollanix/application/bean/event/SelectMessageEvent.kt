package com.sollanix.application.bean.event

//消息
class SelectMessageEvent
