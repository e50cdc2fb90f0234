/*
 * Handles uncaught coroutine failures by showing one fixed toast message, whatever the exception
 * was.
 */
package com.sollanix.application.ui.tools.colleague

import app.util.ToastUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing CoroutineExceptionHandler.Key registers it under that key, which is how coroutines find
 * it in their context.
 */
class IdentityListExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ToastUtils.showToast("获取身份列表有误")
    }

}
