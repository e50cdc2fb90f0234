package app.util2

import android.os.Build

/**
 * 手机系统（ROM）判断
 */
object RomUtils {

    /**
     * 是否是鸿蒙系统
     */
    fun isHarmonyOs(): Boolean {
        return try {
            val clazz = Class.forName("com.huawei.system.BuildEx")
            "harmony".equals(clazz.getMethod("getOsBrand").invoke(clazz)?.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 是否是华为 EMUI
     */
    fun isEmui(): Boolean {
        if (!getSystemProperty("ro.build.version.emui").isNullOrEmpty()) return true
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }

    private fun getSystemProperty(key: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            clazz.getMethod("get", String::class.java).invoke(null, key) as? String
        } catch (e: Throwable) {
            null
        }
    }
}
