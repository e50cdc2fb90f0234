/*
 * Shows a dialog that collects answers to a list of questions and one contact person (name, job,
 * phone, email), then hands them to onSubmit. When type is 1 it also collects a remark and offers
 * saved common phrases. setupViews configures the layout for the chosen mode, attaches character
 * counters and fills the question list and contact chips from examineInfo. The confirm button
 * validates the inputs before dismissing. Tapping a contact chip copies that contact into the
 * inputs, and host code can push contacts or phrase changes back in through the public methods.
 * Each button exit and onDismiss hide the keyboard through releaseInputListeners.
 */
package com.sollanix.application.view.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.PhoneNumberInputFilter
import app.util.ToastUtils
import app.util2.InputValidators
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.application.bean.CommonPhrases
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.bean.ReplyAndExamineInfoBean
import com.sollanix.application.ui.tools.org.project.CommonPhrasesAdapter
import com.sollanix.application.ui.tools.org.project.ReplyProjectQuestionsAdapter
import com.sollanix.application.view.FluidLayout
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.view.CountEditText
import com.noober.background.view.BLEditText
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import app.span.buildSpannableString

/**
 * type 1 switches to the intent-reply mode and any other value to registration. In type 1, title
 * is both the displayed result and a mode switch: "无意向" hides the question list and the contact
 * inputs, and the contact checks run only for "有意向". onDiss runs on every dismissal through
 * onDismiss, while onFinish runs only from the empty-contacts tip.
 */
class ReplyAndRegistrationDialogFragment(
    fragment: Fragment,
    val title: String,
    private val examineInfo: ReplyAndExamineInfoBean?,
    val type: Int?=null,
    val onFinish: (() -> Unit)? = null,
    val onSubmit: ((List<QuestionAndAnswer>?, ContactsBean,String) -> Unit)? = null,
    private val onDiss: () -> Unit,
    val onPhraseAdded: ((String) -> Unit)? = null,
    val onPhraseDeleted: ((String) -> Unit)? = null
) :
    BaseDialogFragment(fragment) {
    /**
     * Used only as the context source when inflating contact chips in showContacts.
     */
    private var ownerFragment: Fragment = fragment
    /**
     * Stays null when examineInfo is null, has no questions, or the mode is type 1 with "无意向". In
     * those cases the confirm handler skips the answer check and onSubmit receives a null list.
     */
    private var questionsAdapter: ReplyProjectQuestionsAdapter? = null
    /**
     * Created only in type 1 with a non-null examineInfo, so addCommonPhrase and
     * removeCommonPhrase do nothing in any other case.
     */
    private var commonPhrasesAdapter: CommonPhrasesAdapter? = null
    /**
     * Set by the question adapter's focusListener to the field that last took focus, so
     * releaseInputListeners can hide the keyboard for it too.
     */
    private var remarkEditText: EditText? = null
    override fun getLayoutId(): Int = R.layout.popwindow_reply_and_registration


    override fun setupViews() {
        if (type == 1){
            contentView.findViewById<TextView>(R.id.tv_top_title).setText("意向调研回复")
            contentView.findViewById<TextView>(R.id.tv_org_title).setText("回复结果")
            contentView.findViewById<TextView>(R.id.tv_org).let {
                it.buildSpannableString {
                    addText(title) {
                        // Green for "有意向", red for every other title.
                        setColor(if (title == "有意向") "#21AE24" else "#FA4C4C")
                    }
                }
            }
            contentView.findViewById<TextView>(R.id.tv_sure).setText("确定")
            contentView.findViewById<ConstraintLayout>(R.id.cl_remark).setVisibility(View.VISIBLE)

            val tv_add_common_phrases = contentView.findViewById<BLTextView>(R.id.tv_add_common_phrases)

            // Only checks the remark and forwards it to onPhraseAdded. The phrase list itself
            // changes only when the host later calls addCommonPhrase.
            tv_add_common_phrases.singleClick {
                if(contentView.findViewById<CountEditText>(R.id.et_remark).text.isEmpty()){
                    ToastUtils.showToast("请填写备注内容后再添加")
                    return@singleClick
                }else{
                    // Uses exact string equality against the phrase titles, so "abc " and "abc"
                    // count as different phrases.
                    if(commonPhrasesAdapter?.list?.any { it.title == contentView.findViewById<CountEditText>(R.id.et_remark).text } == true){
                        ToastUtils.showToast("该常用语已存在，无需重复添加")
                        return@singleClick
                    }
                }
                onPhraseAdded?.invoke(contentView.findViewById<CountEditText>(R.id.et_remark).text)
            }

        } else {
            // In any mode other than 1, the title is shown as plain text and the remark section
            // stays hidden.
            contentView.findViewById<TextView>(R.id.tv_org).setText(title)
            contentView.findViewById<ConstraintLayout>(R.id.cl_remark).setVisibility(View.GONE)

        }

        contentView.findViewById<BLEditText>(R.id.bet_phone).filters = arrayOf(PhoneNumberInputFilter())
        // Each watcher shows "length/max", so typing 3 characters into the name field displays
        // "3/10". The watcher only displays the maximum and does not enforce it.
        bindCounter(contentView.findViewById<BLEditText>(R.id.bet_name),
            contentView.findViewById<TextView>(R.id.tv_name_count), 10)
        bindCounter(contentView.findViewById<BLEditText>(R.id.bet_job),
            contentView.findViewById<TextView>(R.id.tv_job_count), 10)
        bindCounter(contentView.findViewById<BLEditText>(R.id.bet_phone),
            contentView.findViewById<TextView>(R.id.tv_phone_count), 20)
        bindCounter(contentView.findViewById<BLEditText>(R.id.bet_email),
            contentView.findViewById<TextView>(R.id.tv_email_count), 50)

        examineInfo?.let {
            if (it.questions.isNullOrEmpty()) {
                contentView.findViewById<RecyclerView>(R.id.rcv).setVisibility(View.GONE)
            }else{
                // No questions are shown here, which keeps questionsAdapter null and skips answer
                // validation on confirm.
                if (type==1&&title=="无意向"){
                    contentView.findViewById<RecyclerView>(R.id.rcv).setVisibility(View.GONE)
                }else{
                    // The adapter gets a mutable copy of the questions. The confirm handler later
                    // reads questionsAdapter.list for answers, not examineInfo.questions.
                    val questions = it.questions!!.toMutableList()
                    questionsAdapter = ReplyProjectQuestionsAdapter(questions, null,
                        if (type==1){
                            "请完整填写后再确定回复"
                        }else{
                            null
                        },
                        focusListener = {remarkEditText = it })
                    contentView.findViewById<RecyclerView>(R.id.rcv).apply {
                        layoutManager = LinearLayoutManager(this@ReplyAndRegistrationDialogFragment.context)
                        adapter = questionsAdapter
                    }
                }
            }

            // With no contacts, a tip replaces the chip area. Tapping the tip closes the dialog
            // without submitting and calls onFinish.
            if (it.studysiteContracts.isNullOrEmpty()) {
                contentView.findViewById<FluidLayout>(R.id.fl).setVisibility(View.GONE)
                contentView.findViewById<TextView>(R.id.tv_contact_tip).setVisibility(View.VISIBLE)
                contentView.findViewById<TextView>(R.id.tv_contact_tip).singleClick {
                    releaseInputListeners()
                    dismiss()
                    onFinish?.invoke()
                }
            } else {
                contentView.findViewById<TextView>(R.id.tv_contact_tip).setVisibility(View.GONE)
                contentView.findViewById<FluidLayout>(R.id.fl).setVisibility(View.VISIBLE)
                showContacts(it.studysiteContracts!!)
            }
            // The contact inputs are hidden for "无意向", which matches the contact checks being
            // skipped at confirm for every type-1 title except "有意向".
            if (type == 1){
                contentView.findViewById<ConstraintLayout>(R.id.cl_contact_content)
                    .setVisibility(
                        if (title == "无意向"){
                            View.GONE
                        }else{
                            View.VISIBLE
                        }
                    )
                contentView.findViewById<RecyclerView>(R.id.rcv_common_phrases).let { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    // The first callback appends the chosen phrase to the current remark and moves
                    // the cursor to the end, so further typing continues after it. The second only
                    // forwards the phrase to onPhraseDeleted.
                    commonPhrasesAdapter = CommonPhrasesAdapter(ArrayList(), { content ->
                        contentView.findViewById<CountEditText>(R.id.et_remark)
                            .setText1(contentView.findViewById<CountEditText>(R.id.et_remark)
                            .text + content)
                        contentView.findViewById<CountEditText>(R.id.et_remark)
                            .editText
                            .setSelection(contentView.findViewById<CountEditText>(R.id.et_remark).text.length)
                    }, onDeleteClick = { content ->
                        onPhraseDeleted?.invoke(content)
                    }).apply { setEmptyLayoutId(null) }

                    // The adapter always starts with its own empty ArrayList. Saved phrases are
                    // loaded only when present, so addCommonPhrase can insert into it either way.
                    if (!it.commonPhrases.isNullOrEmpty()){
                        commonPhrasesAdapter?.setSource(it.commonPhrases!!.toMutableList())
                    }
                    recyclerView.adapter = commonPhrasesAdapter
                }
            }

        }
        // Cancel never calls onSubmit. onDismiss still runs onDiss.
        contentView.findViewById<BLLinearLayout>(R.id.bcl_cancle).singleClick {
            releaseInputListeners()
            dismiss()
        }
        contentView.findViewById<BLLinearLayout>(R.id.bcl_sure).singleClick {
            // Clears every error tip first, so after this press only the first failing field's tip
            // is visible.
            contentView.findViewById<TextView>(R.id.tv_name_tip).setVisibility(View.GONE)
            contentView.findViewById<TextView>(R.id.tv_job_tip).setVisibility(View.GONE)
            contentView.findViewById<TextView>(R.id.tv_phone_tip).setVisibility(View.GONE)
            contentView.findViewById<TextView>(R.id.tv_email_tip).setVisibility(View.GONE)
            // Every question is marked before returning, so all unanswered rows are highlighted at
            // once. isShow is true for a null or empty answer and null otherwise, and
            // notifyDataSetChanged redraws every row.
            questionsAdapter?.let { it ->
                var hasError = false
                it.list.forEach {
                    if (it.answer.isNullOrEmpty()) {
                        it.isShow = true
                        hasError = true
                    }else{
                        it.isShow = null
                    }
                }
                it.notifyDataSetChanged()

                if (hasError) {
                    ToastUtils.showToast(if (type == 1){"请完整填写后再确定回复"}else{"请完整填写后再提交报名"})
                    return@singleClick
                }
            }
            // Contact fields are required unless type is 1 and the title differs from "有意向". For
            // example, type null is checked and type 1 with "无意向" is skipped. The checks run in
            // order (name, job, empty phone, misplaced dash), and the first failure stops the
            // submit.
            if (type != 1 || title == "有意向"){
                if (contentView.findViewById<BLEditText>(R.id.bet_name).text.toString().trim().isEmpty()){
                    ToastUtils.showToast("请输入联系人姓名")
                    contentView.findViewById<TextView>(R.id.tv_name_tip).setVisibility(View.VISIBLE)
                    return@singleClick
                }
                if (contentView.findViewById<BLEditText>(R.id.bet_job).text.toString().trim().isEmpty()){
                    ToastUtils.showToast("请输入联系人职务")
                    contentView.findViewById<TextView>(R.id.tv_job_tip).setVisibility(View.VISIBLE)
                    return@singleClick
                }
                if (contentView.findViewById<BLEditText>(R.id.bet_phone).text.toString().trim().isEmpty()) {
                    ToastUtils.showToast("请输入电话")
                    contentView.findViewById<TextView>(R.id.tv_phone_tip).setText("请输入电话")
                    contentView.findViewById<TextView>(R.id.tv_phone_tip).setVisibility(View.VISIBLE)
                    return@singleClick
                }

                // A non-empty phone can still fail here. The same tip view is reused, so its text
                // is set before showing it.
                if (PhoneNumberInputFilter.hasMisplacedDash(contentView.findViewById<BLEditText>(R.id.bet_phone).text.toString().trim())) {
                    ToastUtils.showToast("请输入正确的电话号码")
                    contentView.findViewById<TextView>(R.id.tv_phone_tip).setText("请输入正确的电话号码")
                    contentView.findViewById<TextView>(R.id.tv_phone_tip).setVisibility(View.VISIBLE)
                    return@singleClick
                }
            }
            // Runs in every mode, but only when the email is non-blank, so an empty email passes.
            if (!TextUtils.isEmpty(contentView.findViewById<BLEditText>(R.id.bet_email).text.toString().trim()) && !InputValidators.isEmail(contentView.findViewById<BLEditText>(R.id.bet_email).text.toString().trim())) {
                ToastUtils.showToast("请输入正确的联系人邮箱")
                contentView.findViewById<TextView>(R.id.tv_email_tip).setVisibility(View.VISIBLE)
                return@singleClick
            }
            // The dialog is dismissed before onSubmit, and the input values are read from
            // contentView afterwards.
            releaseInputListeners()
            dismiss()
            // The remark text is passed even outside type 1, where the remark section is hidden.
            onSubmit?.invoke(
                questionsAdapter?.list,
                ContactsBean(
                    null,
                    contentView.findViewById<BLEditText>(R.id.bet_email).text.toString()
                        .trim(),
                    "",
                    false,
                    name = contentView.findViewById<BLEditText>(R.id.bet_name).text.toString()
                        .trim(),
                    jobTitle = contentView.findViewById<BLEditText>(R.id.bet_job).text.toString()
                        .trim(),
                    phoneNumber = contentView.findViewById<BLEditText>(R.id.bet_phone).text.toString()
                        .trim().replace(" ",""),
                    sortOrder = 1
                ),
                contentView.findViewById<CountEditText>(R.id.et_remark).text
            )



        }
    }

    /**
     * Overwrites all four inputs with the chosen contact. Their text watchers then refresh the
     * counters.
     */
    private fun fillContactFields(bean: ContactsBean, view: View) {
        contentView.findViewById<BLEditText>(R.id.bet_name).setText(bean.name)
        contentView.findViewById<BLEditText>(R.id.bet_job).setText(bean.jobTitle)
        contentView.findViewById<BLEditText>(R.id.bet_phone).setText(bean.phoneNumber)
        contentView.findViewById<BLEditText>(R.id.bet_email).setText(bean.email)

    }

    /**
     * Clears the chip area first, so each call replaces the chips instead of appending to them.
     */
    private fun showContacts(list: List<ContactsBean>) {
        contentView.findViewById<FluidLayout>(R.id.fl).removeAllViews()
        for (bean in list) {
            // Inflated without a parent, so the layout params are supplied at addView below.
            val view = LayoutInflater.from(ownerFragment.requireContext()).inflate(
                R.layout.item_fl_text,
                null
            )
            // The item layout has two text views, and only btv_item_5 is used for contact chips.
            view.findViewById<BLTextView>(R.id.btv_item).setVisibility(View.GONE)
            view.findViewById<BLTextView>(R.id.btv_item_5).setVisibility(View.VISIBLE)
            // Each chip reads as "name(jobTitle)".
            view.findViewById<BLTextView>(R.id.btv_item_5).text =
                "${bean.name}(${bean.jobTitle})"

            view.findViewById<BLTextView>(R.id.btv_item_5).setOnClickListener { v ->

                fillContactFields(bean, v)

            }
            val layoutParams = FluidLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The margin values are pixels, giving an 8 px gap to the right of each chip.
                setMargins(0, 0, 8, 0)
            }
            contentView.findViewById<FluidLayout>(R.id.fl).addView(view, layoutParams)
        }

    }

    /**
     * 添加联系人
     */
    fun addContact(contactsBean: ContactsBean) {
        // Replaces the stored and displayed contacts with a one-element list instead of adding to
        // them. Nothing happens when examineInfo is null.
        examineInfo?.let {
            contentView.findViewById<TextView>(R.id.tv_contact_tip).setVisibility(View.GONE)
            contentView.findViewById<FluidLayout>(R.id.fl).setVisibility(View.VISIBLE)
            val arrayList = ArrayList<ContactsBean>()
            arrayList.add(contactsBean)
            examineInfo?.studysiteContracts = arrayList
            showContacts(arrayList)
        }

    }

    /**
     * A null argument leaves everything unchanged. An empty list still hides the tip and shows an
     * empty chip area, unlike setupViews. The chips are shown even when examineInfo is null and
     * cannot store them.
     */
    fun setContacts(contacts: List<ContactsBean>?) {
        contacts?.let {
            contentView.findViewById<TextView>(R.id.tv_contact_tip).setVisibility(View.GONE)
            contentView.findViewById<FluidLayout>(R.id.fl).setVisibility(View.VISIBLE)
            examineInfo?.studysiteContracts = it
            showContacts(it)
        }
    }

    override fun isCancelable(): Boolean {
        return false
    }

    private fun bindCounter(editText: EditText, countView: TextView, maxLength: Int) {
        editText.addTextChangedListener(TextCountWatcher(countView, editText, maxLength))
    }

    /**
     * Only hides the soft keyboard for the fragment, the last focused question field and each
     * input, and the text watchers stay attached. Button exits call it before dismiss, and
     * onDismiss calls it again.
     */
    private fun releaseInputListeners() {
        KeyboardUtils.hideFragmentKeyboard(this)
        remarkEditText?.let { KeyboardUtils.hideKeyboard(it) }

        contentView.findViewById<BLEditText>(R.id.bet_name).let { KeyboardUtils.hideKeyboard(it) }
        contentView.findViewById<BLEditText>(R.id.bet_job).let { KeyboardUtils.hideKeyboard(it) }
        contentView.findViewById<BLEditText>(R.id.bet_phone).let { KeyboardUtils.hideKeyboard(it) }
        contentView.findViewById<BLEditText>(R.id.bet_email).let { KeyboardUtils.hideKeyboard(it) }
        contentView.findViewById<CountEditText>(R.id.et_remark).editText.let { KeyboardUtils.hideKeyboard(it) }
    }

    /**
     * onDiss runs before the superclass handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        releaseInputListeners()
        onDiss.invoke()
        super.onDismiss(dialog)
    }

    private class TextCountWatcher(
        private val countView: TextView,
        private val editText: EditText,
        private val maxLength: Int
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Reads the field directly instead of s, which gives the same text after a change.
            val length = editText.text.toString().length
            countView.text = "$length/$maxLength"
        }
    }

    /**
     * Newest phrases go first, and the list is capped at five. For example, [a,b,c,d,e] plus f
     * becomes [f,a,b,c,d]. The drop happens only at exactly five, so a longer initial list keeps
     * growing.
     */
    fun addCommonPhrase(commonPhrases: CommonPhrases) {
        if(commonPhrasesAdapter?.list?.size == 5){
            commonPhrasesAdapter?.list?.removeAt(commonPhrasesAdapter?.list?.size!! - 1)
        }
        commonPhrasesAdapter?.list?.add(0, commonPhrases)
        commonPhrasesAdapter?.notifyDataSetChanged()
    }

    /**
     * Removes by CommonPhrases equality and does nothing if the phrase is absent or the adapter is
     * null.
     */
    fun removeCommonPhrase(commonPhrases: CommonPhrases) {
        commonPhrasesAdapter?.list?.remove(commonPhrases)
        commonPhrasesAdapter?.notifyDataSetChanged()
    }


}
