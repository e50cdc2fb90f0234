/*
 * Binds question-and-answer rows into a simple list adapter, showing a numbered question and its
 * answer for each QuestionAndAnswer item. Tapping the reply text passes that text to onClick.
 */
package com.sollanix.application.ui.tools.person.project

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnSingleClickListener
import views.find

class IntentionSurveyDetailOrgReplyAdapter(list: MutableList<Any>, val onClick: (String) -> Unit) :
    BaseSimpleRecyclerAdapter<Any>(R.layout.item_intention_survey_detail_org_reply, list) {

    override fun onBindItemView(itemView: View, i: Int, itemData: Any) {
        if (itemData is QuestionAndAnswer) {
            itemView.find<TextView>(R.id.tv_question).apply {
                // The index i starts at 0, so the first question is shown with the prefix "1.".
                this.text = "${i + 1}.${itemData.question}"
            }
            itemView.find<TextView>(R.id.tv_reply).apply {
                this.text = itemData.answer
            }
        }
        // The listener is set for every item type and reads the reply text as it is displayed at
        // tap time.
        itemView.find<TextView>(R.id.tv_reply).apply {
            setOnSingleClickListener {
                onClick.invoke(
                    itemView.find<TextView>(R.id.tv_reply).text.toString()
                )
            }
        }
    }
}
