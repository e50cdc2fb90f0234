package app.toast2

import android.graphics.drawable.Drawable
import android.view.Gravity
import app.toast.ToastConstants
import app.ui.model.TextStyle
import app.util.ResourceUtils
import com.sollanix.application.R

/**
 * Toast 配置容器，用于统一持有所有可定制的参数。
 * 未显式设置的属性使用默认值。
 */
class ToastConfig {

    /** 警示标题 */
    var title: String = ""

    /** 警示内容（支持富文本） */
    var message: CharSequence = ""

    /** 图标 */
    var icon: Drawable? = null

    /** 图标尺寸 */
    var iconSize: Float? = null

    /** 文本配色 */
    var textColor: Int = 0

    /** 背景 */
    var background: Drawable = ResourceUtils.getDrawable(R.drawable.vincent_series_smart_toast_default_bg)!!

    /** 文字样式 */
    var textStyle: TextStyle = TextStyle(-1, 14f, false)

    /** 圆角半径 */
    var cornerRadius: Float = 10f

    /** 提示框位置 */
    var location: Location = Location(
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
        xOffset = 0,
        yOffset = ToastConstants.defaultYOffset
    )
}
