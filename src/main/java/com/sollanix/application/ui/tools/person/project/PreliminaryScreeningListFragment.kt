/*
 * Shows a project's preliminary screening list of organizations, fetched through
 * MyProjectViewModel for the project id in the arguments, and lets the user open an organization,
 * remove entries, add more, or continue to intention survey records. initData wires the observer,
 * click handlers, popup and adapter, and calls loadData last. Each list the view model emits sets
 * the header text, the apply button label and the adapter contents. Between onAttach and onDetach
 * the fragment listens on EventBus, so a RefreshPreliminaryScreeningListEvent refetches the list.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.GsonUtil
import app.popup.OrgFilterPopWindow
import app.popup2.BasePopupWindow
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.CalroNexParamBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsChangeTabEvent
import com.sollanix.application.bean.event.RefreshPreliminaryScreeningListEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.company.experience.CompanyDetailExperienceFragmentAdapter
import com.sollanix.lylib.common.throttleClick
import kotlinx.android.synthetic.main.fragment_preliminary_screening_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.span.buildSpannableString

class PreliminaryScreeningListFragment : BaseLoadFragment<MyProjectViewModel>() {

    /**
     * Built in initPopWindow. Both the add-organization button and the adapter's add callback
     * toggle it: they show it when hidden and dismiss it when showing.
     */
    private lateinit var popWindow: BasePopupWindow

    private var projectId: String? = null
    private var projectInfo: MyProjectInfoBean? = null
    /**
     * When 1, the apply action pops back instead of opening the survey records screen. It defaults
     * to 0 when the argument is missing.
     */
    private var type = 0
    /**
     * Holds the entries of the latest list whose isApply is false. Only its size is used, to pick
     * the button label and the header text.
     */
    private val orgCooperations: MutableList<OrgCooperation> = mutableListOf()
    private lateinit var orgAdapter: CompanyDetailExperienceFragmentAdapter

    override fun getLayoutId(): Int = R.layout.fragment_preliminary_screening_list

    override val targetViewId: Int? get() = R.id.cl

    override fun initData(savedInstanceState: Bundle?) {
        tv_title.text = "初筛名单"
        bt_right.visibility = View.GONE
        observeOrgList()
        initClickListeners()
        initPopWindow()
        type = arguments?.getInt("BUNDLE_KEY_TYPE") ?: 0
        // With no argument, projectId stays null and loadOrgList sends no request.
        projectId = arguments?.getString("BUNDLE_KEY_PEOJECT_ID")
        // Gson returns null for a null JSON string, so projectInfo may be null. showFilterResult
        // then does nothing.
        projectInfo = GsonUtil.getGson().fromJson(
            arguments?.getString("BUNDLE_KEY_PEOJECT_DATA"),
            object : TypeToken<MyProjectInfoBean>() {}.type
        )
        // Starts empty and is filled only by the observer in observeOrgList.
        orgAdapter = CompanyDetailExperienceFragmentAdapter(
            requireContext(),
            mutableListOf(),
            displayMode = 5,
            onItemClick = {
                findNavController().navigate(
                    R.id.orgDetailHomeFragment,
                    Bundle().apply {
                        putString("BUNDLE_ORG_ID", it.studysiteId)
                    })
            },
            onAddClick = {
                popWindow.apply {
                    if (!isShowing) {
                        showAtLocation(
                            btv_add_org,
                            Gravity.BOTTOM, 0, 0
                        )
                    } else {
                        dismiss()
                    }
                }
            },
        )
        rcv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orgAdapter
        }
        loadData()
    }

    /**
     * Turns the project's studyType and filingProfession into filter conditions and opens the
     * filter result screen. A null bean means no navigation.
     */
    private fun showFilterResult(bean: MyProjectInfoBean?) {
        if (null != bean) {
            findNavController().navigate(
                R.id.filterResultOrgFragment,
                Bundle().apply {
                    val params = ArrayList<CalroNexParamBean>()
                    // For example, studyType 2 gives the value "2" with the second label. A code
                    // outside 1–5 keeps its own number as the value but gets the label used for 1.
                    bean.studyType?.let {
                        params.add(
                            CalroNexParamBean(
                                "recordTypes",
                                (bean.studyType ?: 1).toString(),
                                "备案类型",
                                when (bean.studyType) {
                                    1 -> "药物"
                                    2 -> "器械"
                                    3 -> "体细胞"
                                    4 -> "干细胞"
                                    5 -> "特医"
                                    else -> "药物"
                                }
                            )
                        )
                    }
                    // An empty list adds no condition. ["a","b"] gives "a,b" as both the value and
                    // the display text.
                    bean.filingProfession?.let {
                        if (it.isNotEmpty()) {
                            val data = bean.filingProfession!!.joinToString(",")
                            params.add(
                                CalroNexParamBean(
                                    "clinicalDepartments",
                                    data,
                                    "备案专业",
                                    data
                                )
                            )
                        }
                    }
                    // The condition key is written only when at least one condition exists, so the
                    // next screen sees no key rather than an empty list.
                    if (params.size > 0)
                        putParcelableArrayList("BUNDLE_KEY_ORG_FILTER_CONDITION", params)
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                })
        }
    }

    private fun initClickListeners() {
        ll_apply.throttleClick {
            if (type == 1) {
                // This is the label set when no listed organization has isApply false.
                if (btv_apply.text == "去查看") {
                    // Posted before popping back, so the previous screen can switch its tab.
                    EventBus.getDefault().post(RefreshIntentionSurveyRecordsChangeTabEvent())
                }
                findNavController().popBackStack()
            } else {
                findNavController().navigate(
                    R.id.intentionSurveyRecordsFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                        putString(
                            "BUNDLE_KEY_PEOJECT_DATA",
                            GsonUtil.getGson().toJson(projectInfo)
                        )
                        if (btv_apply.text == "去查看") {
                            // A tab index of -1 is passed only in the case where every
                            // organization has already been applied.
                            putInt("BUNDLE_KEY_TAB_INDEX", -1)
                        }
                    })
            }
        }
        btv_remove.throttleClick {
            findNavController().navigate(
                R.id.preliminaryScreeningListRemoveFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    // Sends the adapter's current items as JSON, not the filtered orgCooperations.
                    putString("BUNDLE_KEY_PEOJECT_DATA", GsonUtil.getGson().toJson(orgAdapter.getData()))
                })
        }
        btv_add_org.throttleClick {
            popWindow.apply {
                if (!isShowing) {
                    showAtLocation(
                        it,
                        Gravity.BOTTOM, 0, 0
                    )
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun loadOrgList() {
        loadingStateView?.showLoading()
        // The request is made only when projectId is set.
        projectId?.apply {
            viewModel.getInitialFilterStudysiteList(this)
        }
    }

    override fun loadData() {
        loadOrgList()
    }

    private fun observeOrgList() {
        with(viewModel) {
            initialFilterStudysiteList.observe(viewLifecycleOwner) {
                // Cleared on every emission, so the counts reflect only the latest list.
                orgCooperations.clear()
                it?.let { list ->
                    list.forEach { org ->
                        if (org.isApply == false)
                            orgCooperations.add(org)
                    }
                    if (orgCooperations.size > 0) {
                        btv_apply.text = "去申请"
                        tv_top_content.buildSpannableString {
                            addText("共${list.size}家机构，其中")
                            addText(orgCooperations.size.toString()) {
                                textColor("#E0701B")
                            }
                            addText("家您暂未申请意向调研")
                        }
                    } else {
                        btv_apply.text = "去查看"
                        tv_top_content.text = "共${list.size}家机构，您均已发起意向调研"
                    }
                    // The adapter shows the whole list, including organizations already applied.
                    orgAdapter.updateItems(list.toMutableList())
                }
                // For a null list the adapter is left as it was, and visibility follows its
                // existing data. A null getData counts as non-empty, so both sections stay
                // visible.
                cl_top.visibility = if (orgAdapter.getData()?.isEmpty() == true) View.GONE else View.VISIBLE
                bll_bottom.visibility = if (orgAdapter.getData()?.isEmpty() == true) View.GONE else View.VISIBLE
                loadingStateView?.showSuccess()
            }
        }
    }

    override fun initViewModel(): MyProjectViewModel {
        return ViewModelProvider(this).get(MyProjectViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration is paired with unregister in onDetach, so events arrive only while the
        // fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(@Suppress("UNUSED_PARAMETER") bean: RefreshPreliminaryScreeningListEvent) {
        loadData()
    }

    private fun initPopWindow() {
        // The first callback opens filter results built from projectInfo. The second opens the
        // add-organization screen with the project id.
        popWindow = OrgFilterPopWindow(requireContext(), {
            showFilterResult(projectInfo)
        }, {
            findNavController().navigate(
                R.id.addPreliminaryScreeningOrgFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                }
            )
        })
    }
}
