/*
 * Builds the sign-up summary sentence from the bean, with the unapproved count coloured.
 */
package com.sollanix.application.ui.tools.person.project

import app.span.SpannableBuilder
import com.sollanix.application.bean.IntentionSurveyRecordsNumBean

class SignUpCountSpan(private val bean: IntentionSurveyRecordsNumBean) : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.addText("共" + bean.signUpNum + "家机构报名，")
        // For example, signUpNum 8 and unApprovedNum 2 give "共8家机构报名，2家待审核", with only "2"
        // coloured.
        builder.addText(bean.unApprovedNum.toString(), ApprovalCountColorStyle)
        builder.addText("家待审核")
    }
}
