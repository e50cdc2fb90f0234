/*
 * Keeps one process-wide Context and an optional drawable resource id in static fields. init sets
 * both, and each getter returns whatever was last set. Calling getAppContext before any set throws
 * UninitializedPropertyAccessException.
 */
package app.util2

import android.content.Context
import androidx.annotation.DrawableRes

class AppContextHolder {
    companion object AppContextHelper {

        // 全文唯一context
        private lateinit var appContext: Context

        // 图标
        @DrawableRes
        private var iconRes: Int? = null

        /**
         * Calling this again replaces both values, so a null iconRes clears an icon set earlier.
         */
        fun init(context: Context, @DrawableRes iconRes: Int?) {
            setAppContext(context)
            setIconRes(iconRes)
        }

        /**
         * 获取全文context
         * @return context 全局context
         */
        fun getAppContext(): Context {
            return appContext
        }

        /**
         * 设置全文context，方便各处获取
         * @param context 上下文
         */
        fun setAppContext(context: Context) {
            appContext = context
        }

        /**
         * 获取图标
         * @return icon 图标
         */
        fun getIconRes(): Int? {
            return iconRes
        }

        /**
         * 设置图标
         * @param iconRes 图标
         */
        fun setIconRes(iconRes: Int?) {
            this.iconRes = iconRes
        }
    }
}
