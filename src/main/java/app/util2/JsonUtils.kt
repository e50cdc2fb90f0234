package app.util2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * JSon工具类
 */
class JsonUtils private constructor() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsonUtils() }
        /**
         * A single Gson with default settings is shared by every call; Gson instances can be used
         * from several threads.
         */
        val gson: Gson = GsonBuilder().create()

        /**
         * 美化JSon串
         * @param json 初始json字符串
         * @return 美化后的json字符串
         */
        @JvmStatic
        @Suppress("ConvertTwoComparisonsToRangeCheck")
        fun formatJson(json: String?): String {
            // Null and empty input both give an empty string.
            if (json.isNullOrEmpty()) {
                return ""
            }
            val result = StringBuilder()
            var previous: Char = '\u0000'
            var depth: Int = 0
            // Every brace, bracket and comma counts as structure, including those inside string
            // values; only a comma right after a backslash skips the line break. Example: {"a":1}
            // becomes "{", then a tab and "a":1, then "}", each on its own line.
            for (element in json) {
                when (element) {
                    '{', '[' -> {
                        result.append(element)
                        result.append('\n')
                        depth++
                        appendIndent(result, depth)
                    }

                    '}', ']' -> {
                        result.append('\n')
                        // Depth drops before indenting, so the closing bracket lines up with the
                        // line that opened it.
                        depth--
                        appendIndent(result, depth)
                        result.append(element)
                    }

                    ',' -> {
                        result.append(element)
                        if (previous != '\\') {
                            result.append('\n')
                            appendIndent(result, depth)
                        }
                    }

                    else -> {
                        result.append(element)
                    }
                }
                previous = element
            }
            return result.toString()
        }

        /**
         * 添加缩进
         */
        @Suppress("ConvertTwoComparisonsToRangeCheck")
        fun appendIndent(stringBuilder: StringBuilder, depth: Int) {
            // For depth of 0 or less the range is empty and nothing is appended.
            for (i in 0..depth - 1) {
                stringBuilder.append('\t')
            }
        }

        /**
         * 将对象转为json字符串
         * @param obj 需要转成json的对象
         * @return json字符串
         */
        fun toJson2(obj: Any?): String? {
            obj ?: return null
            return gson.toJson(obj)
        }

        /**
         * 将对象转成Json
         */
        fun toJsonObject(obj: Any?): JsonObject? {
            obj ?: return null
            val jsonElement: JsonElement = gson.toJsonTree(obj)
            // If obj serializes to anything but a JSON object, such as a list or a string,
            // asJsonObject throws.
            return jsonElement.asJsonObject
        }


        /**
         * 将json字符串转为指定的对象
         * @param json json字符串
         * @param c    目标类的类对象
         * @return 对象
         */
        fun <T> fromJson2(json: String?, c: Class<T>?): T? {
            // Any parse failure prints the stack trace and returns null, so null means either null
            // input or bad JSON.
            return try {
                return gson.fromJson(json, c)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        /**
         * 将json字符串转为指定的对象泛型类型
         * @param json json字符串
         * @param type 目标类的类型
         * @return 对象
         */
        fun <T> fromJsonType(json: String?, type: Type?): T? {
            return try {
                return gson.fromJson(json, type)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        /** Same as [toJson2]. */
        fun toJson(obj: Any?): String? = toJson2(obj)

        /** Same as [toJson2]. */
        fun serialize(obj: Any?): String? = toJson2(obj)

        /** Same as [fromJson2]: null for null input or bad JSON. */
        fun <T> fromJson(json: String?, c: Class<T>?): T? = fromJson2(json, c)

        /** Same as [fromJsonType]: null for null input or bad JSON. */
        fun <T> fromJson(json: String?, type: Type?): T? = fromJsonType(json, type)
    }
}
