/*
 * Forwards log calls to the logDebug extension from app.util and returns the BaseApp instance as
 * the application Context.
 */
package logging

import android.content.Context
import app.util.logDebug
import com.sollanix.lylib.BaseApp

/**
 * 日志入口，转到 app.util 的日志函数（当前不输出任何内容）。
 */
object AppLogger {

    fun log(tag: String, message: Any?) = message.logDebug(tag)

    fun log(message: Any?) = message.logDebug()

    /** 应用 Context */
    fun getContext(): Context = BaseApp.getInstance()
}

typealias LogManager = AppLogger
