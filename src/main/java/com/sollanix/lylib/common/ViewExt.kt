/*
 * Walks from the view's context through each ContextWrapper's baseContext until it meets an
 * Activity, returning null once it reaches a context that is not a ContextWrapper.
 */
package com.sollanix.lylib.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * 找到 View 所在的 Activity，找不到返回 null
 */
fun View.findActivity(): Activity? {
    var ctx: Context? = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
