package com.sollanix.application.bean.event

/**
 * 刷新学院商店
 */
class RefreshDalreZaEvent
