/*
 * Builds a check box label span: a state prefix picked by isChecked, falling back to default
 * labels when that text is null, then, when both content texts are given, a description picked the
 * same way and styled grey at 12dp. Instances act as SpannableBuilder lambdas, and the nested
 * styles apply only to the description.
 */
package app.file

import android.content.Context
import app.span.SpanTextScope
import app.span.SpannableBuilder

class BooleanCheckBoxSpanBuilder(
    val isChecked: Boolean,
    val checkBoxShowText: String?,
    val checkBoxHideText: String?,
    val checkBoxShowContentText: String?,
    val checkBoxHideContentText: String?,
    val context: Context
) : Function1<SpannableBuilder, Unit> {

    override fun invoke(builder: SpannableBuilder) {
        // 添加前缀
        val showText = when {
            isChecked -> checkBoxShowText ?: "公开"
            else -> checkBoxHideText ?: "隐藏"
        }
        builder.append(showText)

        // 添加说明文本
        if (checkBoxShowContentText != null && checkBoxHideContentText != null) {
            // If either content text is null, no description is added, even if only the other one
            // would be shown.
            val clickableText = if (isChecked) {
                checkBoxShowContentText
            } else {
                checkBoxHideContentText
            }

            builder.addText(
                text = clickableText,
                DpSizeStyle(context),
                GreyColorStyle
            )
        }
    }

    // 字号为 12dp 的样式
    class DpSizeStyle(val context: Context) : Function1<SpanTextScope, Unit> {
        override fun invoke(textScope: SpanTextScope) {
            // 将 12dp 转换为 px
            val density = context.resources.displayMetrics.density
            // toInt() truncates, so density 2.75 gives 33 px while density 1.33 gives 15.96 and
            // becomes 15 px.
            val sizePx = (12 * density).toInt()
            textScope.size(sizePx)
        }
    }

    object GreyColorStyle : Function1<SpanTextScope, Unit> {
        override fun invoke(textScope: SpanTextScope) {
            textScope.color("#9C9C9C")
        }
    }
}
