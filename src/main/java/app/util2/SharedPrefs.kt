/*
 * Reads and writes key/value pairs in the app's private SharedPreferences file "config", taking
 * the Context from BaseApp on every call. Writes go through apply, which updates memory at once
 * and saves to disk in the background, while the two removes use commit and report success. The
 * MultiProcess variants open the same file with MODE_MULTI_PROCESS, and the short-named functions
 * near the top only delegate to the numbered or OrInt ones.
 */
package app.util2

import android.content.Context
import com.sollanix.lylib.BaseApp

/**
 * Holds no state of its own; every call reopens the preferences by name, and the platform hands
 * back the same cached instance for that name.
 */
object SharedPrefs {

    /** The same object, for callers that reach the store through `instance`. */
    val instance: SharedPrefs
        get() = this

    /** Same as [getStringOrInt]. */
    fun getString_orInt(key: String): String? = getStringOrInt(key)

    /** Same as [getStringOrInt]: a value stored as an Int is read back as its text. */
    fun getString(key: String): String? = getStringOrInt(key)

    /** The stored text, or [defaultValue] when the key is absent. */
    fun getStringWithDefault(key: String, defaultValue: String): String =
        getStringOrInt(key) ?: defaultValue

    /** Same as [putString2]. */
    fun putString(key: String, value: String) = putString2(key, value)

    /** Same as [getInt2]. */
    fun getInt(key: String, value: Int): Int = getInt2(key, value)

    /** Same as [putInt2]. */
    fun putInt(key: String, value: Int) = putInt2(key, value)

    /** Same as [getBoolean2]. */
    fun getBoolean(key: String, value: Boolean): Boolean = getBoolean2(key, value)

    /** Same as [putBoolean2]. */
    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    // 获取多进程SharedPreferences（如果内容为Integer，也返回String）
    fun getStringMultiProcess(key: String): String? {
        val sp =
            BaseApp.getContext().getSharedPreferences(
                "config",
                Context.MODE_MULTI_PROCESS or Context.MODE_PRIVATE
            )
        // A key saved with putInt makes getString throw ClassCastException; the catch rereads it
        // as an Int, so after putInt("n", 5) this returns "5". A missing key gives null.
        return try {
            sp?.getString(key, null)
        } catch (e: ClassCastException) {
            // The -1 default is not reached here, since this branch runs only when the key holds
            // an Int.
            sp?.getInt(key, -1)?.toString()
        }
    }

    // 保存多进程SharedPreferences（内容为String）
    fun putStringMultiProcess(key: String, value: String) {
        BaseApp.getContext().getSharedPreferences("config",
            Context.MODE_MULTI_PROCESS or Context.MODE_PRIVATE
        )?.edit()?.putString(key, value)?.apply()
    }

    // 获取SharedPreferences（如果内容为Integer，也返回String）
    fun getStringOrInt(key: String): String? {
        val sp =
            BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        // Same Int fallback as getStringMultiProcess, without the multi-process flag.
        return try {
            sp?.getString(key, null)
        } catch (e: ClassCastException) {
            sp?.getInt(key, -1)?.toString()
        }
    }

    //获取SharedPreferences（String），带默认值
    fun getString2(key: String, defaultValue: String): String? {
        val sp =
            BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        // defaultValue comes back only when the key is absent; a key stored as another type makes
        // getString throw.
        return sp?.getString(key, defaultValue)
    }

    //保存SharedPreferences（String）
    fun putString2(key: String, value: String) {
        // apply returns before the disk write, yet a read right after in the same process already
        // sees the new value.
        BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)?.edit()
            ?.putString(key, value)?.apply()
    }

    //获取SharedPreferences（Boolean）
    fun getBoolean2(key: String, value: Boolean): Boolean {
        val sp =
            BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        return sp.getBoolean(key, value)
    }

    //保存SharedPreferences（Boolean）
    fun putBoolean2(key: String, value: Boolean) {
        BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)?.edit()
            ?.putBoolean(key, value)?.apply()
    }

    //获取SharedPreferences（Int）
    fun getInt2(key: String, value: Int): Int {
        val sp =
            BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        // The given value is the result only when the key is missing.
        return sp.getInt(key, value)
    }

    //保存SharedPreferences（Int）
    fun putInt2(key: String, value: Int) {
        BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)?.edit()
            ?.putInt(key, value)?.apply()
    }

    //获取SharedPreferences（Long）
    fun getLong2(key: String, defaultValue: Long): Long {
        val sp =
            BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        return sp.getLong(key, defaultValue)
    }

    //保存SharedPreferences（Long）
    fun putLong2(key: String, value: Long) {
        BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)?.edit()
            ?.putLong(key, value)?.apply()
    }

    // 删除SP
    fun removeKeyMultiProcess(key: String): Boolean {
        val sp =
            BaseApp.getContext().getSharedPreferences(
                "config",
                Context.MODE_MULTI_PROCESS or Context.MODE_PRIVATE
            )
        // commit blocks until the file is written and returns whether that succeeded, unlike the
        // apply used by the put methods.
        return sp.edit().remove(key).commit()
    }

    // 删除SP
    fun removeKey(key: String): Boolean {
        val sp =
            BaseApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        // Same synchronous removal as removeKeyMultiProcess, without the multi-process flag.
        return sp.edit().remove(key).commit()
    }
}
