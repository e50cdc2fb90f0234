/*
 * Builds the reply summary sentence from the bean, with the unreplied count coloured.
 */
package com.sollanix.application.ui.tools.person.project

import app.span.SpannableBuilder
import com.sollanix.application.bean.IntentionSurveyRecordsNumBean

class ReplyCountSpan(private val bean: IntentionSurveyRecordsNumBean) : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.addText("已有" + bean.recoveryStudysiteNum + "家机构回复，")
        // For example, recoveryStudysiteNum 3 and unRecoveryNum 5 give "已有3家机构回复，5家待回复", with only
        // "5" coloured.
        builder.addText(bean.unRecoveryNum.toString(), ReplyCountColorStyle)
        builder.addText("家待回复")
    }
}
