/*
 * Builds a filter screen: collectFilterParams reads every control (area, record type and majors,
 * SSU options, approval and ethics switches, document forms) into CalroNexParamBean conditions.
 * Each control change calls refreshFilterState, which recolors the reset button and debounces a
 * count query to CalroNexViewModel. The filterResult observer shows the count and gives the submit
 * button the orange drawable only for a nonzero count, which gotoResult checks by reference before
 * navigating. initData wires views, restores passed-in conditions, attaches observers, then loads
 * option lists, and resetFilter raises isResetting so the listener callbacks it triggers skip
 * queries.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.sollanix.application.R
import com.sollanix.application.bean.CalroNexParamBean
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.SSUValueBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import com.sollanix.application.view.FluidLayout
import com.sollanix.application.view.MyFlexboxLayoutManager
import com.sollanix.application.view.popwin.SSUTimePopupWindow
import com.sollanix.application.view.popwin.SearchRecordPopupWindow
import com.sollanix.lylib.common.click
import com.sollanix.lylib.common.highlight
import com.sollanix.lylib.common.setItemDecoration
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.noober.background.drawable.DrawableCreator
import app.binding.setLoginRequiredClick
import app.file.DialogHelper
import app.util2.FieldAlias
import kotlinx.android.synthetic.main.fragment_filter_org.*
import kotlinx.android.synthetic.main.item_tag_with_delete.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.popup.MultiProvincePopup
import app.util.dpToPx
import app.util.showToast

class CalroNexFragment : BaseLoadFragment<CalroNexViewModel>() {

    /**
     * Conditions handed in under this bundle key; restoreFilterParams reads back only the
     * recordTypes and clinicalDepartments entries, and gotoResult writes the same key string when
     * navigating.
     */
    @FieldAlias("BUNDLE_KEY_ORG_FILTER_CONDITION")
    var filterConditions: ArrayList<CalroNexParamBean>? = null

    /**
     * Passed on unchanged to the result screen by gotoResult when not null.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    var projectId: String? = null
    /**
     * True only inside resetFilter, so refreshFilterState still updates the reset button but skips
     * launching queries while controls are cleared one by one.
     */
    private var isResetting = false
    /**
     * Set when a debounced query starts and cleared by the filterResult observer.
     */
    internal var isFiltering = false
    /**
     * The pending debounced query, cancelled and replaced on each refreshFilterState call outside
     * a reset.
     */
    private var filterJob: Job? = null
    /**
     * Null means no SSU duration limit; the popup callback stores null when the first, placeholder
     * entry is chosen.
     */
    internal var selectedSsuValue: SSUValueBean? = null

    /**
     * Empty until the first tap on the SSU time field loads values; after that, index 0 is the
     * placeholder added by the ssuTimeValues observer, followed by the loaded values.
     */
    private val ssuTimeList = mutableListOf<SSUValueBean>()
    /**
     * Majors chosen by the user, joined by name into the clinicalDepartments condition; adding
     * from the hot list stops at 10 entries.
     */
    internal val hotRecordSelected = mutableListOf<HotRecordBean>()
    /**
     * Latest drugRecords list, shown as tappable hot entries.
     */
    internal val hotRecordResults = mutableListOf<HotRecordBean>()
    /**
     * Replaced wholesale by each deviceRecords emission.
     */
    internal val recordMajorSelected = mutableListOf<HotRecordBean>()
    /**
     * Reset button look while no condition beyond the record type is active.
     */
    private val normalBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(requireContext().dpToPx(18f).toFloat())
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .setStrokeColor(Color.parseColor("#CCCCCC"))
            .setStrokeWidth(1f)
            .build()
    }
    /**
     * Reset button look once at least one further condition is active.
     */
    private val selectedBorder by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(requireContext().dpToPx(18f).toFloat())
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .setStrokeColor(Color.parseColor("#999999"))
            .setStrokeWidth(1f)
            .build()
    }
    /**
     * Submit look for the initial state, a reset or zero matches; the lazy delegate yields one
     * instance, so gotoResult can compare tv_submit.background against it by reference.
     */
    private val lightOrangeBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(requireContext().dpToPx(18f).toFloat())
            .setSolidColor(Color.parseColor("#33E0701B"))
            .build()
    }
    /**
     * Submit look set only when the latest count is above zero.
     */
    private val orangeBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(requireContext().dpToPx(18f).toFloat())
            .setSolidColor(Color.parseColor("#E0701B"))
            .build()
    }
    internal val disabledBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(requireContext().dpToPx(5f).toFloat())
            .setSolidColor(Color.parseColor("#FDF7F3"))
            .build()
    }
    private val clearIcon by lazy {
        val drawable = resources.getDrawable(R.drawable.ic_x)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        drawable
    }
    internal val provinceList: List<ProvinceCodeBean> by lazy { ProvinceListProvider() }
    internal val selectedProvinces = mutableListOf<ProvinceCodeBean>()

    /**
     * The selected index plus one is sent as recordTypes; indices 0 and 1 also switch the search
     * popup mode and reload hot records, while 2 and 3 hide the record content group.
     */
    private val recordTypeNames = listOf("药物", "器械", "体细胞", "干细胞","特医备案")
    /**
     * Shared by both document-form adapters; index 0 adds no condition and index p sends p minus
     * one.
     */
    private val ethicDocTypeNames = listOf("不限", "仅需要纸质资料", "仅需要电子资料", "纸质资料+电子资料")

    /**
     * The popup is created on first access and gets the record type position from that moment
     * only. Later type changes reach it through mode.
     */
    internal val recordPopup: SearchRecordPopupWindow by lazy {
        SearchRecordPopupWindow(
            this,
            recordTypeAdapter.getSelectedPosition()
        ) { list, _ ->
            hotRecordSelected.clear()
            // The popup reports its full selection, so the local list is replaced rather than
            // merged before the chips are rebuilt.
            hotRecordSelected.addAll(list)
            setSelectedAreaList(list)
        }
    }

    private val ssuTimePopup: SSUTimePopupWindow by lazy {
        SSUTimePopupWindow(requireContext(), ssuTimeList) { selected ->
            val position = ssuTimeList.indexOf(selected)
            tv_select_ssu_time.text =
                if (position == 0) "不限"
                else selected.text
            selectedSsuValue = if (position == 0) {
                null
            } else {
                selected
            }
            refreshFilterState()
        }
    }

    private val recordTypeAdapter: BaseTextSelectAdapter<String> by lazy {
        // Selecting a type first clears the popup's majors, and the callback ends with
        // refreshFilterState so the count follows the new type.
        object : BaseTextSelectAdapter<String>(recordTypeNames.toMutableList(), itemClickListener2 = { _, position ->
            recordPopup.clearSelection()
            if (position < 2) {
                fl_record_major.isGone = true
                // Only the first two types get hot majors: the popup mode follows the index, the
                // flags passed are (true, null) for index 0 and (null, true) for index 1, and the
                // loading dialog closes in the completion callback.
                recordPopup.mode = position
                DialogHelper.showLoading(requireContext())
                viewModel.loadHotRecords(
                    if (position == 0) true else null,
                    if (position == 1) true else null
                ) { DialogHelper.dismiss() }
            }
            gp_record_content.isGone = position == 2 || position == 3
            refreshFilterState()
            false
        }) {}
    }
    private val docSubmitTypeAdapter: BaseTextSelectAdapter<String> by lazy {
        object : BaseTextSelectAdapter<String>(ethicDocTypeNames.toMutableList(), itemClickListener2 = { _, _ ->
            refreshFilterState()
            false
        }) {}
    }
    private val ethicDocSubmitTypeAdapter: BaseTextSelectAdapter<String> by lazy {
        object : BaseTextSelectAdapter<String>(ethicDocTypeNames.toMutableList(), itemClickListener2 = { _, _ ->
            refreshFilterState()
            false
        }) {}
    }
    /**
     * Any checkbox change schedules a new count query.
     */
    private val ssuFlowAdapter: CalroNexSSUFlowCheckBoxAdapter by lazy {
        CalroNexSSUFlowCheckBoxAdapter {
            refreshFilterState()
        }
    }
    private val ethicTimeAdapter: CalroNexSSUFlowCheckBoxAdapter by lazy {
        CalroNexSSUFlowCheckBoxAdapter {
            refreshFilterState()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_filter_org
    }

    override val targetViewId: Int? get() {
        return R.id.nscrollView
    }

    override fun initViewModel(): CalroNexViewModel {
        return ViewModelProvider(this).get(CalroNexViewModel::class.java)
    }

    /**
     * initView must run first because restoreFilterParams uses its adapters and views; observers
     * are attached before loadData so the option lists it requests are rendered when they arrive.
     */
    override fun initData(bundle: Bundle?) {
        initView()
        restoreFilterParams()
        observeViewModel()
        loadData()
    }


    private fun initView() {
        // Each checkbox mirrors a tri-state control: checked sets it to true, unchecked clears it
        // to null. The matching listeners further down copy a true value back into the checkbox;
        // since CompoundButton only notifies when its state actually changes, the pair settles
        // after one round.
        cb_pre_ethic.setOnCheckedChangeListener { buttonView, isChecked ->
            rb_pre_ethic.setChecked(if (isChecked) true else null)
        }
        cb_unit_ethic.setOnCheckedChangeListener { buttonView, isChecked ->
            rb_lead_ethic.setChecked(if (isChecked) true else null)
        }
        cb_hurry.setOnCheckedChangeListener { buttonView, isChecked ->
            rb_hurry.setChecked(if (isChecked) true else null)
        }
        cb_no_lead_ethic.setOnCheckedChangeListener { buttonView, isChecked ->
            rb_no_lead_ethic.setChecked(if (isChecked) true else null)
        }
        // Opens the popup, which is created on first use with the current record type position.
        tv_search_record_major.click {
            recordPopup.showAsDropDown(it)
        }


        tv_select_ssu_time.click {
            // The first tap loads values and the ssuTimeValues observer opens the popup once they
            // arrive; later taps reuse the cached list.
            if (ssuTimeList.isEmpty()) {
                DialogHelper.showLoading(requireContext())
                refreshFilterState()
                viewModel.loadSSUTimeValues { DialogHelper.dismiss() }
            } else {
                showSsuTimePopup()
            }
        }

        rb_lead_approve.setData(listOf("不限", "需要", "不需要"))
        rb_lead_approve.setOnCheckedChangeListener {
            refreshFilterState()
        }
        rb_trial_approve.setData(listOf("不限", "需要", "不需要"))
        rb_trial_approve.setOnCheckedChangeListener {
            refreshFilterState()
        }

        // Tapping the label toggles the checkbox, which in turn updates rb_no_lead_ethic through
        // the checkbox listener above.
        tv_no_lead_ethic.click {
            cb_no_lead_ethic.isChecked = !cb_no_lead_ethic.isChecked
            refreshFilterState()
        }
        rb_lead_record.setOnCheckedChangeListener {
            refreshFilterState()
        }
        rb_sub_center_record.setOnCheckedChangeListener {
            refreshFilterState()
        }
        rb_ethic_sub_center_can_lead.setOnCheckedChangeListener {
            refreshFilterState()
        }
        rb_project_meeting.setOnCheckedChangeListener {
            refreshFilterState()
        }
        rb_pharmacy.setOnCheckedChangeListener {
            refreshFilterState()
        }
        rb_office.setOnCheckedChangeListener {
            refreshFilterState()
        }
        // Only a true value checks the box; false or null unchecks it.
        rb_pre_ethic.setOnCheckedChangeListener {
            cb_pre_ethic.isChecked = it == true
            refreshFilterState()
        }
        rb_lead_ethic.setOnCheckedChangeListener {
            cb_unit_ethic.isChecked = it == true
            refreshFilterState()
        }
        rb_no_lead_ethic.setOnCheckedChangeListener {
            cb_no_lead_ethic.isChecked = it == true
            refreshFilterState()
        }
        rb_hurry.setOnCheckedChangeListener {
            cb_hurry.isChecked = it == true
            refreshFilterState()
        }

        tv_select_area.click {
            // A selection that is empty, or whose size equals provinceList size minus one, opens
            // the popup with nothing preselected; with 35 entries in provinceList, choosing 34
            // counts as no area filter here and in collectFilterParams.
            val isFromResult = selectedProvinces.isNotEmpty() && selectedProvinces.size != provinceList.size - 1
            MultiProvincePopup(
                requireContext(),
                if (isFromResult) selectedProvinces else mutableListOf(),
                "所在地区"
            ) { list ->
                val areaText = if (list.isEmpty()) {
                    "全国"
                } else if (list.size == 1) {
                    list[0].areaName
                } else {
                    "${list[0].areaName}、${list.size}地区"
                }
                // Label rule: the default text for an empty list, the single area name, or the
                // first name followed by the count, so three areas show the first name and 3.
                tv_select_area.text = areaText
                // Copies the popup's list before clearing, since it may be selectedProvinces
                // itself, which is handed to the popup when preselected.
                val selected = ArrayList(list)
                selectedProvinces.clear()
                selectedProvinces.addAll(selected)
                refreshFilterState()
            }.showAsDropDown(it)
        }
        rv_record_type.layoutManager = MyFlexboxLayoutManager(requireContext())
        rv_record_type.adapter = recordTypeAdapter
        rv_record_type.setItemDecoration(
            GridSpaceItemDecoration(requireContext(), topSpace = 6f)
        )
        rv_ssu_flow_type.layoutManager = LinearLayoutManager(requireContext())
        rv_ssu_flow_type.adapter = ssuFlowAdapter
        rv_ethic_time.layoutManager = GridLayoutManager(requireContext(), 3)
        rv_ethic_time.adapter = ethicTimeAdapter
        // Wrapping flex rows for the document-form option chips.
        rv_ethic_doc_type.layoutManager = MyFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        rv_ethic_doc_type.adapter = ethicDocSubmitTypeAdapter
        rv_ethic_doc_type.setItemDecoration(
            GridSpaceItemDecoration(requireContext(), topSpace = 5f)
        )
        // Index 0 is the no-condition entry, so both form adapters start out adding nothing to the
        // parameters.
        ethicDocSubmitTypeAdapter.setSelectedPosition(0)
        rv_form_submission.layoutManager = MyFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        rv_form_submission.adapter = docSubmitTypeAdapter
        rv_form_submission.setItemDecoration(
            GridSpaceItemDecoration(requireContext(), topSpace = 5f)
        )
        docSubmitTypeAdapter.setSelectedPosition(0)

        tv_reset.click {
            resetFilter()
        }
        // Starts in the non-navigable state until a positive count arrives.
        tv_submit.background = lightOrangeBackground
        tv_submit.setLoginRequiredClick {
            gotoResult()
        }
    }

    /**
     * Every reset below may fire listeners that call refreshFilterState; isResetting keeps them
     * from queuing queries, and the final call after clearing it issues one query for the cleared
     * state.
     */
    private fun resetFilter() {
        isResetting = true
        selectedProvinces.clear()
        tv_select_area.text = "全国"
        // Index 0 stays selected, so the recordTypes condition with value 1 remains after a reset.
        recordTypeAdapter.setSelectedPosition(0)

        hotRecordSelected.clear()
        setSelectedAreaList(hotRecordSelected)
        cb_pre_ethic.isChecked = false
        cb_hurry.isChecked = false
        cb_unit_ethic.isChecked = false
        cb_no_lead_ethic.isChecked=false

        // Also creates the SSU popup if it has not been opened yet.
        ssuTimePopup.selectItem(0)
        tv_select_ssu_time.text = "不限"
        selectedSsuValue=null
        ssuFlowAdapter.clearSelection()
        rb_lead_approve.setChecked(null)
        rb_trial_approve.setChecked(null)
        docSubmitTypeAdapter.setSelectedPosition(0)
        rb_lead_record.setChecked(null)
        rb_sub_center_record.setChecked(null)
        rb_ethic_sub_center_can_lead.setChecked(null)
        rb_pharmacy.setChecked(null)
        rb_project_meeting.setChecked(null)
        rb_office.setChecked(null)
        rb_pre_ethic.setChecked(null)
        rb_lead_ethic.setChecked(null)
        rb_no_lead_ethic.setChecked(null)
        ethicTimeAdapter.clearSelection()
        rb_hurry.setChecked(null)
        ethicDocSubmitTypeAdapter.setSelectedPosition(0)
        // Hidden until the next count result makes it visible again.
        tv_filter_result.isInvisible=true
        tv_submit.background = lightOrangeBackground
        tv_reset.apply {
            background = normalBackground
            setTextColor(Color.parseColor("#CCCCCC"))
        }
        recordPopup.clearSelection()
        isResetting=false
        refreshFilterState()
    }

    internal fun gotoResult() {
        // Navigates only once a count above zero has set orangeBackground; the initial state, a
        // reset and zero results all leave lightOrangeBackground, compared by reference.
        if (tv_submit.background != lightOrangeBackground) {
            lifecycleScope.launch(Dispatchers.Main) {
                navController.navigate(
                    R.id.filterResultOrgFragment,
                    Bundle().apply {
                        // Uses the same key strings as the annotated fields above, so a screen
                        // reading those keys receives the conditions and project id.
                        putParcelableArrayList("BUNDLE_KEY_ORG_FILTER_CONDITION", collectFilterParams())
                        projectId?.let {
                            putString("BUNDLE_KEY_PEOJECT_ID", it)
                        }
                    }
                )
            }
        }
    }

    internal fun refreshFilterState() {
        // A selected record type contributes one entry, so more than one entry means some further
        // condition is active; with only a record type the size is 1 and the reset button stays
        // grey.
        val filterSize = collectFilterParams().size
        tv_reset.apply {
            background = if (filterSize > 1) selectedBorder else normalBackground
            setTextColor(Color.parseColor(if (filterSize > 1) "#999999" else "#CCCCCC"))
        }
        if (!isResetting) {
            filterJob?.cancel()
            // Debounce: only the last change within one second triggers a query
            filterJob = lifecycleScope.launch(Dispatchers.Main) {
                isFiltering = true
                delay(1000)
                viewModel.calroNex(
                    false,
                    collectFilterParams(),
                    true
                ) {}
            }
        }
    }

    override fun loadData() {
        // Option lists for the flow and meeting-time checkboxes arrive through observers; the two
        // hot record loads pass true positionally and as isDeviceRecorded, and the final
        // refreshFilterState queries the initial count.
        viewModel.loadSSUBaseFlowValues()
        viewModel.loadHotRecords(true) {}
        viewModel.loadHotRecords(isDeviceRecorded = true) {}
        viewModel.loadSSUEthicMeetingTimeValues()
        refreshFilterState()
    }

    fun observeViewModel() {
        // Rebuilds the tappable hot entries from the fresh list.
        viewModel.drugRecords.observe(viewLifecycleOwner) {
            hotRecordResults.clear()
            hotRecordResults.addAll(it)
            showHotRecords(hotRecordResults)
        }
        viewModel.deviceRecords.observe(viewLifecycleOwner) {
            recordMajorSelected.clear()
            recordMajorSelected.addAll(it)
        }
        viewModel.ssuBaseFlowValues.observe(viewLifecycleOwner) {
            ssuFlowAdapter.setSource(it.toList())
        }
        viewModel.ssuEthicMeetingTimeValues.observe(viewLifecycleOwner) {
            ethicTimeAdapter.setSource(it.toList())
        }
        // Prepends the placeholder with value -1 so index 0 always means no limit, then opens the
        // popup the tap was waiting for.
        viewModel.ssuTimeValues.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ssuTimeList.clear()
            ssuTimeList.add(SSUValueBean("不限", -1, "", null))
            ssuTimeList.addAll(it)
            showSsuTimePopup()
        }
        viewModel.filterResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            isFiltering=false
            // Zero matches keep the submit button non-navigable and show the empty-result message
            // instead of a count.
            tv_submit.background =
                if (it.totalCount == 0) lightOrangeBackground else orangeBackground
            tv_filter_result.isVisible = true
            tv_filter_result.text =
                if (it.totalCount > 0) buildResultText(it.totalCount) else "暂无符合条件的机构，换个条件试试吧"
        }
    }

    internal fun showHotRecords(data: List<HotRecordBean>) {
        DialogHelper.dismiss()
        // Rebuilds from scratch: a styled header entry first, then one view per record.
        fl_hot_record_major.removeAllViews()
        fl_hot_record_major.addView(
            createHotRecordView(
                HotRecordBean("Hot")
            )
        )
        data.forEach {
            fl_hot_record_major.addView(
                createHotRecordView(
                    it
                )
            )
        }
        fl_hot_record_major.postInvalidate()
    }

    private fun createHotRecordView(item: HotRecordBean): View {
        return TextView(requireContext()).apply {
            setTextColor(Color.parseColor("#999999"))
            textSize = 12f
            text = item.name
            setPadding(0, 0, requireContext().dpToPx(20f), requireContext().dpToPx(6f))
            // The header entry gets no click action.
            if (item.name != "Hot") {
                click {
                    // Duplicates are rejected through contains, which depends on HotRecordBean
                    // equality, and the 10-item cap is checked before adding.
                    if (hotRecordSelected.contains(item)) {
                        showToast("您已选择该备案专业")
                        return@click
                    }
                    if (hotRecordSelected.size >= 10) {
                        showToast("最多可选择10个备案专业哦")
                        return@click
                    }
                    hotRecordSelected.add(item)
                    // Keeps the popup's selection in step with the local list.
                    recordPopup.setResults(hotRecordSelected)
                    setSelectedAreaList(hotRecordSelected)
                }
            } else {
                setTextColor(Color.parseColor("#FFB400"))
                setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC)
            }
        }
    }

    internal fun setSelectedAreaList(list: List<HotRecordBean>) {
        // Rebuilt fully on each call; the trailing refreshFilterState makes every chip change
        // schedule a count query.
        fl_record_major.isGone = list.isEmpty()
        fl_record_major.removeAllViews()
        list.forEach {
            fl_record_major.addView(createRecordMajorView(it))
            fl_record_major.postInvalidate()
        }
        refreshFilterState()
    }

    private fun createRecordMajorView(item: HotRecordBean): View {
        return layoutInflater.inflate(R.layout.item_tag_with_delete, null).apply {
            tv_content.setTextColor(Color.parseColor("#DD6B17"))
            tv_content.textSize = 14f
            tv_content.text = item.name
            layoutParams = FluidLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, requireContext().dpToPx(8f), requireContext().dpToPx(8f))
            }
            click {
                // Hides the container when its last chip goes, matching the empty rule in
                // setSelectedAreaList, and removes the item from both the local list and the
                // popup.
                fl_record_major.removeView(this)
                if (fl_record_major.childCount == 0) {
                    fl_record_major.visibility = View.GONE
                }
                hotRecordSelected.remove(item)
                recordPopup.removeRecord(item)
                refreshFilterState()
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun collectFilterParams(): ArrayList<CalroNexParamBean> {
        // Builds the conditions in a fixed order from current view state; used for the reset
        // button's look, the debounced query and navigation. Each entry pairs a property key and
        // value with a label and display text.
        val sourceList = arrayListOf<CalroNexParamBean>()
        if (selectedProvinces.isNotEmpty() && selectedProvinces.size != provinceList.size - 1) {
            sourceList.add(
                CalroNexParamBean(
                    "provinces",
                    selectedProvinces.map {
                        it.areaCode
                    }.joinToString(","),
                    "所在地区",
                    tv_select_area.text.toString()
                )
            )
        }
        // getSelectedPosition plus one, so index 0 sends 1 and index 4 sends 5, while a position
        // of -1 gives 0 and adds nothing.
        val position = recordTypeAdapter.getSelectedPosition() + 1
        if (position > 0) {
            sourceList.add(
                CalroNexParamBean(
                    "recordTypes",
                    position.toString(),
                    "备案类型",
                    recordTypeAdapter.getSelectedItem() as String? ?: ""
                )
            )
        }
        // Names joined with commas; an empty selection joins to an empty string and adds nothing.
        val majors = hotRecordSelected.joinToString(",") {
            it.name ?: ""
        }
        if (majors.isNotEmpty()) {
            sourceList.add(
                CalroNexParamBean(
                    "clinicalDepartments",
                    majors,
                    "备案专业",
                    majors
                )
            )
        }
        selectedSsuValue?.let {
            // Also skips the placeholder by its text, should it ever be stored.
            if (it.text != "不限") {
                sourceList.add(
                    CalroNexParamBean(
                        "ssuDuration",
                        it.value.toString(),
                        "SSU时长",
                        it.text
                    )
                )
            }
        }
        val selectedFlows = ssuFlowAdapter.joinSelectedValues()
        // Relies on comma-joined values: checking every flow counts as no filter, so 2 of 4
        // checked adds an entry while 4 of 4 adds none.
        if (selectedFlows.isNotEmpty() && selectedFlows.split(",").size != ssuFlowAdapter.itemCount) {
            sourceList.add(
                CalroNexParamBean(
                    "ssuBasicFlows",
                    selectedFlows,
                    "SSU流程",
                    ssuFlowAdapter.joinSelectedTexts()
                )
            )
        }
        // A null from getChecked means unset and adds nothing; any other value is sent as is, with
        // the checked label as display text.
        rb_lead_approve.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isLeaderApproval",
                    it,
                    "组长单位伦理批件",
                    rb_lead_approve.getCheckText()
                )
            )
        }
        rb_trial_approve.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isClinicalTrialApprovalNotice",
                    it,
                    "临床试验批准通知书",
                    rb_trial_approve.getCheckText()
                )
            )
        }
        (docSubmitTypeAdapter.getSelectedPosition() - 1).let {
            // Position 0 is the no-condition entry, so position 2 sends 1.
            if (it >= 0)
                sourceList.add(
                    CalroNexParamBean(
                        "ssuStudysiteMaterialType",
                        it,
                        "立项资料递交形式",
                        docSubmitTypeAdapter.getSelectedItem() as String
                    )
                )
        }
        rb_lead_record.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isFilingByTheLeadingUnit",
                    it,
                    "遗传办牵头单位备案",
                    rb_lead_record.getCheckText()
                )
            )
        }
        rb_sub_center_record.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isSubCenterFiling",
                    it,
                    "遗传办分中心备案",
                    rb_sub_center_record.getCheckText()
                )
            )
        }
        rb_ethic_sub_center_can_lead.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isTakeTheLead",
                    it,
                    "遗传办分中心是否可以牵头",
                    rb_ethic_sub_center_can_lead.getCheckText()
                )
            )
        }
        rb_project_meeting.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "hasProjectProposalMeeting",
                    it,
                    "是否有立项会",
                    rb_project_meeting.getCheckText()
                )
            )
        }
        rb_pharmacy.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isCentralPharmacy",
                    it,
                    "中心药房",
                    rb_pharmacy.getCheckText()
                )
            )
        }
        rb_office.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isProfessionalDepartment",
                    it,
                    "专业科室",
                    rb_office.getCheckText()
                )
            )
        }
        rb_pre_ethic.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isPreEthics",
                    it,
                    "是否可伦理前置",
                    rb_pre_ethic.getCheckText()
                )
            )
        }
        rb_lead_ethic.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isAcceptLeaderEthics",
                    it,
                    "是否接受组长单位伦理",
                    rb_lead_ethic.getCheckText()
                )
            )
        }
        rb_no_lead_ethic.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isSubCenteracceptNotLeaderEthics",
                    it,
                    "分中心审查是否接受无组长单位伦理批件",
                    rb_no_lead_ethic.getCheckText()
                )
            )
        }
        // Same rule as the flow list: all meeting frequencies checked means no condition.
        val selectedFrequencies = ethicTimeAdapter.joinSelectedValues()
        if (selectedFrequencies.isNotEmpty() && selectedFrequencies.split(",").size != ethicTimeAdapter.itemCount) {
            sourceList.add(
                CalroNexParamBean(
                    "meetingFrequencies",
                    selectedFrequencies,
                    "伦理会议频率",
                    ethicTimeAdapter.joinSelectedTexts()
                )
            )
        }
        rb_hurry.getChecked()?.let {
            sourceList.add(
                CalroNexParamBean(
                    "isUrgentMeeting",
                    it,
                    "是否可加急排会",
                    rb_hurry.getCheckText()
                )
            )
        }
        (ethicDocSubmitTypeAdapter.getSelectedPosition() - 1).let {
            // Same offset as the project-form entry: position 0 adds nothing, position 3 sends 2.
            if (it >= 0)
                sourceList.add(
                    CalroNexParamBean(
                        "ethicsMaterialType",
                        it,
                        "伦理资料递交形式",
                        ethicDocSubmitTypeAdapter.getSelectedItem() as String
                    )
                )
        }
        return sourceList
    }

    fun restoreFilterParams() {
        // Only record type and majors are restored; other conditions in the list are ignored here.
        filterConditions?.let { conditions ->
            conditions.forEach {
                when (it.property) {
                    "recordTypes" -> {
                        // Matches the stored display text against the adapter labels and repeats
                        // the click handling of recordTypeAdapter before selecting the index
                        // directly.
                        val indexOf = recordTypeAdapter.getItems()?.indexOf(it.valueName)
                        if (indexOf != null) {
                            recordPopup.clearSelection()
                            if (indexOf < 2) {
                                fl_record_major.isGone = true
                                recordPopup.mode = indexOf
                                DialogHelper.showLoading(requireContext())
                                viewModel.loadHotRecords(
                                    if (indexOf == 0) true else null,
                                    if (indexOf == 1) true else null
                                ) { DialogHelper.dismiss() }
                            }
                            gp_record_content.isGone = indexOf == 2 || indexOf == 3
                            recordTypeAdapter.setSelectedPosition(indexOf)
                        }
                    }

                    "clinicalDepartments" -> {
                        // Rebuilds beans from names only, since the condition holds only names;
                        // setSelectedAreaList then schedules a count.
                        val split = it.valueName.split(",")
                        val arrayList = arrayListOf<HotRecordBean>()
                        split.forEach {
                            arrayList.add(HotRecordBean(it))
                        }
                        hotRecordSelected.addAll(arrayList)
                        recordPopup.setResults(arrayList)
                        setSelectedAreaList(arrayList)
                    }
                }
            }
        }
    }

    private fun buildResultText(resultCount: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append("示例平台已为您找到")
            // Counts above 999 show as 999+, and the spaces around the number bound the highlight,
            // so for 1500 the span runs from the first space to the last around 999+.
            append(" ${if (resultCount > 999) "999+" else resultCount.toString()} ")
            append("家机构")
            highlight(indexOf(" "), lastIndexOf(" "), "#E0701B") {}
        }
    }

    private fun showSsuTimePopup() {
        // Anchors the popup to the fragment's root view.
        ssuTimePopup.showAsDropDown(view)
    }
}
