/*
 * Builds styled, clickable text for Android views from message and content strings. Each apply
 * method copies the string into a SpannableStringBuilder. It then finds the first marked region: a
 * mention, a quote pair, 【】 brackets, 《》 title marks, an operator name or a WeChat hint. It
 * attaches an orange clickable span that navigates with the view's NavController or copies text.
 * The remaining helpers are stateless formatters for links, keyword highlighting, placeholder
 * dashes, phone masking and extracting a login key from a URL.
 */
package app.file

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.View
import androidx.navigation.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.DocMsgBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.lylib.common.setClickableSpan
import com.sollanix.lylib.common.toClipboard
import java.util.regex.Pattern

class LinkSpanFactory {

    companion object {

        /**
         * 本对象，兼容 LinkSpanFactory.builder.xxx 的写法
         */
        val builder: Companion
            get() = this

        /**
         * 把纯文本中的网址做成可点击的链接；null 视为空字符串。
         */
        fun buildSpannable(text: String?): SpannableString =
            SpannableString(text.orEmpty()).also { Linkify.addLinks(it, Linkify.WEB_URLS) }

        // 关键词正则表达式转义
        fun escapeRegex(keyword: String): String {
            // The backslash is first in the list so it is escaped before any other character;
            // escaping it later would double the backslashes just added for the other characters.
            // An empty keyword is returned unchanged.
            var escaped = keyword
            if (!TextUtils.isEmpty(keyword)) {
                for (special in arrayOf(
                    "\\",
                    "$",
                    "(",
                    ")",
                    "*",
                    "+",
                    ".",
                    "[",
                    "]",
                    "?",
                    "^",
                    "{",
                    "}",
                    "|"
                )) {
                    if (escaped.contains(special)) {
                        // Every occurrence is prefixed, so "a.b" becomes "a\.b", which a Pattern
                        // matches literally.
                        escaped = escaped.replace(special, "\\$special")
                    }
                }
            }
            return escaped
        }

        fun applyMentionAndWechatLinks(
            view: View,
            content: String,
            bean: UserInfoBean?,
            isClick: Boolean = true
        ): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            ssb.append(content)  // 普通文本
            // With a null bean the text is returned with no spans at all, so the WeChat copy link
            // below also depends on a non-null bean.
            bean?.let { bean ->
                val atContent = "@${bean.name}"
                if (content.contains(atContent)) {
                    // Only the first occurrence of "@name" is linked, even if the mention appears
                    // several times.
                    val startAt = content.indexOf(atContent)
                    val endAt = startAt + atContent.length
                    ssb.setClickableSpan(startAt, endAt, "#E0701B") {
                        // isClick is checked inside the handler, so the text is coloured as a link
                        // even when tapping it does nothing.
                        if (isClick) {
                            val id = bean.id
                            val bundle = Bundle()
                            bundle.putString("BUNDLE_KEY_USER_ID", id)
                            view.findNavController().navigate(R.id.userHomePageFragment, bundle)
                        }
                    }
                }

                // 官方微信号点击复制
                val tStr = "更多建议可添加官方微信："
                if (content.contains(tStr)) {
                    val tStartIndex = content.indexOf(tStr) + tStr.length
                    // The end is one before the string's end, so the last character of content is
                    // left out of both the span and the copied text.
                    val tEndIndex = content.length - 1
                    val wechat = content.substring(tStartIndex, tEndIndex)
                    ssb.setClickableSpan(tStartIndex, tEndIndex, "#E0701B") {
                        view.context.toClipboard(wechat)
                        DialogHelper.showTips(view.context, "复制成功")
                    }
                }
            }
            return ssb
        }

        fun applyQuoteLink(
            view: View,
            contentOriginal: String,
            entityId: String?,
            entityType: String?,
            isClick: Boolean = true,
            translate: Boolean = false,
        ): SpannableStringBuilder {
            val s = if (translate) {
                // When translate is set, only the first empty quote pair is filled with the
                // placeholder, so that pair still yields a clickable range.
                contentOriginal.replaceFirst("“”", "“图片/视频...”")
            } else {
                contentOriginal
            }
            val ssb = SpannableStringBuilder()
            ssb.append(s)
            if (s.contains("“") && s.contains("”")) {
                val startIndex = s.indexOf("“")
                // The span runs from the first “ through the first ”, including both marks. For
                // 评论了“你好”, start is 3 and end is 7.
                val endIndex = s.indexOf("”") + 1
                ssb.setClickableSpan(
                    minOf(startIndex, endIndex),
                    maxOf(startIndex, endIndex),
                    "#E0701B"
                ) {
                    if (isClick) {
                        NavigationHelper
                            .navigateByType(view.findNavController(), entityId, entityType)
                    }
                }
            }
            return ssb
        }

        fun applyBracketLink(
            view: View,
            content: String,
            sourceId: String?,
            entityType: String?,
            isClick: Boolean = true
        ): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            ssb.append(content)
            if (content.contains("【") && content.contains("】")) {
                val start = content.indexOf("【")
                // The +1 puts the closing 】 inside the span. The same start and end also give the
                // name between the brackets for the org message screen.
                val end = content.indexOf("】") + 1
                ssb.setClickableSpan(minOf(start, end), maxOf(start, end), "#E0701B") {
                    if (isClick) {
                        sourceId?.let { id ->
                            entityType?.let { type ->
                                when (type) {
                                    "Company" -> {
                                        val bundle = Bundle()
                                        bundle.putString("BUNDLE_COMPANY_ID", id)
                                        view.findNavController()
                                            .navigate(R.id.companyDetailFragment, bundle)
                                    }

                                    "OrganizationMessageRemind" -> {
                                        val bundle = Bundle()
                                        bundle.putString("BUNDLE_KEY_IM_ID", id)
                                        bundle.putString(
                                            "BUNDLE_KEY_ORG_NAME",
                                            content.substring(start + 1, end - 1)
                                        )
                                        view.findNavController()
                                            .navigate(R.id.orgMessageFragment, bundle)
                                    }

                                    "Studysite" -> {
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "BUNDLE_ORG_ID",
                                            id
                                        )
                                        view.findNavController()
                                            .navigate(R.id.orgDetailHomeFragment, bundle)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return ssb
        }

        fun applyDocLink(
            view: View,
            content: String,
            docMsgBean: DocMsgBean?,
            type: String,
            isClick: Boolean = true
        ): SpannableStringBuilder {

            val ssb = SpannableStringBuilder()
            ssb.append(content)  // 普通文本

            if (content.contains("《") && content.contains("》")) {
                val startIndex = content.indexOf("《")
                val endIndex = content.indexOf("》") + 1
                ssb.setClickableSpan(
                    minOf(startIndex, endIndex),
                    maxOf(startIndex, endIndex),
                    "#E0701B"
                ) {
                    if (isClick) {
                        // Only "Document" and "Course" navigate. Both pass docMsgBean?.id, which
                        // may be null.
                        if (type == "Document") {
                            val bundle = Bundle()
                            bundle.putString("BUNDLE_KEY_DOC_ID", docMsgBean?.id)
                            view.findNavController().navigate(R.id.docDetailFragment, bundle)
                        } else if (type == "Course") {
                            val bundle = Bundle()
                            bundle.putString("bundle_college_course_id", docMsgBean?.id)
                            view.findNavController().navigate(R.id.collegeDetailFragment, bundle)
                        }
                    }
                }
            }
            // The operator link is added after the 《》 span, to the first occurrence of the name,
            // and opens that user's home page using operationId.
            docMsgBean?.let { bean ->
                bean.operatorName?.let { operatorName ->
                    if (operatorName.isNotEmpty() && content.contains(operatorName)) {
                        val oStartIndex = content.indexOf(operatorName)
                        val oEndIndex = oStartIndex + operatorName.length
                        ssb.setClickableSpan(oStartIndex, oEndIndex, "#E0701B") {
                            if (isClick) {
                                val id = bean.operationId
                                val bundle = Bundle()
                                bundle.putString("BUNDLE_KEY_USER_ID", id)
                                view.findNavController().navigate(R.id.userHomePageFragment, bundle)
                            }
                        }
                    }
                }
            }

            return ssb
        }

        fun orDash(s: String?): String? {
            // Null and empty strings both become the dash placeholder. Any other string is
            // returned unchanged.
            return if (s.isNullOrEmpty()) "——" else s
        }

        /**
         * 创建字符片段有链接实现应用
         */
        fun createLinkSpan(
            preStr: String,
            linkStr: String,
            endStr: String,
            onLink: () -> Unit
        ): SpannableStringBuilder {
            val fullStr = preStr + linkStr + endStr
            val ssb = SpannableStringBuilder(fullStr)
            // This takes the first occurrence of linkStr in the whole string, so it can fall
            // inside preStr if preStr contains the same text.
            val start = fullStr.indexOf(linkStr)
            // An end marker found before start is ignored. That includes an empty endStr, whose
            // indexOf is 0. For "Agree " + "terms" + "", start is 6, indexOf("") is 0, and end
            // falls back to 11.
            val end = fullStr.indexOf(endStr).takeIf { it >= start } ?: fullStr.length
            // The clickable span and the underline cover the same start..end range.
            ssb.setClickableSpan(start, end, "#E0701B") { onLink() }
            ssb.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ssb
        }

        // 高亮关键词
        fun highlightKeyword(fgColor: Int, text: String, keyword: String): SpannableString {
            val spannableText = SpannableString(text)
            // The escaped keyword is compiled as a pattern, so special characters in it match
            // literally.
            val formatKeyword = escapeRegex(keyword)
            val formatText = escapeRegex(text)

            // The escaped text is used only for this containment check. Matching runs on the
            // original text.
            if (formatText.contains(formatKeyword) && !TextUtils.isEmpty(formatKeyword)) {
                try {
                    val keywordPattern = Pattern.compile(formatKeyword)
                    val matcher = keywordPattern.matcher(spannableText)
                    // Every non-overlapping match gets its own ForegroundColorSpan in fgColor.
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        spannableText.setSpan(
                            ForegroundColorSpan(fgColor),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                    // On any exception the spans added so far are kept, and the text is still
                    // returned.
                    e.printStackTrace()
                }
            }
            return spannableText
        }

        fun maskPhone(mobile: String?): String? {
            return when {
                mobile.isNullOrEmpty() -> "——"
                // Characters 3 to 6 are replaced, so "12345678901" becomes "123****8901". A string
                // shorter than 7 characters is returned unmasked.
                mobile.length >= 7 -> mobile.replaceRange(3, 7, "****").toString()
                else -> mobile
            }
        }

        /**
         * 提取 loginKey
         */
        fun extractLoginKey(url: String): String? {
            // The part before "&expirationDate=" is split on "?loginKey=", and the second piece is
            // taken. For "x?loginKey=abc&expirationDate=9" the result is "abc". Without
            // "?loginKey=" there is only one piece, so the result is null.
            val keyValues = url.split("&expirationDate=")[0].split("?loginKey=")
            return if (keyValues.size >1 ) keyValues[1] else null
        }
    }
}
