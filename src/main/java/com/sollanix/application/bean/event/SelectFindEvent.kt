package com.sollanix.application.bean.event

//发现
class SelectFindEvent
