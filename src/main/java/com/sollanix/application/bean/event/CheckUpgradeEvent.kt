package com.sollanix.application.bean.event

/**
 * 检查版本更新
 */
class CheckUpgradeEvent()
