package app.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util2.AppContextHolder

/**
 * 读取应用资源
 */
object ResourceUtils {

    /**
     * 按资源 id 取 Drawable，不存在时返回 null
     */
    fun getDrawable(resId: Int): Drawable? = try {
        ContextCompat.getDrawable(AppContextHolder.getAppContext(), resId)
    } catch (e: Exception) {
        null
    }
}
