package com.sollanix.application.bean.event

/**
 * 关注数量发生变化(包括关注加1、关注减一、取消关注)
 */
class FansChangedEvent()
