/*
 * Edits one project's intention-survey requirements: two numeric site fields, several free-text
 * requirements, up to ten custom questions, and a contact name and phone. initData reads the
 * project id, builds the question list, registers observers and click actions, then asks the view
 * model for the questionnaire. The load observer stores the bean, fills every view from it and
 * binds the back handler and text watchers once per view. All user edits set the shared edited
 * flag, which handleExit reads to choose between leaving and offering to save. Saving writes the
 * views back into the loaded bean, sends it, and on success runs a survey check whose result picks
 * the navigation target.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.util2.KeyboardUtils as Helper
import app.popup.TipsPopup
import app.popup2.PhoneNumberInputFilter
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.NavigationUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyQuestionnaireBean
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.click
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.common.onTextChanged
import com.sollanix.lylib.view.CountEditText
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText

class EditIntentionSurveyRequirementFragment :
    BaseLoadFragment<MyProjectViewModel>() {

    /**
     * Read from the fragment arguments under that exact key; while it is null, loadProjectData
     * sends no request.
     */
    private var projectId: String? = null
    /**
     * Last bean delivered by the load observer. submitQuestionnaire edits and sends this same
     * object, so bean fields this page never touches keep their loaded values.
     */
    private var questionnaire: IntentionSurveyQuestionnaireBean? = null
    /**
     * Created on the first tap of the help title or icon and then reused, so later taps only
     * toggle it.
     */
    private var tipPopup: TipsPopup? = null
    /**
     * Assigned in setupRecyclerView, which initData runs before any observer or click handler can
     * read it.
     */
    private lateinit var recoverContentAdapter: EditProjectInformationCriteriaAdapter
    /**
     * Set by every watcher, question add, delete or text change; the load observer restores it
     * after a refill so restoring data alone never counts as an edit.
     */
    private var edited = false
    /**
     * Reset in initData because each new view needs its own back callback and watchers; the load
     * observer sets it after the first bindViews call.
     */
    private var viewsBound = false

    override fun getLayoutId(): Int = R.layout.fragment_edit_intention_survey_requirement

    override fun initViewModel(): MyProjectViewModel =
        ViewModelProvider(this).get(MyProjectViewModel::class.java)

    override val targetViewId: Int? get() = R.id.nscrl

    /**
     * The order matters: the phone filter is installed before any text is restored, and the
     * adapter exists before observers or clicks can fire.
     */
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "意向调研需求"
        projectId = arguments?.getString("BUNDLE_KEY_PEOJECT_ID")
        viewsBound = false

        // Assigning the array replaces any filters the layout declared, leaving only the phone
        // filter.
        findViewById<BLEditText>(R.id.bet_project_contact_phone).filters = arrayOf<InputFilter>(
            PhoneNumberInputFilter()
        )

        setupRecyclerView()
        observeViewModel()
        bindActions()
        loadProjectData()
    }

    /**
     * Reloads the same questionnaire; the load observer then refills the views but keeps the
     * current edited value.
     */
    override fun loadData() {
        loadProjectData()
    }

    private fun loadProjectData() {
        projectId?.let { pid ->
            viewModel.getIntentionSurveyQuestionnaire(pid)
        }
    }

    /**
     * afterTextChanged fires for programmatic changes too, so once bound, any setText1 during a
     * reload marks the page edited until the observer restores the saved flag.
     */
    private fun watchEdits(et: CountEditText) {
        et.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                edited = true
            }
        })
    }

    /**
     * Runs once per view, after the first fill. The back callback is registered with
     * viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun bindViews() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Only react when this page is the one currently shown
                    if (NavigationUtils.NavigationHelper.isTopFragmentOfType(
                            activity!!,
                            EditIntentionSurveyRequirementFragment::class.java
                        )
                    ) {
                        // The keyboard is hidden first so it is not left open over the save dialog
                        // or the previous screen.
                        Helper.hideKeyboard(activity!!)
                        handleExit()

                    }
                }
            }
        )

        watchEdits(findViewById(R.id.et_pathogenic_requirement))
        watchEdits(findViewById(R.id.et_studysite_requirement))
        watchEdits(findViewById(R.id.et_ethics_requirement))
        watchEdits(findViewById(R.id.et_department_requirement))
        watchEdits(findViewById(R.id.et_pi_requirement))
        watchEdits(findViewById(R.id.et_project_experience))
        watchEdits(findViewById(R.id.et_device_requirement))
        watchEdits(findViewById(R.id.et_remark))

        // The counter shows the current length over 5; for example, typing "120" shows "3/5". The
        // 5 is only the displayed limit.
        findViewById<BLEditText>(R.id.bet_studysite_num).onTextChanged {
            edited = true
            findViewById<TextView>(R.id.tv_studysite_num_count).text =
                "${findViewById<BLEditText>(R.id.bet_studysite_num).text.toString().length}/5"
        }
        findViewById<BLEditText>(R.id.bet_sub_center_planned_grouping_num).onTextChanged {
            edited = true
            findViewById<TextView>(R.id.tv_sub_center_planned_grouping_num_count).text =
                "${findViewById<BLEditText>(R.id.bet_sub_center_planned_grouping_num).text.toString().length}/5"
        }

        // Same counter pattern with a displayed limit of 10; for example, a four-character name
        // shows "4/10".
        findViewById<BLEditText>(R.id.bet_project_contact_name).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                edited = true
                findViewById<TextView>(R.id.tv_project_contact_name_count).text =
                    "${findViewById<BLEditText>(R.id.bet_project_contact_name).text.toString().length}/10"
            }

        })
        // Counts every character the phone filter let through, so spaces count toward the 20 even
        // though submit removes them.
        findViewById<BLEditText>(R.id.bet_project_contact_phone).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                edited = true
                findViewById<TextView>(R.id.tv_project_contact_phone_count).text =
                    "${findViewById<BLEditText>(R.id.bet_project_contact_phone).text.toString().length}/20"
            }
        })
    }

    /**
     * Does nothing until a bean has loaded. Null numeric or contact values leave the existing
     * field text untouched, while the CountEditText fields are always passed the bean's value.
     */
    private fun restoreFromBean() {

        val q = questionnaire ?: return

        q.studysiteNum?.let {
            findViewById<BLEditText>(R.id.bet_studysite_num).setText(it.toString())
            findViewById<TextView>(R.id.tv_studysite_num_count).text =
                "${findViewById<BLEditText>(R.id.bet_studysite_num).text.toString().length}/5"
        }
        q.subCenterPlannedGroupingNum?.let {
            findViewById<BLEditText>(R.id.bet_sub_center_planned_grouping_num).setText(it.toString())
            findViewById<TextView>(R.id.tv_sub_center_planned_grouping_num_count).text =
                "${findViewById<BLEditText>(R.id.bet_sub_center_planned_grouping_num).text.toString().length}/5"
        }
        findViewById<CountEditText>(R.id.et_pathogenic_requirement).setText1(q.pathogenicRequirement)
        findViewById<CountEditText>(R.id.et_studysite_requirement).setText1(q.studysiteRequirement)
        findViewById<CountEditText>(R.id.et_ethics_requirement).setText1(q.ethicsRequirement)
        findViewById<CountEditText>(R.id.et_department_requirement).setText1(q.departmentRequirement)
        findViewById<CountEditText>(R.id.et_pi_requirement).setText1(q.piRequirement)
        // The list is replaced rather than merged; for example, three loaded questions give three
        // rows with the empty tip hidden.
        recoverContentAdapter.items.clear()
        q.questions?.let {
            recoverContentAdapter.items.addAll(it)
        }
        if (recoverContentAdapter.items.isEmpty()) {
            findViewById<RecyclerView>(R.id.rcv_need_recover_content).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_need_recover_content_tip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_need_recover_content_tip).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rcv_need_recover_content).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_need_recover_content_tip).visibility = View.GONE
            findViewById<TextView>(R.id.tv_need_recover_content_tip).visibility = View.GONE
        }
        // The limit of ten is kept only by hiding the add button; with exactly ten questions it is
        // hidden.
        findViewById<TextView>(R.id.tv_add_question).visibility =
            if (recoverContentAdapter.items.size >= 10) View.GONE else View.VISIBLE
        recoverContentAdapter.notifyDataSetChanged()

        findViewById<CountEditText>(R.id.et_project_experience).setText1(q.projectExpRequirement)
        findViewById<CountEditText>(R.id.et_device_requirement).setText1(q.deviceRequirement)
        findViewById<CountEditText>(R.id.et_remark).setText1(q.remark)

        q.projectContactName?.let {
            findViewById<BLEditText>(R.id.bet_project_contact_name).setText(it)
            findViewById<TextView>(R.id.tv_project_contact_name_count).text =
                "${findViewById<BLEditText>(R.id.bet_project_contact_name).text.toString().length}/10"
        }
        q.projectContactPhone?.let {
            findViewById<BLEditText>(R.id.bet_project_contact_phone).setText(it)
            findViewById<TextView>(R.id.tv_project_contact_phone_count).text =
                "${findViewById<BLEditText>(R.id.bet_project_contact_phone).text.toString().length}/20"
        }
    }

    private fun bindActions() {
        // The top back arrow and the system back both go through handleExit, so both get the
        // unsaved-changes check.
        findViewById<NavigatorArrow>(R.id.ibt_back).click { handleExit() }
        // Saving from the top-right button skips the edited check and always submits.
        findViewById<BLButton>(R.id.bt_right).click { submitQuestionnaire() }
        arrayOf<View>(
            findViewById<TextView>(R.id.tv_need_recover_content_title),
            findViewById<ImageView>(R.id.iv_need_recover_content_title)
        ).onClick {
            // The popup is built once; its dismiss listener resets the content background to
            // transparent.
            if (tipPopup == null) {
                tipPopup = TipsPopup(
                    requireContext(),
                    "添加后，机构回复有意向或主动报名项目时需填写您设置的自定义问题",
                    0,
                    false
                )
                tipPopup!!.setOnDismissListener {
                    findViewById<LinearLayout>(R.id.ll_content_bg)
                        .setBackgroundColor(resources.getColor(R.color.transparent))
                }
            }
            val tip = tipPopup ?: return@onClick
            // Each tap toggles the popup: it shows below the title when hidden and is dismissed
            // when showing.
            if (!tip.isShowing) {
                tip.showAsDropDown(
                    findViewById<TextView>(R.id.tv_need_recover_content_title),
                    0,
                    0
                )
            } else {
                tip.dismiss()
            }
        }

        // Adds a blank question row; blank rows are dropped on save. With nine rows, adding a
        // tenth hides this button.
        findViewById<TextView>(R.id.tv_add_question).click {
            edited = true
            if (findViewById<RecyclerView>(R.id.rcv_need_recover_content).visibility == View.GONE) {
                findViewById<RecyclerView>(R.id.rcv_need_recover_content).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_need_recover_content_tip).visibility =
                    View.GONE
                findViewById<TextView>(R.id.tv_need_recover_content_tip).visibility =
                    View.GONE
            }
            recoverContentAdapter.items.add(QuestionAndAnswer(question = ""))
            findViewById<TextView>(R.id.tv_add_question).visibility =
                if (recoverContentAdapter.items.size >= 10) View.GONE else View.VISIBLE
            recoverContentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * canDeleteLast lets the list shrink to zero. The delete listener shows the add button again
     * and, when no items remain, swaps the list for the empty tip.
     */
    private fun setupRecyclerView() {
        recoverContentAdapter = EditProjectInformationCriteriaAdapter(
            ArrayList(),
            canDeleteLast = true, hint = "请填写机构需回复的问题",
            onDeleteListener = {
                edited = true
                if (findViewById<TextView>(R.id.tv_add_question).visibility == View.GONE) {
                    findViewById<TextView>(R.id.tv_add_question).visibility =
                        View.VISIBLE
                }
                if (recoverContentAdapter.items.isEmpty()) {
                    findViewById<RecyclerView>(R.id.rcv_need_recover_content).visibility =
                        View.GONE
                    findViewById<ImageView>(R.id.iv_need_recover_content_tip).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_need_recover_content_tip).visibility =
                        View.VISIBLE
                }
            },
            onTextChangedListener = { edited = true }
        ).apply { setEmptyLayoutId(null) }
        findViewById<RecyclerView>(R.id.rcv_need_recover_content).layoutManager =
            LinearLayoutManager(requireContext())
        findViewById<RecyclerView>(R.id.rcv_need_recover_content).adapter =
            recoverContentAdapter
    }

    /**
     * An unchanged page is popped at once. Otherwise the dialog offers save, which submits and
     * leaves only after the save succeeds through the observers, or exit, which pops without
     * saving.
     */
    private fun handleExit() {
        if (!edited) {
            findNavController().popBackStack()
            return
        }
        DialogHelper.showFullConfirm(
            context = requireContext(),
            title = "是否保存？",
            message = "您正在退出本页，是否保存本次修改内容？",
            confirmText = "保存",
            cancelText = "直接退出",
            confirmTextColor = Color.parseColor("#E0701B"),
            cancelTextColor = Color.parseColor("#666666"),
            leftConfirm = true,
            onConfirm = {
                submitQuestionnaire()
            },
            onCancel = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Validation runs before the loading dialog is shown, so the early return leaves no dialog to
     * dismiss.
     */
    private fun submitQuestionnaire() {
        if (PhoneNumberInputFilter.hasMisplacedDash(
                findViewById<BLEditText>(R.id.bet_project_contact_phone).text.toString().trim()
            )
        ) {
            ToastUtils.showToast("请输入正确的电话号码")
            return
        }


        // Save only proceeds after the questionnaire has loaded, since the back handler, text
        // watchers and filled fields are all set up in the load observer; a tap before then is
        // ignored.
        val q = questionnaire ?: return
        // The loading dialog stays up until DialogHelper.dismiss runs in the update callback or in
        // one of the result observers.
        DialogHelper.showSubmitTip(requireContext(), "保存中...")
        q.projectId = projectId!!
        // An empty field is stored as null rather than 0, so clearing a number removes it from the
        // bean.
        if (findViewById<BLEditText>(R.id.bet_studysite_num).text.toString().isNotEmpty()) {
            q.studysiteNum =
                findViewById<BLEditText>(R.id.bet_studysite_num).text.toString().toInt()
        } else {
            q.studysiteNum = null
        }
        if (findViewById<BLEditText>(R.id.bet_sub_center_planned_grouping_num).text.toString()
                .isNotEmpty()
        ) {
            q.subCenterPlannedGroupingNum =
                findViewById<BLEditText>(R.id.bet_sub_center_planned_grouping_num).text.toString()
                    .toInt()
        } else {
            q.subCenterPlannedGroupingNum = null
        }

        // Trimmed text is stored even when empty, so a blank field is sent as an empty string, not
        // null.
        q.pathogenicRequirement =
            findViewById<CountEditText>(R.id.et_pathogenic_requirement).text.trim().toString()
        q.studysiteRequirement =
            findViewById<CountEditText>(R.id.et_studysite_requirement).text.trim().toString()
        q.ethicsRequirement =
            findViewById<CountEditText>(R.id.et_ethics_requirement).text.trim().toString()
        q.departmentRequirement =
            findViewById<CountEditText>(R.id.et_department_requirement).text.trim().toString()
        q.piRequirement =
            findViewById<CountEditText>(R.id.et_pi_requirement).text.trim().toString()
        q.projectExpRequirement =
            findViewById<CountEditText>(R.id.et_project_experience).text.trim().toString()
        q.deviceRequirement =
            findViewById<CountEditText>(R.id.et_device_requirement).text.trim().toString()
        q.remark =
            findViewById<CountEditText>(R.id.et_remark).text.trim().toString()

        val list = mutableListOf<QuestionAndAnswer>()


        // Keep only filled-in questions and number them from 1
        var index = 1
        // The numbers are written onto the adapter's own objects. For example, questions "A", "",
        // "B" are saved as A with order 1 and B with order 2, and the blank one is dropped.
        recoverContentAdapter.items.filterIsInstance<QuestionAndAnswer>().forEach {

            if (it.question != null && it.question!!.isNotEmpty()) {
                it.orderNumber = index++
                list.add(it)
            }

        }
        q.questions = list

        q.projectContactName =
            findViewById<BLEditText>(R.id.bet_project_contact_name).text.toString().trim()

        // Spaces inside the number are also removed; for example, "12 34" is sent as "1234".
        q.projectContactPhone = findViewById<BLEditText>(R.id.bet_project_contact_phone).text
            .toString().trim().replace(" ", "")

        // The lambda closes the loading dialog and toasts the string it receives. A successful
        // save continues in the updateQuestionnaireResult observer.
        viewModel.updateIntentionSurveyQuestionnaire(q) {
            DialogHelper.dismiss()
            ToastUtils.showToast(it)
        }
    }

    private fun observeViewModel() {
        // Delivers each loaded questionnaire. The first delivery fills the fields and binds the
        // views, and later reloads only refill them.
        viewModel.intentionSurveyQuestionnaire.observe(viewLifecycleOwner) { bean ->
            questionnaire = bean
            val wasEdited = edited
            restoreFromBean()
            // Runs after restoreFromBean so the first filling of the fields happens before any
            // watcher exists and does not mark the page as edited. The observer can fire again on
            // reload; views are bound once per view and the edited flag is kept across the refill.
            if (!viewsBound) {
                bindViews()
                viewsBound = true
            }
            edited = wasEdited
            // Tells the base class's loading state view to show its success state once the fields
            // are filled.
            loadingStateView?.showSuccess()
        }
        // On success, the save goes on to a survey check for the current user. On failure, the
        // loading dialog closes and each message present in the result's data is shown as a
        // prompt.
        viewModel.updateQuestionnaireResult.observe(viewLifecycleOwner) { data ->
            if (data.success == true) {
                // The user id comes from the user info JSON cached in SharedPrefs under
                // "userInfo".
                val userInfoBean = JsonUtils.fromJson(
                    SharedPrefs.instance.getStringOrInt("userInfo"),
                    UserInfoBean::class.java
                )

                // The lambda closes the dialog and toasts its message; the result itself arrives
                // in the intentionSurveyCheck observer.
                viewModel.checkIntentionSurvey(userInfoBean?.id!!, projectId!!) {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it)
                }
            } else {

                DialogHelper.dismiss()

                // The two messages are checked independently, so both prompts can appear when both
                // are set.
                data.data?.let {
                    it.intentionStatusOpen?.let { message ->
                        DialogHelper.showPrompt(
                            requireContext(),
                            title = "提示",
                            message = message,
                            contentColor = Color.parseColor("#666666")
                        )
                    }
                    it.intentionSurveyRecord?.let { message ->
                        DialogHelper.showPrompt(
                            requireContext(),
                            title = "提示",
                            message = message,
                            contentColor = Color.parseColor("#666666")
                        )
                    }
                }

            }
        }

        // Last step of a successful save: it confirms the save and leaves this page for the
        // project manager screen.
        viewModel.intentionSurveyCheck.observe(viewLifecycleOwner) { data ->

            DialogHelper.dismiss()
            ToastUtils.showToast("保存成功")

            // The pop target depends on whether MyProjectFragment is in the back stack: if it is,
            // the stack pops to myProjectFragment, otherwise to mainFragment.
            if (NavigationUtils.NavigationHelper.containsFragment(
                    activity!!,
                    MyProjectFragment::class.java
                )
            ) {
                // The tab index is 1 only when projectPerfection is exactly 100; for example, 99
                // gives tab 0.
                val bundle = Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putInt(
                        "BUNDLE_KEY_TAB_INDEX",
                        if (data.projectPerfection == 100) 1 else 0
                    )
                }
                popAndNavigate(
                    popUpDestinationId = R.id.myProjectFragment,
                    navigationDestinationId = R.id.projectManagerFragment,
                    args = bundle
                )
            } else {
                // Same arguments as the other branch; only the destination popped back to differs.
                val bundle = Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putInt(
                        "BUNDLE_KEY_TAB_INDEX",
                        if (data.projectPerfection == 100) 1 else 0
                    )
                }
                popAndNavigate(
                    popUpDestinationId = R.id.mainFragment,
                    navigationDestinationId = R.id.projectManagerFragment,
                    args = bundle
                )
            }

        }
    }
}
