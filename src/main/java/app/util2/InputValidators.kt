/*
 * Checks user input strings against fixed patterns: Chinese text in the U+4E00–U+9FA5 range,
 * email, mobile numbers, domains and URLs, local file or content URIs, and HTML that may hold
 * visible text. Each check is a stateless function on the companion object and compiles its
 * pattern on every call. isUrl relies on extractChineseWords to percent-encode Chinese runs first,
 * and isVideoUri builds on isLocalUri.
 */
package app.util2

import android.net.Uri
import java.io.File
import java.net.URLEncoder
import java.util.regex.Pattern

class InputValidators {
    companion object Validator {

        //提取所有中文字符 输入：王大227，李二 输出：[王大，李二]
        fun extractChineseWords(input: String): List<String> {
            // Each run of consecutive characters in the range is one match, so in "王大227，李二" the
            // digits and the full-width comma split it into two entries.
            val pattern = "[\\u4e00-\\u9fa5]+".toRegex()
            val matches = pattern.findAll(input)
            return matches.map { it.value }.toList()
        }


        //去除HTML标签
        fun stripHtml(htmlContent: String?): String {
            return if (!htmlContent.isNullOrEmpty()) {
                // Whole non-editable div blocks are dropped with their inner text before generic
                // tag removal; the lazy `.*?` stops at the first closing div and, without DOTALL,
                // never spans a line break.
                val id = """<div\s+id="[a-zA-Z0-9]+"\s+contenteditable="false">.*?</div>""".toRegex()

                val cleanPatternContent = "<.*?>".toRegex()

                // Only &nbsp; is decoded. Other entities stay as written.
                id.replace(htmlContent) { _ -> "" }.replace(cleanPatternContent, "")
                    .replace("<br>", "")
                    .replace("&nbsp;", " ")
            } else {
                ""
            }
        }

        //是否只是中文
        fun isChineseOnly(str: String): Boolean {
            // The {0,} quantifier lets the empty string count as Chinese-only.
            return Pattern.matches("^[\\u4e00-\\u9fa5]{0,}$", str)
        }

        //是否是邮箱
        fun isEmail(email: String?): Boolean {
            if (email.isNullOrEmpty()) return false
            val emailPattern =
                Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
            return emailPattern.matcher(email).matches()
        }

        //是否包含文字
        fun hasTextContent(htmlContent: String?): Boolean {
            if (htmlContent.isNullOrEmpty()) return false
            val id =
                """<div\s+id="[a-zA-Z0-9]+"\s+contenteditable="false">.*?</div>""".toRegex()
            val cleanPatternContent =
                "<.*?>".toRegex()
            // Same stripping as stripHtml but without turning &nbsp; into a space, so content made
            // only of "&nbsp;" still counts as text.
            val document = id.replace(htmlContent) { _ -> "" }.replace(cleanPatternContent, "")
                .replace("<br>", "")
                .trim() // 获取纯文本内容

            // 检查内容是否为空或空白字符
            return document.isNotEmpty()
        }

        //判断文件是否存在
        fun isExistingFile(filePath: String?): Boolean {
            return when {
                filePath.isNullOrEmpty() -> false
                File(filePath).exists() -> true
                else -> false
            }
        }
        //是否是手机号
        fun isPhoneNumber(phone: String): Boolean {
            if (phone.isEmpty()) return false
            // Exactly 11 digits, starting with 1 and then a digit from 3 to 9; the input is
            // trimmed first, so " 13800000000 " passes.
            val phonePattern = Pattern.compile("^1[3456789]\\d{9}\$")
            return phonePattern.matcher(phone.trim()).matches()
        }

        //是否是域名或URL
        fun isDomainOrUrl(domainOrUrl: String): Boolean {
            if (domainOrUrl.isEmpty()) return false

            // 正则表达式匹配域名
            val domainPattern = Pattern.compile("^([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}$")
            // Labels are 1 to 63 letters, digits or hyphens, not starting or ending with a hyphen,
            // and the last label is 2 to 6 letters, so "example.com" passes with no scheme.
            val domainMatcher = domainPattern.matcher(domainOrUrl.trim())

            // 正则表达式匹配URL
            val urlPattern =
                Pattern.compile("(ht|f)tp(s?)\\:\\/\\/[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:(0-9)*)*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\'\\/\\\\&%\\+\\$#_=]*)?")
            val urlMatcher = urlPattern.matcher(domainOrUrl.trim())

            return domainMatcher.matches() || urlMatcher.matches()
        }

        //是否是本地uri
        fun isLocalUri(input: String): Boolean {
            return try {
                val uri = Uri.parse(input)
                // 检查Uri的方案是否为"file"或"content"，这两个方案是Android中表示本地文件或资源的常用方案
                uri.scheme == "file" || uri.scheme == "content"
            } catch (e: Exception) {
                // 如果在解析过程中发生异常，说明输入的字符串不是一个合法的Uri，因此也不是一个本地Uri
                false
            }
        }

        //是否是网络uri
        fun isUrl(input: String?): Boolean {
            if (input.isNullOrEmpty()) return false
            var input = input.trim()
            // The URL pattern has no room for Chinese characters, so each Chinese run is swapped
            // for its percent-encoded form, whose % and hex digits the path class accepts.
            extractChineseWords(input).forEach {
                val urlEncodedStr = URLEncoder.encode(it)
                input = input.replace(it, urlEncodedStr)
            }
            // 正则表达式匹配URL
            val urlPattern = Pattern.compile("(ht|f)tp(s?)\\:\\/\\/[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])?(:(0-9)*)*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\'\\/\\\\&%\\+\\$#\\!_=]*)?")
            return urlPattern.matcher(input).matches()
        }

        //是否的视频
        fun isVideoUri(input: String): Boolean {
            return isLocalUri(input) && input.contains("/video/")
        }

    }

}
