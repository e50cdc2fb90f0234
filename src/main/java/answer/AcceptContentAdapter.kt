/*
 * Data-binding adapter that fills a TextView with answer text and, when isAccept is true, puts a
 * rounded "已采纳" label in front of it. The text is built in a SpannableStringBuilder, so the label
 * and the content show as one styled string.
 */
package answer

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.span.RoundBackgroundSpan
import app.util.CommonUtils

object AcceptContentAdapter {

    /**
     * 绑定“采纳内容”文本，并根据 [isAccept] 在前面添加“已采纳”胶囊
     */
    @JvmStatic
    @BindingAdapter(requireAll = true, value = ["acceptContent", "isAccept"])
    fun bindAcceptContent(view: TextView, content: String?, isAccept: Boolean) {
        // A null content clears the view, so a recycled view never keeps the previous item's text.
        if (content == null) {
            view.text = ""
            return
        }

        val ssb = SpannableStringBuilder()

        // 1. 已采纳：胶囊
        if (isAccept) {
            val start = ssb.length
            ssb.append("已采纳")

            // The span stops before the appended space, so the space stays unpainted and gives a
            // gap between the label and the content.
            val spanEnd = ssb.length   // 胶囊文字区间
            ssb.append(" ")
            ssb.setSpan(
                RoundBackgroundSpan(
                    Color.parseColor("#E1F6E5"),
                    Color.parseColor("#58BD6A"),
                    CommonUtils.dpToPx(view.context, 10.0f),
                    CommonUtils.dpToPx(view.context, 7.5f),
                   ),
                start,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // 2. 追加“采纳内容”
        ssb.append(content)
        view.text = ssb
    }
}
