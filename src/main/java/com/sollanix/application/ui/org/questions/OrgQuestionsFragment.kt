/*
 * Shows an organisation's question tab: an optional rich-text block of general information from
 * the OrgDetailBean argument, a collapsible list of organisation contacts, and a list of questions
 * with their first answer. initData wires the views, adapters and observers, then passes the org
 * id from the arguments to OrgQuestionsViewModel. loadData and reload ask the view model for data,
 * and the results come back through contactsResult and questionListResult to the two adapters.
 * Like and follow taps in the question list go back to the view model.
 */
package com.sollanix.application.ui.org.questions

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerAdapter
import com.sollanix.application.view.ExpandRichEditorLayout
import com.sollanix.lylib.common.click

class OrgQuestionsFragment(): LazyVmNoBindingFragment<OrgQuestionsViewModel>() {
    private var questionItems: MutableList<QuestionItem>? = null


    override fun getLayoutId(): Int = R.layout.fragment_org_meldera

    override fun getDelayMillis(): Long = 500

    override fun initData(savedInstanceState: Bundle?) {

        // Either argument may be absent; a null org id leaves viewModel.orgId null, so later loads
        // make no request.
        val orgId = arguments?.getString("BUNDLE_ORG_ID")
        val bean = arguments?.getParcelable<OrgDetailBean>("BUNDLE_KEY_ORG_BEAN")


        resetQuestions()


        // RichEditorLayout显示通识信息
        if (bean != null) {
            // A null or empty generalQuestions hides the section and its divider line; when there
            // is content, the divider's visibility is left as it is.
            if (bean.generalQuestions.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_normal).visibility = View.GONE
                requireView().findViewById<View>(R.id.v_split_line).visibility = View.GONE
            }
            else {
                requireView().findViewById<RelativeLayout>(R.id.rl_normal).visibility = View.VISIBLE
                val tvNormalContents = requireView().findViewById<ExpandRichEditorLayout>(R.id.tv_normal_content)
                val htmlText = bean.generalQuestions
                tvNormalContents.setHtmlWithFontSize(htmlText)
            }
        }


        // 问答列表
        val adapter = OrgContactsAdapter(this, mutableListOf())
        // Only the layout manager is set here; the question adapter is attached further down,
        // after its click listener is wired.
        val manager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_org_meldera).layoutManager = manager


        // 列表 机构联系人
        val rvContacts = requireView().findViewById<RecyclerView>(R.id.rv_contacts)
        rvContacts.layoutManager = LinearLayoutManager(activity)
        rvContacts.adapter = adapter

        // 更多按钮
        requireView().findViewById<TextView>(R.id.tv_more).click {
            // Expanding clears the adapter's collapsed flag and redraws every row; the button then
            // hides itself, so this runs once per view.
            adapter.collapsed = false
            adapter.notifyDataSetChanged()
            it.visibility = View.GONE
        }



        val questionAnswerAdapter =
            QuestionAnswerAdapter(
                this, mutableListOf()
            )
        // Only taps on the like and follow views are forwarded to the view model, with the row
        // position, id and bean; other views are ignored.
        questionAnswerAdapter.itemActionListener = { position, id, bean, view ->
            when (view.id) {
                R.id.tv_like -> {
                    viewModel.thumbsUpOrNot2(position, id, bean)
                }
                R.id.bt_follow -> {
                    viewModel.focusOnOrNot2(position, id, bean)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_org_meldera).adapter = questionAnswerAdapter


        // 机构联系人
        viewModel.contactsResult.observe(viewLifecycleOwner) {
            // 如果没有联系人，隐藏文本和列表
            if (it.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_contacts_tag).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_contacts).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_contacts_tag).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_contacts).visibility = View.VISIBLE
            }

            adapter.replaceContacts(it)
            // The tag shows the contact count, and the more button appears only for more than two
            // contacts: 3 contacts shows it, 2 hides it.
            requireView().findViewById<TextView>(R.id.tv_contacts_tag).text = "机构联系人 " + it.size
            requireView().findViewById<TextView>(R.id.tv_more).visibility = if (it.size > 2) View.VISIBLE else View.GONE

            showContent()
        }

        // 问答列表
        viewModel.questionListResult.observe(viewLifecycleOwner) {
            val items = it.items

            /**
             * 数据处理
             */
            // 转换数据结构以匹配该适配器的要求
            val displayItems: MutableList<Any> = mutableListOf()
            // Each question becomes one row. With no answers it is added as it is; otherwise only
            // its first answer is shown, wrapped in an AnswerBean that carries the question's
            // commonItem and attention state. A null first answer drops the question.
            items.forEach { question ->
                if (question.commonItem.answers == null || (question.commonItem.answers != null && question.commonItem.answers.isEmpty())) {
                    displayItems.add(question)
                } else {
                    val answer = question.commonItem.answers[0]
                    if (answer != null) {
                        displayItems.add(AnswerBean(
                            answer.author,
                            answer.content,
                            answer.creationTime,
                            answer.id,
                            answer.images,
                            answer.imageInfos?.toMutableList(),
                            answer.isAccepted,
                            answer.isAnonymous,
                            question.commonItem,
                            answer.thumbsUpCount,
                            answer.isThumbsUp,
                            question.commonItem.isAttention,
                            commentCount = answer.commentCount
                        ))
                    }
                }
            }


            // 更新列表
            questionAnswerAdapter.addItems(displayItems)
            // Rows are appended rather than replaced, so each emitted result adds to the rows
            // already shown.
            showContent()


        }

        // getQuestionFragmentData makes no request until this is set.
        viewModel.orgId = orgId

    }


    /**
     * Both loadData and reload fetch the first question page and the contacts again.
     */
    override fun loadData() {
        viewModel.getQuestionFragmentData()
    }

    override fun reload() {
        viewModel.getQuestionFragmentData()
    }


    override fun initViewModel(): OrgQuestionsViewModel = ViewModelProvider(this)[OrgQuestionsViewModel::class.java]



    fun resetQuestions() {
        questionItems = mutableListOf()
    }

    companion object

}
