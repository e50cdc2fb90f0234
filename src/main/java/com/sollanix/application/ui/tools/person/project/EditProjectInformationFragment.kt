/*
 * Edits one project's information form. It reads a project id from the arguments, asks
 * MyProjectViewModel for the project and fills every field from the returned bean; on save it
 * writes the form back into that same bean and sends it through editProject. Single-choice rows
 * are grid RecyclerViews whose taps all go through onOptionSelected, which keeps the chosen label
 * in one String field per row, while criteria lists, profession tags and organisation picks keep
 * their state in adapters, a tag list and id fields. Edits set the dirty flag, but markDirty
 * ignores changes until fillForm has finished, so loading values does not count as an edit.
 * Leaving with unsaved edits asks whether to save, and a successful save posts a refresh event and
 * navigates to the project manager screen.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type as PickerType
import com.sollanix.application.R
import com.sollanix.application.bean.CriteriaItemBean
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.bean.MyProjectBaseItemBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.FluidLayout
import com.sollanix.application.view.popwin.SearchRecordPopupWindow
import com.sollanix.lylib.common.afterTextChanged
import com.sollanix.lylib.common.clickWithDelay
import com.sollanix.lylib.view.CountEditText
import com.noober.background.drawable.DrawableCreator
import app.util.dpToPx
import app.util.showToast
import kotlinx.android.synthetic.main.fragment_edit_project_information.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.NavigationUtils
import org.greenrobot.eventbus.EventBus
import app.popup.SearchCompanyOrgPopWindow
import app.util.CommonUtils
import app.file.DialogHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 编辑项目信息
 */
class EditProjectInformationFragment : BaseLoadFragment<MyProjectViewModel>() {

    /**
     * Read from the "BUNDLE_KEY_PEOJECT_ID" argument; while it is null, loadProjectInfo requests
     * nothing.
     */
    private var projectId: String? = null
    /**
     * The bean last delivered by the view model; validateAndSave writes the form values into this
     * same object and sends it, so a project must have arrived before saving.
     */
    private var projectInfo: MyProjectInfoBean? = null
    /**
     * Set by user actions, either directly or through markDirty; confirmExit reads it to decide
     * whether to offer saving before leaving. It is internal, so code elsewhere in the module can
     * set it too.
     */
    internal var dirty = false // 数据被修改过
    private lateinit var biddingProjectAdapter: EditProjectInformationStudyAdapter //是否竞争性项目
    private lateinit var studyTypeAdapter: EditProjectInformationStudyAdapter //试验类型
    private lateinit var studyPhaseAdapter: EditProjectInformationStudyAdapter //试验期分
    private lateinit var inclusionCriteriaAdapter: EditProjectInformationCriteriaAdapter // 纳入排除标准——入选标准
    private lateinit var exclusionCriteriaAdapter: EditProjectInformationCriteriaAdapter //纳入排除标准 -- 排除标准
    private lateinit var sponsorAdapter: EditProjectInformationStudyAdapter //是否有申办方
    private lateinit var croAdapter: EditProjectInformationStudyAdapter //是否有CRO
    private lateinit var teamLeaderUnitAdapter: EditProjectInformationStudyAdapter //是否有组长单位
    private lateinit var teamLeaderUnitPiAdapter: EditProjectInformationStudyAdapter //是否有组长单位Pi
    private lateinit var subjectsAdapter: EditProjectInformationStudyAdapter //是否为健康受试者

    /**
     * Holds the start date between the two picker steps: empty means the next pick is a start
     * date, non-empty means it is the end date. This is not the value that gets saved; the saved
     * range is parsed from the text of btv_expected_study_date.
     */
    private var expectedStudyStartDate: String? = null //项目信息 -- 期望项目开始日期
    /**
     * These choice fields hold the selected option label itself, such as "已有", not an index;
     * validateAndSave compares them with element 0 or 1 of the matching options list, and null
     * means no option has been applied yet.
     */
    private var competitiveBidding: String? = null //项目信息-是否竞争性项目
    private var studyPhase: String? = null //项目信息-试验期分
    private var sponsorChoice: String? = null //项目信息-是否有申办方
    private var croChoice: String? = null //项目信息-是否有cro
    private var teamLeaderUnitChoice: String? = null //申办方组长单位-是否有组长单位
    private var teamLeaderUnitPiChoice: String? = null //申办方组长单位-是否有组长单位Pi
    private var healthySubjectsChoice: String? = null //受试者信息-是否为健康受试者
    /**
     * Ids returned by the organisation search popup together with the picked name; each is saved
     * only when its row's choice is option 0.
     */
    private var croId: String? = null
    private var sponsorId: String? = null
    private var teamLeaderUnitId: String? = null
    private val competitiveBiddingOptions = listOf("是", "否") //是否竞争性项目
    private val studyPhaseOptions = listOf("I期", "Ⅱ期", "Ⅲ期", "Ⅳ期", "其它") //试验期分

    /**
     * Entries carry types 1 to 5 in list order, so studyType - 1 is the adapter index of the
     * selected type; for example, type 3 selects index 2.
     */
    private val studyTypeItems: MutableList<MyProjectBaseItemBean> = mutableListOf() //试验类型列表
    /**
     * Current study type code, starting at 1; fillForm maps a null or 0 type from the server to 1.
     * Types 1 and 2 are the only ones that show the filing profession section.
     */
    private var studyType:Int = 1//试验类型
    /**
     * Selected filing profession tags; the search popup receives them through setResults and
     * removeRecord, and save sends only their names.
     */
    internal val filingProfessions = arrayListOf<HotRecordBean>()

    /**
     * Reused buffer for the gender codes written at save: "1" for the man box, "2" for the woman
     * box.
     */
    private val subjectGenders = arrayListOf<String>() //性别列表
    private val sponsorOptions = listOf("已有", "暂无") //是否有申办方
    private val croOptions = listOf("已有", "暂无") //是否有CRO
    private val teamLeaderUnitOptions = listOf("已有", "暂无") //是否有组长单位
    private val teamLeaderUnitPiOptions = listOf("已有", "暂无") //是否有组长单位Pi
    private val healthySubjectOptions = listOf("健康人", "患者") //是否为健康受试者
    /**
     * True until fillForm completes; while it is true, markDirty does nothing, so options applied
     * while filling the form are not treated as edits.
     */
    private var firstLoad = true

    /**
     * Bounds are set once because setCompoundDrawables draws with the drawable's existing bounds;
     * this one drawable is shared by every profession tag.
     */
    private val closeIcon by lazy {
        val drawable =
            resources.getDrawable(R.drawable.ic_x)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        drawable
    }

    /**
     * Created on first use with the study type adapter's selected index at that moment, so it must
     * not be touched before initStudyTypeRecycler has run; its mode is reset to studyType - 1 each
     * time before it is shown.
     */
    private val searchRecordPopup: SearchRecordPopupWindow by lazy {
        SearchRecordPopupWindow(this, studyTypeAdapter.selectedIndex, HotRecordsUpdater(this))
    }

    /**
     * Rounded 5dp background drawable shared by all tag views.
     */
    private val professionBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(requireContext().dpToPx(5f).toFloat())
            .setSolidColor(Color.parseColor("#FDF7F3"))
            .build()
    }

    override fun getLayoutId(): Int = R.layout.fragment_edit_project_information

    /**
     * Order matters here: listeners and observers are bound and every adapter is created before
     * the project is requested, because fillForm calls setSelectedIndex on these adapters and
     * refreshProfessionTags may create the search popup from studyTypeAdapter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        tv_title.text = "项目信息"

        // 从Bundle中获取项目ID
        projectId = arguments?.getString("BUNDLE_KEY_PEOJECT_ID")
        // 初始化视图和数据
        bindClickListeners()

        observeViewModel()

        initBiddingRecycler()
        initStudyTypeRecycler()
        initStudyPhaseRecycler()
        initInclusionRecycler()
        initExclusionRecycler()
        initSponsorRecycler()
        initCroRecycler()
        initTeamLeaderUnitRecycler()
        initTeamLeaderUnitPiRecycler()
        initSubjectsRecycler()

        loadProjectInfo()
    }

    override fun initViewModel(): MyProjectViewModel =
        ViewModelProvider(this)[MyProjectViewModel::class.java]

    override val targetViewId: Int? get() {
        return R.id.nscrl
    }

    /**
     * Requests the project again by the same path used at start.
     */
    override fun loadData() {
        loadProjectInfo()
    }
    // 处理 "是否竞争性研究项目" RecyclerView
    private fun initBiddingRecycler() {
        // Each tap forwards its index with row code 4 to onOptionSelected, which stores the label
        // and updates this adapter's selection.
        biddingProjectAdapter = EditProjectInformationStudyAdapter(mutableListOf(), requireContext(), 12) { index ->
            onOptionSelected(index, 4, competitiveBiddingOptions)
        }
        biddingProjectAdapter.setData(competitiveBiddingOptions)
        rcv_bidding_project.layoutManager = GridLayoutManager(requireContext(), 4)
        rcv_bidding_project.adapter = biddingProjectAdapter
    }

    // 处理 "试验类型" RecyclerView
    private fun initStudyTypeRecycler() {
        studyTypeItems.add(MyProjectBaseItemBean("药物", type = 1))
        studyTypeItems.add(MyProjectBaseItemBean("器械", type = 2))
        studyTypeItems.add(MyProjectBaseItemBean("体细胞", type = 3))
        studyTypeItems.add(MyProjectBaseItemBean("干细胞", type = 4))
        studyTypeItems.add(MyProjectBaseItemBean("特医", type = 5))

        // Tapping a different type marks the form dirty, switches studyType and calls
        // refreshProfessionTags(true), which drops the tags chosen under the previous type;
        // tapping the current type does nothing. Items are only built with a type, so info.type is
        // asserted non-null.
        studyTypeAdapter = EditProjectInformationStudyAdapter(mutableListOf(), requireContext()) { index ->
            val info = studyTypeAdapter.items?.get(index) as MyProjectBaseItemBean
            if (studyType != info.type) {
                dirty = true
                studyType = info.type!!
                refreshProfessionTags(true)
                studyTypeAdapter.setSelectedIndex(index)
            }
        }
        studyTypeAdapter.updateItems(0, studyTypeItems)
        // One grid column per type, so all five types sit in one row.
        rcv_study_type.layoutManager = GridLayoutManager(requireContext(), studyTypeItems.size)
        rcv_study_type.adapter = studyTypeAdapter
    }

    // 处理 "试验期分" RecyclerView
    private fun initStudyPhaseRecycler() {
        studyPhaseAdapter = EditProjectInformationStudyAdapter(mutableListOf(), requireContext()) { index ->
            onOptionSelected(index, 5, studyPhaseOptions)
        }
        studyPhaseAdapter.setData(studyPhaseOptions)
        rcv_study_phase.layoutManager = GridLayoutManager(requireContext(), studyPhaseOptions.size)
        rcv_study_phase.adapter = studyPhaseAdapter
    }

    // 处理 "入选标准" RecyclerView
    private fun initInclusionRecycler() {
        // Deleting or editing a criterion sets dirty directly, without checking firstLoad.
        inclusionCriteriaAdapter = EditProjectInformationCriteriaAdapter(mutableListOf(), onDeleteListener = {
            dirty = true
        }, onTextChangedListener = {
            dirty = true
        })
        inclusionCriteriaAdapter.setEmptyLayoutId(null)
        rcv_inclusion_criteria_content.layoutManager = LinearLayoutManager(requireContext())
        rcv_inclusion_criteria_content.adapter = inclusionCriteriaAdapter
    }

    // 处理 "排除标准" RecyclerView
    private fun initExclusionRecycler() {
        exclusionCriteriaAdapter = EditProjectInformationCriteriaAdapter(mutableListOf(), onDeleteListener = {
            dirty = true
        }, onTextChangedListener = {
            dirty = true
        })
        exclusionCriteriaAdapter.setEmptyLayoutId(null)
        rcv_exclusion_criteria_content.layoutManager = LinearLayoutManager(requireContext())
        rcv_exclusion_criteria_content.adapter = exclusionCriteriaAdapter
    }

    // 处理 "申办方是否存在" RecyclerView
    private fun initSponsorRecycler() {
        // Row code 6. Picking option 0 ("已有") shows the sponsor name field and option 1 hides it.
        sponsorAdapter =
            EditProjectInformationStudyAdapter(mutableListOf(), requireContext(), 12) { index ->
                onOptionSelected(index, 6, sponsorOptions)
            }
        sponsorAdapter.setData(sponsorOptions)
        rg_sponsor.layoutManager =
            GridLayoutManager(requireContext(), 3)
        rg_sponsor.adapter = sponsorAdapter
    }

    // 处理 "cro是否存在" RecyclerView
    private fun initCroRecycler() {
        // The CRO row uses code 0, the team leader unit row 1, the PI row 2 and the healthy
        // subjects row 3; these codes only have meaning inside onOptionSelected.
        croAdapter = EditProjectInformationStudyAdapter(mutableListOf(), requireContext(), 12) { index ->
            onOptionSelected(index, 0, croOptions)
        }
        croAdapter.setData(croOptions)
        rg_cro.layoutManager = GridLayoutManager(requireContext(), 3)
        rg_cro.adapter = croAdapter
    }

    // 处理 "组长单位是否存在" RecyclerView
    private fun initTeamLeaderUnitRecycler() {
        teamLeaderUnitAdapter =
            EditProjectInformationStudyAdapter(mutableListOf(), requireContext(), 12) { index ->
                onOptionSelected(index, 1, teamLeaderUnitOptions)
            }
        teamLeaderUnitAdapter.setData(teamLeaderUnitOptions)
        rg_team_leader_unit.layoutManager =
            GridLayoutManager(requireContext(), 3)
        rg_team_leader_unit.adapter = teamLeaderUnitAdapter
    }

    // 处理 "组长单位Pi是否存在" RecyclerView
    private fun initTeamLeaderUnitPiRecycler() {
        teamLeaderUnitPiAdapter =
            EditProjectInformationStudyAdapter(mutableListOf(), requireContext(), 12) { index ->
                onOptionSelected(index, 2, teamLeaderUnitPiOptions)
            }
        teamLeaderUnitPiAdapter.setData(teamLeaderUnitPiOptions)
        rg_team_leader_unit_pi.layoutManager =
            GridLayoutManager(requireContext(), 3)
        rg_team_leader_unit_pi.adapter = teamLeaderUnitPiAdapter
    }

    // 处理 "是否为健康受试者" RecyclerView
    private fun initSubjectsRecycler() {
        subjectsAdapter =
            EditProjectInformationStudyAdapter(mutableListOf(), requireContext(), 12) { index ->
                onOptionSelected(index, 3, healthySubjectOptions)
            }
        subjectsAdapter.setData(healthySubjectOptions)
        rg_is_healthy_subjects.layoutManager =
            GridLayoutManager(requireContext(), 3)
        rg_is_healthy_subjects.adapter = subjectsAdapter
    }

    // 处理点击事件
    private fun bindClickListeners() {
        // 返回按钮点击事件
        ibt_back.clickWithDelay {
            confirmExit()
        }
        // The popup's mode is derived from the current study type before it is shown under the
        // tapped view; for example, studyType 2 gives mode 1.
        btv_filing_profession.clickWithDelay {
            searchRecordPopup.mode = studyType - 1
            searchRecordPopup.showAsDropDown(it)
        }
        // Clearing a leftover start date makes the first pick always count as a start date, even
        // when an earlier range selection was abandoned after its first step.
        btv_expected_study_date.clickWithDelay {
            if (!expectedStudyStartDate.isNullOrEmpty()) {
                expectedStudyStartDate = null
            }
            showDatePickerDialog(
                it as TextView,
                "选择开始时间"
            )
        }
        // Opens the organisation search with the current name prefilled; type 1 sends the picked
        // name and id to the sponsor fields.
        btv_sponsor.clickWithDelay {
            showInputDialogWith("申办方",
                btv_sponsor.text.toString(),
                "请输入申办方名称",
                1
            )
        }
        btv_cro.clickWithDelay {
            showInputDialogWith("CRO",
                btv_cro.text.toString(),
                "请输入CRO名称",
                2
            )
        }
        btv_team_leader_unit.clickWithDelay {
            showInputDialogWith(
                "组长单位",
                btv_team_leader_unit.text.toString(),
                "请输入机构名称",
                0
            )
        }
        // Appends an empty criterion. Once the list holds 200 entries the add button is hidden, so
        // with 199 items a tap adds the 200th and hides the button. Empty entries are dropped at
        // save.
        tv_inclusion_criteria_add.clickWithDelay {
            dirty = true
            inclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
            tv_inclusion_criteria_add.visibility =
                if (inclusionCriteriaAdapter.items.size >= 200) View.GONE else View.VISIBLE
            inclusionCriteriaAdapter.notifyDataSetChanged()
        }
        tv_exclusion_criteria_add.clickWithDelay {
            dirty = true
            exclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
            tv_exclusion_criteria_add.visibility =
                if (exclusionCriteriaAdapter.items.size >= 200) View.GONE else View.VISIBLE
            exclusionCriteriaAdapter.notifyDataSetChanged()
        }
        bt_right.clickWithDelay {
            //保存
            validateAndSave()
        }
    }

    private fun observeViewModel() {
        // 监听数据
        viewModel.projectInfo.observe(viewLifecycleOwner) { info ->
            projectInfo = info
            // Each delivery refills the form and then attaches the text watchers and the back
            // callback. Because the watchers are attached after filling, the setText calls in
            // fillForm do not fire them.
            fillForm()
            bindEditTextWatchers()
            loadingStateView?.showSuccess()
        }
        // DialogHelper.dismiss is also passed to editProject as a callback, so the loading dialog
        // is closed on either path.
        viewModel.editProjectResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            // On success, the tab index passed on is 1 only when the returned integrity is exactly
            // 100 and 0 otherwise. The pop target is myProjectFragment when a MyProjectFragment is
            // in the activity's stack, otherwise mainFragment.
            if (it.success == true) {
                // 通知我的项目列表刷新
                EventBus.getDefault().post(RefreshMyProjectEvent())
                showToast("保存成功")
                if (NavigationUtils.containsFragment(activity!!, MyProjectFragment::class.java)) {
                    popAndNavigate(R.id.myProjectFragment, R.id.projectManagerFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                        putInt("BUNDLE_KEY_TAB_INDEX", if (it.data?.integrity == 100) 1 else 0)
                    })
                } else {
                    popAndNavigate(R.id.mainFragment, R.id.projectManagerFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                        putInt("BUNDLE_KEY_TAB_INDEX", if (it.data?.integrity == 100) 1 else 0)
                    })
                }
            } else {
                // On failure, the returned data fields carry messages: name and schemeNumber text
                // is shown under those inputs, and intentionStatusOpen or intentionSurveyRecord
                // each open a tip dialog.
                if (it.data != null) {
                    if (it.data?.name != null) {
                        tv_project_name_tip.text = it.data?.name
                        tv_project_name_tip.visibility = View.VISIBLE
                    }
                    if (it.data?.schemeNumber != null) {
                        tv_scheme_number_tip.text = it.data?.schemeNumber
                        tv_scheme_number_tip.visibility = View.VISIBLE
                    }
                    if (it.data?.intentionStatusOpen != null) {
                        DialogHelper.showSubmitTip(requireContext(),
                            "提示",
                            it.data?.intentionStatusOpen ?: "",
                            contentColor = Color.parseColor("#666666"))
                    }
                    if (it.data?.intentionSurveyRecord != null) {
                        DialogHelper.showSubmitTip(requireContext(),
                            "提示",
                            it.data?.intentionSurveyRecord ?: "",
                            contentColor = Color.parseColor("#666666"))
                    }
                }
            }
        }
    }

    /**
     * Routes text changes to markDirty and keeps the case count and PI length counters current.
     */
    private fun bindEditTextWatchers() {
        //监听
        addTextWatcher(et_project_name)
        addTextWatcher(et_scheme_number)
        addTextWatcher(et_research_products)
        addTextWatcher(et_registration_classification)
        addTextWatcher(et_indication)
        // The counter shows the current text length over 5; for example, "1200" shows 4/5.
        bet_total_case_count.afterTextChanged {
            markDirty()
            tv_total_case_count.text = "${bet_total_case_count.text.toString().length}/5"
        }
        // Same pattern as the case count, with a counter over 10 for the PI name.
        bet_team_leader_unit_pi.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                markDirty()
                tv_team_leader_unit_pi_count.text = "${bet_team_leader_unit_pi.text.toString().length}/10"
            }
        })
        bet_subject_age_start.afterTextChanged {
            markDirty()
        }
        bet_subject_age_end.afterTextChanged {
            markDirty()
        }
        // Registered with viewLifecycleOwner, so it is removed together with the view. It hides
        // the keyboard and runs confirmExit only when this fragment is on top. Because it is added
        // here, it exists only after project data has arrived.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (NavigationUtils.isTopFragmentOfType(activity!!, EditProjectInformationFragment::class.java)) {
                    CommonUtils.hideKeyboard(activity!!)
                    confirmExit()
                }
            }
        })
    }

    private fun addTextWatcher(editText: CountEditText) {
        editText.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                markDirty()
            }
        })
    }

    /**
     * Only changes made after fillForm has finished count as edits.
     */
    private fun markDirty() {
        if (!firstLoad) dirty = true
    }

    private fun loadProjectInfo() {
        projectId?.let { viewModel.getProjectInfo(it) }
    }

    /**
     * Does nothing when projectInfo is null. Inside, each "has X" option is applied before its
     * name or PI text is written, because onOptionSelected clears that text when the choice
     * changes; writing the name first would wipe it.
     */
    private fun fillForm() = projectInfo.let { info ->
        info?.let {
             //竞争性项目信息填充
            if (it.isCompetitiveBidding == true) {
                // A null or false bidding flag selects option 1 ("否").
                onOptionSelected(0, 4,competitiveBiddingOptions)
            } else {
                onOptionSelected(1, 4,competitiveBiddingOptions)
            }
             //试验信息信息填充
            et_project_name.setText1(it.name)
            et_scheme_number.setText1(it.schemeNumber)
            // A null or 0 study type is normalised to 1 in the bean itself, so a later save sends
            // 1.
            if (it.studyType == null) {
                it.studyType = 1
            } else if (it.studyType == 0) {
                it.studyType = 1
            }
            if (it.studyType != null) {
                studyType = it.studyType!!
                studyTypeAdapter.setSelectedIndex(studyType - 1)
            }
            //填充归档专业标签
            filingProfessions.clear()
            // Tags are rebuilt from the server's names. refreshProfessionTags(false) then redraws
            // them for types 1 and 2, or clears them for any other type.
            it.filingProfession?.forEach { item ->
                filingProfessions.add(HotRecordBean(item))
            }
            refreshProfessionTags(false)
            et_research_products.setText1(it.researchProducts)
            et_registration_classification.setText1(it.registrationClassification)
            et_indication.setText1(it.indication)
            // The stored phase label is mapped back to its index in studyPhaseOptions.
            if (it.studyPhase != null) {
                //填充试验期分
                onOptionSelected(studyPhaseOptions.indexOf(it.studyPhase), 5, studyPhaseOptions)
            }
            if (it.totalCaseCount != null) {
                bet_total_case_count.setText(it.totalCaseCount!!.toString())
                tv_total_case_count.text = "${bet_total_case_count.text.toString().length}/5"
            }

            // The range is shown only when both ends exist, as "start~end"; validateAndSave later
            // splits that text on "~".
            if (it.expectedStudyStartDate != null && it.expectedStudyEndDate != null) {
                btv_expected_study_date.text = "${it.expectedStudyStartDate}~${it.expectedStudyEndDate}"
            }
            //申办方组长单位信息填充
            if (it.hasSponsor == null || it.hasSponsor == false) {
                // A missing or false flag selects option 1 and hides the name field; otherwise
                // option 0 is applied first and then the name and id are written.
                onOptionSelected(1, 6,sponsorOptions)
            } else {
                onOptionSelected(0, 6,sponsorOptions)
                btv_sponsor.text = it.sponsor
                sponsorId = it.sponsorId
            }
            if (it.hasCRO == null || it.hasCRO == false) {
                onOptionSelected(1, 0,croOptions)
            } else {
                onOptionSelected(0, 0,croOptions)
                btv_cro.text = it.cro
                croId = it.croId
            }
            if (it.hasTeamLeaderUnit == null || it.hasTeamLeaderUnit == false) {
                onOptionSelected(1, 1,teamLeaderUnitOptions)
            } else {
                onOptionSelected(0, 1,teamLeaderUnitOptions)
                btv_team_leader_unit.text = it.teamLeaderUnit
                teamLeaderUnitId = it.teamLeaderUnitId
            }
            if (it.hasTeamLeaderUnitPI == null || it.hasTeamLeaderUnitPI == false) {
                onOptionSelected(1, 2,teamLeaderUnitPiOptions)
            } else {
                onOptionSelected(0, 2,teamLeaderUnitPiOptions)
                // The PI text is written after option 0 has been applied, so the clearing done in
                // onOptionSelected does not erase it.
                bet_team_leader_unit_pi.setText(it.teamLeaderUnitPI)
            }
            // This sets the PI counter from the field's current text after the PI option is
            // applied.
            tv_team_leader_unit_pi_count.text = "${bet_team_leader_unit_pi.text.toString().length}/10"
            //填充受试者信息
            if (it.subjectAgeStart != null ) {
                bet_subject_age_start.setText(it.subjectAgeStart!!.toString())
            }
            if (it.subjectAgeEnd != null) {
                bet_subject_age_end.setText(it.subjectAgeEnd!!.toString())
            }
            if (it.isCriticalValue != null) {
                cb_is_critical_value.isChecked = it.isCriticalValue!!
            }
            // A null gender list checks both boxes; otherwise "1" checks the man box, "2" checks
            // the woman box, and any other value is ignored.
            if (it.subjectGender == null) {
                cb_subject_gender_man.isChecked = true
                cb_subject_gender_woman.isChecked = true
            } else {
                it.subjectGender?.forEach { item ->
                    if (item == "1") cb_subject_gender_man.isChecked = true
                    else if (item == "2") cb_subject_gender_woman.isChecked = true
                }
            }
            // These listeners are attached after the boxes are filled, so filling does not mark
            // the form dirty. Later toggles set dirty directly.
            cb_subject_gender_man.setOnCheckedChangeListener { _, _ ->
                dirty = true
            }
            cb_subject_gender_woman.setOnCheckedChangeListener { _, _ ->
                dirty = true
            }
            if (it.isHealthySubjects == true) {
                onOptionSelected(0, 3,healthySubjectOptions)
            } else {
                onOptionSelected(1, 3,healthySubjectOptions)
            }
            if (it.inclusionCriteria == null || it.inclusionCriteria!!.isEmpty()) {
                //初始化默认值3条
                inclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
                inclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
                inclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
            } else {
                inclusionCriteriaAdapter.setSource(it.inclusionCriteria!!.toMutableList())
            }
            // Three blank rows are added when the server list is missing or empty; blank rows are
            // dropped again at save, so they are never sent. The add button stays hidden while the
            // list holds 200 or more.
            tv_inclusion_criteria_add.visibility = if (inclusionCriteriaAdapter.items.size >= 200) View.GONE else View.VISIBLE
            inclusionCriteriaAdapter.notifyDataSetChanged()
            if (it.exclusionCriteria == null || it.exclusionCriteria!!.isEmpty()) {
                //初始化默认值3条
                exclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
                exclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
                exclusionCriteriaAdapter.items.add(CriteriaItemBean(name = ""))
            } else {
                exclusionCriteriaAdapter.setSource(it.exclusionCriteria!!.toMutableList())
            }
            tv_exclusion_criteria_add.visibility = if (exclusionCriteriaAdapter.items.size >= 200) View.GONE else View.VISIBLE
            exclusionCriteriaAdapter.notifyDataSetChanged()
            // From here on, markDirty records edits.
            firstLoad = false
        }
    }

    /**
     * With no edits the screen pops at once. Otherwise a dialog offers "保存", which runs
     * validateAndSave and may stop on a failed check and leave the page open, or "直接退出", which
     * pops without saving.
     */
    private fun confirmExit() {
        if (!dirty) {
            findNavController().popBackStack()
        } else {
            // 退出时提示保存，信息修改了才提示
            DialogHelper.showFullConfirm(requireContext(),
                "是否保存？",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                Color.parseColor("#E0701B"),
                Color.parseColor("#666666"),
                true,
                onConfirm = { validateAndSave() },
                onCancel = {
                    findNavController().popBackStack()
                })
        }
    }

    /**
     * 校验并保存项目信息
     */
    private fun validateAndSave() {
        // 校验必填项
        tv_project_name_tip.visibility = View.GONE
        // All tips are hidden first, so only the tip for the current failure is shown.
        tv_scheme_number_tip.visibility = View.GONE
        tv_sponsor_tip.visibility = View.GONE
        tv_cro_tip.visibility = View.GONE
        tv_team_leader_unit_tip.visibility = View.GONE
        tv_team_leader_unit_pi_tip.visibility = View.GONE
        tv_subject_age_tip.visibility = View.GONE
        // Checks run in form order and stop at the first failure with a toast and the field's tip;
        // nothing is written to the bean until every check passes.
        if (et_project_name.text.trim().toString().isEmpty()) {
            showToast("请输入项目名称")
            tv_project_name_tip.text = "请输入项目名称"
            tv_project_name_tip.visibility = View.VISIBLE
            return
        }
        if (et_scheme_number.text.trim().toString()
                .isEmpty()
        ) {
            showToast("请输入方案编号")
            tv_scheme_number_tip.text = "请输入方案编号"
            tv_scheme_number_tip.visibility = View.VISIBLE
            return
        }
        // A name is required only when option 0 is chosen for that row; the CRO, unit and PI
        // checks below follow the same rule.
        if (sponsorChoice == sponsorOptions[0]) {
            if (btv_sponsor.text.toString().trim().isEmpty()) {
                showToast("请输入申办方名称")
                tv_sponsor_tip.visibility = View.VISIBLE
                return
            }
        }
        if (croChoice == croOptions[0]) {
            if (btv_cro.text.toString().trim().isEmpty()) {
                showToast("请输入CRO名称")
                tv_cro_tip.visibility = View.VISIBLE
                return
            }
        }
        if (teamLeaderUnitChoice == teamLeaderUnitOptions[0]) {
            if (btv_team_leader_unit.text.toString().trim()
                    .isEmpty()
            ) {
                showToast("请输入机构名称")
                tv_team_leader_unit_tip.visibility = View.VISIBLE
                return
            }
        }
        if (teamLeaderUnitPiChoice == teamLeaderUnitPiOptions[0]) {
            if (bet_team_leader_unit_pi.text.toString().trim()
                    .isEmpty()
            ) {
                showToast("请输入组长单位PI姓名")
                tv_team_leader_unit_pi_tip.visibility = View.VISIBLE
                return
            }
        }
        //校验最小年龄要小于最大年龄
        if (bet_subject_age_start.text.toString().isNotEmpty() && bet_subject_age_end.text.toString().isNotEmpty()) {
            // The order check runs only when both ages are given; equal values fail, so 30 and 30
            // is rejected and 18 and 65 passes.
            val min_age = bet_subject_age_start.text.toString().toInt()
            val max_age = bet_subject_age_end.text.toString().toInt()
            if (min_age >= max_age) {
                showToast("最小年龄需小于最大年龄哦")
                tv_subject_age_tip.visibility = View.VISIBLE
                return
            }
        }
        // From here on, the bean from the view model is overwritten field by field.
        val projectInfo = this.projectInfo!!
        //竞争性项目信息
        projectInfo.isCompetitiveBidding = competitiveBidding == competitiveBiddingOptions[0]
        //试验信息
        projectInfo.name =
            et_project_name.text.trim().toString()
        projectInfo.schemeNumber =
            et_scheme_number.text.trim().toString()
        projectInfo.studyType = studyType
        // Only the tag names are sent.
        projectInfo.filingProfession = mutableListOf<String>().apply {
            for (profession in filingProfessions) {
                add(profession.name)
            }
        }
        projectInfo.researchProducts =
            et_research_products.text.trim().toString()
        projectInfo.registrationClassification =
            et_registration_classification.text.trim().toString()
        projectInfo.indication =
            et_indication.text.trim().toString()
        projectInfo.studyPhase = studyPhase
        // An empty case count is saved as null.
        projectInfo.totalCaseCount = bet_total_case_count.text!!.let {
            if (it.isEmpty()) null else it.toString().toInt()
        }
        // "A~B" saves A as the start and B as the end; text without "~" clears both.
        val studyDateString = btv_expected_study_date.text.toString()
        if (studyDateString.isNotEmpty() && studyDateString.contains("~")) {
            projectInfo.expectedStudyStartDate = studyDateString.split("~")[0]
            projectInfo.expectedStudyEndDate = studyDateString.split("~")[1]
        } else {
            projectInfo.expectedStudyStartDate = null
            projectInfo.expectedStudyEndDate = null
        }
        // The name text is saved whatever the choice is. The flag has three states: option 0 gives
        // true with the stored id, option 1 gives false with a null id, and no choice gives null.
        projectInfo.sponsor = btv_sponsor.text.toString().trim()
        if (sponsorChoice == sponsorOptions[0]) {
            projectInfo.hasSponsor = true
            projectInfo.sponsorId = sponsorId
        } else if (sponsorChoice == sponsorOptions[1]) {
            projectInfo.hasSponsor = false
            projectInfo.sponsorId = null
        } else {
            projectInfo.hasSponsor = null
            projectInfo.sponsorId = null
        }
        //cro
        projectInfo.cro = btv_cro.text.toString().trim()
        if (croChoice == croOptions[0]) {
            projectInfo.hasCRO = true
            projectInfo.croId = croId
        } else if (croChoice == croOptions[1]) {
            projectInfo.hasCRO = false
            projectInfo.croId = null
        } else {
            projectInfo.hasCRO = null
            projectInfo.croId = null
        }
        //组长单位
        projectInfo.teamLeaderUnit =
            btv_team_leader_unit.text.toString().trim()
        if (teamLeaderUnitChoice == teamLeaderUnitOptions[0]) {
            projectInfo.hasTeamLeaderUnit = true
            projectInfo.teamLeaderUnitId = teamLeaderUnitId
        } else if (teamLeaderUnitChoice == teamLeaderUnitOptions[1]) {
            projectInfo.hasTeamLeaderUnit = false
            projectInfo.teamLeaderUnitId = null
        } else {
            projectInfo.hasTeamLeaderUnit = null
            projectInfo.teamLeaderUnitId = null
        }
        projectInfo.teamLeaderUnitPI =
            bet_team_leader_unit_pi.text.toString().trim()
        // Same three-state mapping as the rows above, but the PI has no id.
        if (teamLeaderUnitPiChoice == teamLeaderUnitPiOptions[0]) {
            projectInfo.hasTeamLeaderUnitPI = true
        } else if (teamLeaderUnitPiChoice == teamLeaderUnitPiOptions[1]) {
            projectInfo.hasTeamLeaderUnitPI = false
        } else {
            projectInfo.hasTeamLeaderUnitPI = null
        }
        // An empty age is saved as null.
        if (bet_subject_age_start.text!!.isNotEmpty()) {
            projectInfo.subjectAgeStart =
                bet_subject_age_start.text.toString().toInt()
        } else {
            projectInfo.subjectAgeStart = null
        }
        if (bet_subject_age_end.text!!.isNotEmpty()) {
            projectInfo.subjectAgeEnd =
                bet_subject_age_end.text.toString().toInt()
        } else {
            projectInfo.subjectAgeEnd = null
        }

        projectInfo.isCriticalValue =
            cb_is_critical_value.isChecked
        // With neither box checked, an empty list is saved.
        subjectGenders.clear()
        if (cb_subject_gender_man.isChecked) subjectGenders.add("1")
        if (cb_subject_gender_woman.isChecked) subjectGenders.add("2")
        projectInfo.subjectGender = subjectGenders
        // True only when option 0 ("健康人") is chosen; no choice or option 1 gives false.
        projectInfo.isHealthySubjects = healthySubjectsChoice == healthySubjectOptions[0]

        // Criteria with empty names are skipped and the rest get ids numbered from 1 in list
        // order, so names "a", "", "b" get ids 1 and 2. The ids are written into the adapter's own
        // items. The check is not trimmed, so a name of only spaces is kept.
        val inclusionCriteria = mutableListOf<CriteriaItemBean>()
        var placeIndex = 0
        inclusionCriteriaAdapter.items.forEach {
            if ((it as CriteriaItemBean).name.isEmpty()) {
            } else {
                it.id = ++placeIndex
                inclusionCriteria.add(it)
            }
        }
        projectInfo.inclusionCriteria = inclusionCriteria
        val exclusionCriteria = mutableListOf<CriteriaItemBean>()
        placeIndex = 0
        exclusionCriteriaAdapter.items.forEach {
            if ((it as CriteriaItemBean).name.isEmpty()) {
            } else {
                it.id = ++placeIndex
                exclusionCriteria.add(it)
            }
        }
        projectInfo.exclusionCriteria = exclusionCriteria
        // The loading dialog stays up until the result observer or the editProject callback
        // dismisses it.
        DialogHelper.showLoading(requireContext(), "保存中...")
        viewModel.editProject(projectId!!, projectInfo, { DialogHelper.dismiss() })
    }

    /**
     * Applies a choice for the row given by the code. It returns early when the label is already
     * selected, so re-tapping neither clears text nor marks dirty. Switching the sponsor, CRO,
     * unit or PI row clears that row's text and shows its field only for option 0.
     */
    private fun onOptionSelected(position: Int, type: Int, options: List<String>) {
        val selected = options[position]
        when (type) {
            4 ->{
                if (competitiveBidding == selected) return
                competitiveBidding = selected
                markDirty()
                biddingProjectAdapter.setSelectedIndex(position)
            }
            5 -> {
                if (studyPhase == selected) return
                studyPhase = selected
                markDirty()
                studyPhaseAdapter.setSelectedIndex(position)
            }
            6 ->{
                if (sponsorChoice == selected) return
                sponsorChoice = selected
                markDirty()
                btv_sponsor.text = ""
                btv_sponsor.visibility = if (position == 0) View.VISIBLE else View.GONE
                sponsorAdapter.setSelectedIndex(position)
            }
            0 ->{
                if (croChoice == selected) return
                croChoice = selected
                markDirty()
                btv_cro.text = ""
                btv_cro.visibility = if (position == 0) View.VISIBLE else View.GONE
                croAdapter.setSelectedIndex(position)
            }
            1 ->{
                if (teamLeaderUnitChoice == selected) return
                teamLeaderUnitChoice = selected
                markDirty()
                btv_team_leader_unit.text = ""
                btv_team_leader_unit.visibility = if (position == 0) View.VISIBLE else View.GONE
                teamLeaderUnitAdapter.setSelectedIndex(position)
            }
            2 ->{
                if (teamLeaderUnitPiChoice == selected) return
                teamLeaderUnitPiChoice = selected
                markDirty()
                // The PI field and its counter are shown or hidden together.
                bet_team_leader_unit_pi.setText("")
                bet_team_leader_unit_pi.visibility =
                    if (position == 0) View.VISIBLE else View.GONE
                tv_team_leader_unit_pi_count.visibility =
                    if (position == 0) View.VISIBLE else View.GONE
                teamLeaderUnitPiAdapter.setSelectedIndex(position)
            }
            3 ->{
                if (healthySubjectsChoice == selected) return
                healthySubjectsChoice = selected
                markDirty()
                subjectsAdapter.setSelectedIndex(position)
            }
        }
    }

    /**
     * 刷新标签列表
     * @param clear: 是否清除原有标签
     */
    private fun refreshProfessionTags(clear: Boolean) {
        // Only study types 1 and 2 show the section. For any other type the tags and the popup
        // selection are cleared, so saving sends an empty list.
        if (studyType == 1 || studyType == 2) {
            cl_filing_profession.visibility = View.VISIBLE
            fl_filing_profession.removeAllViews()
            // clear is true when the user switched type; false rebuilds the tag views from
            // filingProfessions and pushes them into the popup.
            if (clear) {
                filingProfessions.clear()
                searchRecordPopup.clearSelection()
                fl_filing_profession.visibility = View.GONE
            } else {
                fl_filing_profession.visibility =
                    if (filingProfessions.isNotEmpty()) View.VISIBLE else View.GONE
                searchRecordPopup.setResults(filingProfessions)
                filingProfessions.forEach {
                    fl_filing_profession.addView(createProfessionTag(it))
                    fl_filing_profession.postInvalidate()
                }
            }
        } else {
            cl_filing_profession.visibility = View.GONE
            filingProfessions.clear()
            searchRecordPopup.clearSelection()
            fl_filing_profession.removeAllViews()
            fl_filing_profession.visibility = View.GONE
        }
    }

    /**
     * Builds one removable tag. Tapping it removes that name from the list, the layout and the
     * popup selection.
     */
    internal fun createProfessionTag(name: HotRecordBean): View {
        val tv = TextView(requireContext())
        tv.setTextColor(Color.parseColor("#DD6B17"))
        tv.textSize = 14f
        // dpToPx converts each dp size to pixels for the current display.
        tv.compoundDrawablePadding = requireContext().dpToPx(6f)
        tv.setCompoundDrawables(null, null, closeIcon, null)
        tv.background = professionBackground
        tv.apply {
            setPadding(requireContext().dpToPx(14f),
                requireContext().dpToPx(8f),
                requireContext().dpToPx(14f),
                requireContext().dpToPx(8f))
            text = name.name
        }
        // FluidLayout params with 8dp right and bottom margins, which space the tags apart.
        val lp = FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(0,
            0,
            requireContext().dpToPx(8f),
            requireContext().dpToPx(8f))
        tv.layoutParams = lp
        tv.clickWithDelay {
            filingProfessions.removeIf { it.name == name.name }
            fl_filing_profession.removeView(tv)
            searchRecordPopup.removeRecord(name)
        }
        return tv
    }

    /*
    0:组长单位 1:申办方 2:CRO
     */
    private fun showInputDialogWith(
        title: String,
        value: String,
        hint: String,
        type: Int
    ) {
        // Any pick marks the form dirty and stores both the name and the id; the id is what save
        // sends. The popup is shown at the bottom, anchored to the title bar.
        SearchCompanyOrgPopWindow(this, title, value, hint,type) { name: String, id: String ->
            dirty = true
            when (type) {
                0 -> {
                    btv_team_leader_unit.text = name
                    teamLeaderUnitId = id
                }
                1 -> {
                    btv_sponsor.text = name
                    sponsorId = id
                }
                2 -> {
                    btv_cro.text = name
                    croId = id
                }
            }

        }.showAtLocation(layout_title, Gravity.BOTTOM, 0, 0)
    }

    // 日期选择：先选开始日期，再选结束日期
    internal fun showDatePickerDialog(
        textView: TextView,
        title: String = "选择日期",
        selectedMillis: Long? = null,
    ) {
        // On the first call no millis are passed, so the minimum is 0 and the wheel starts at the
        // current time. On the second call the minimum comes from CommonUtils.addToTime with
        // Calendar.DAY_OF_MONTH and 1 applied to the start.
        var selectedV = if (selectedMillis == null) 0L else CommonUtils.addToTime(Calendar.DAY_OF_MONTH,
            1,
            selectedMillis)
        val pickerBuilder = TimePickerDialog.Builder()
            .setCyclic(false)
            .setToolBarTextColor(Color.parseColor("#FFFFFF"))
            .setWheelItemTextNormalColor(Color.parseColor("#676767"))
            .setThemeColor(Color.parseColor("#E0701B"))
            .setTitleStringId(title)
            .setMinMillseconds(selectedV)
        pickerBuilder.setCurrentMillseconds(if (selectedV == 0L) System.currentTimeMillis() else selectedV).setWheelItemTextSelectorColor(
            Color.parseColor("#80000000"))
            .setType(PickerType.YEAR_MONTH_DAY)
            .setWheelItemTextSize(12)
            .setCallBack { _: TimePickerDialog?, millseconds: Long ->
                val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = Date(millseconds)
                // The first pick stores the start as yyyy-MM-dd and reopens the picker for the end
                // date. The second pick writes "start~end" into the view and resets the start, so
                // the next use begins a new pair.
                if (expectedStudyStartDate.isNullOrEmpty()) {
                    expectedStudyStartDate = df.format(date)
                    // Launched on the main dispatcher through lifecycleScope, so the second dialog
                    // opens after this callback returns and is not shown once the lifecycle has
                    // ended.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showDatePickerDialog(textView, "选择结束时间", date.time)
                    }
                } else {
                    textView.text = "${expectedStudyStartDate}~${df.format(date)}"
                    expectedStudyStartDate = null
                }
            }
        // Shown through childFragmentManager with the tag "all".
        pickerBuilder.build().show(childFragmentManager, "all")
    }
}
