package app.file

import app.util2.JsonUtils
import com.google.gson.Gson

/**
 * Hands out the app's one Gson, the instance [JsonUtils] uses, under the names callers know.
 */
object GsonUtil {

    @JvmStatic
    fun getGson(): Gson = JsonUtils.gson

    @get:JvmName("gsonInstance")
    val gson: Gson
        get() = JsonUtils.gson

    fun gson(): Gson = JsonUtils.gson

    @JvmStatic
    fun getInstance(): Gson = JsonUtils.gson
}
