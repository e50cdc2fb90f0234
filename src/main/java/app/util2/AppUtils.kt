package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 应用相关工具
 */
object AppUtils {

    /**
     * 打开本应用的系统设置页（权限设置）
     */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
