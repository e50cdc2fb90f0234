/*
 * Shows short messages through one ToastDisplay that is built on first use and then reused for
 * every later call, whichever Context is passed. The String, top-level and ToastUtils entry points
 * all funnel into Context.show, and null or empty messages show nothing. The optional icon from
 * AppContextHolder is read only while the display is built, so it keeps the value it had at the
 * first toast.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import app.toast.ToastDisplay
import app.toast.ToastHolder
import app.ui.model.SwipeSide
import app.util2.AppContextHolder
import com.sollanix.lylib.BaseApp
import com.sollanix.lylib.R

//扩展函数，Context 显示 Toast
private var toast: ToastDisplay? = null

fun Context.show(content: String, gravity: Int = 0) {

    if (content.isEmpty()) return // 如果内容为空，则不显示


    // 确保 toast 已初始化
    if (toast == null) {
        toast =
            ToastHolder.createProvider()
                .reset()
                .background(R.drawable.toast_bg)
                .textStyle(
                    Color.BLACK,
                    12f,
                    false
                )
                .cornerRadius(
                    20f
                )
                .swipeSide(SwipeSide.LEFT)
                .let { builder ->
                    AppContextHolder.getIconRes()?.let {
                        builder.icon(it)
                    }
                    builder
                }
                .commit()
    }

    // Any non-zero gravity selects showOffset instead of show. The gravity value itself is not
    // passed on; both calls place the toast at the top with offsets 0 and 50.
    if (gravity == 0) {
        toast?.also {
            it.show(
                content,
                Gravity.TOP,
                0f,
                50f
            )
        }
    } else {
        toast?.also {
            it.showOffset(
                content,
                Gravity.TOP,
                0f,
                50f
            )
        }
    }
}


//扩展函数: String 显示 Toast --全局可用
fun String.showToast(gravity: Int = 0) {
    if (isEmpty()) return
    // The application instance serves as the context, so no Activity is needed.
    BaseApp.getInstance().show(this, gravity)
}

//显示 Toast --全局可用，空内容不显示
fun showToast(message: String?) {
    message?.showToast()
}

fun toast(message: String?) = showToast(message)

@JvmName("toast85")
fun String.toast() = showToast()

fun toastMsg(message: String?) = showToast(message)

/**
 * 供 ToastUtils.xxx 形式调用的入口，都转到上面的扩展函数。
 */
object ToastUtils {

    fun showToast(message: String?) {
        message?.showToast()
    }

    fun show(message: String?) = showToast(message)

    fun show(context: Context, message: String?) {
        message?.let { context.show(it) }
    }

    fun showText(message: String?) = showToast(message)

    fun showMessage(message: String?) = showToast(message)

    @JvmName("toast108")
    fun toast(message: String?) = showToast(message)

}
