/*
 * Shows two single-choice grids for one organisation, a duration list and a base-flow list, and
 * saves the chosen pair. initData wires the grids, observes the view model, binds clicks and then
 * requests the data. The query result fills both adapters, preselects the items matching the
 * server values and keeps their indices as the baseline that hasChanges compares against. Saving
 * shows a loading dialog; the save result closes it, posts RefreshSSUPercentEvent and pops back.
 * Back presses, from the toolbar arrow or the system, ask whether to save only when data is loaded
 * and a selection differs from the baseline.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.SSUValueBean
import com.sollanix.application.bean.event.RefreshSSUPercentEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import com.sollanix.lylib.common.addSpaceDecoration
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import app.util2.FieldAlias
import app.span.VerticalImageSpan

class SSUBaseFlowFragment : BaseLoadFragment<SSUInfoViewModel>() {
    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null
    /**
     * Index of the duration item whose value matched the server's ssuDuration. It stays -1 when
     * nothing matched, so any selection then counts as a change.
     */
    private var ssuDurationIndex = -1
    private var basicFlowIndex = -1

    private val ssuTimeAdapter by lazy {
        object : BaseTextSelectAdapter<SSUValueBean>(verticalPadding = 6) {
            override fun getCornerRadius(): Float? =
                5f

            override fun getUnselectedTextColor(): Int? =
                Color.parseColor("#606060")

            override fun formatText(itemData: SSUValueBean, isSelected: Boolean): CharSequence? {
                return itemData.text
            }
        }
    }
    private val ssuFlowTypeAdapter by lazy {
        object : BaseTextSelectAdapter<SSUValueBean>(verticalPadding = 0) {
            override fun getCornerRadius(): Float? =
                4f

            // Puts every ">" of the mark on its own line and draws it as an arrow icon.
            override fun formatText(itemData: SSUValueBean, isSelected: Boolean): CharSequence? {
                // Counts the pieces between ">" marks. "A>B" gives 2, so its arrow gets a blank
                // line above and below; "A>B>C" gives 3, so each arrow gets only single line
                // breaks.
                val lineCount =
                    itemData.mark?.split(">")?.size ?: 0
                var text = itemData.mark?.replace(
                    ">",
                    if (lineCount <= 2) "\n\n>\n\n" else "\n>\n"
                )
                val stringBuilder = SpannableString(text ?: "")
                var start = 0
                text?.split(">")?.forEach {
                    // The end of a piece is where the next ">" sits. For "A\n\n>\n\nB", the first
                    // piece ends at 3, the arrow's position. Start then moves past the arrow, so a
                    // repeated piece is found at its next occurrence.
                    val index = text.indexOf(it, start) + it.length
                    start = index + 1
                    // The last piece ends at the end of the text, with no ">" after it. This check
                    // keeps that position from getting an icon.
                    if (index < text.length - 1) {
                        stringBuilder.setSpan(
                            VerticalImageSpan(
                                requireContext(),
                                if (isSelected) R.mipmap.ic_arrow_down_yellow else R.mipmap.ic_arrow_down_grey,
                                1f
                            ),
                            index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                return stringBuilder
            }

            override fun getSelectedStrokeColor(): Int? =
                requireContext().resources.getColor(R.color.ellipsize, null)

            override fun getUnselectedTextColor(): Int? =
                Color.parseColor("#999999")

            val checkable: Boolean
                get() = true
        }
    }

    override fun getLayoutId() = R.layout.fragment_ssu_baseflow
    /**
     * The order matters: adapters are attached before observation starts, so a query result always
     * has a list to fill.
     */
    override fun initData(bundle: Bundle?) {
        setupRecyclerViews()
        observeViewModel()
        bindClickListeners()
        loadData()
    }

    override fun loadData() {
        orgId?.let { viewModel.getSSUBaseFlow(it) }
    }

    override fun initViewModel(): SSUInfoViewModel =
        ViewModelProvider(this).get(SSUInfoViewModel::class.java)

    override val targetViewId = R.id.nsl_ssu

    private fun bindClickListeners() {
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back)?.onSingleClick {
            onBackRequested()
        }
        requireView().findViewById<BLButton>(R.id.bt_title_right)?.onSingleClick {
            // An empty flow list means no query result has arrived yet, so there is nothing to
            // save.
            if (ssuFlowTypeAdapter.getItems().isEmpty() == true) return@onSingleClick
            saveSsu()
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each result replaces both lists. Each selection is restored by matching values
            // rather than by position, and an unmatched value leaves the old baseline index in
            // place.
            baseFlowQueryResult.observe(this@SSUBaseFlowFragment) {
                ssuTimeAdapter.setSource(it.ssuDurationList.toMutableList())
                if (it.ssuDuration != null) {
                    var ssuValueBean: SSUValueBean? = null
                    for (itemData in it.ssuDurationList) {
                        if (itemData.value == it.ssuDuration) {
                            ssuValueBean = itemData
                            break
                        }
                    }
                    if (ssuValueBean != null) {
                        // The match came from this same list, so indexOf returns the first item
                        // equal to it.
                        ssuDurationIndex = it.ssuDurationList.indexOf(ssuValueBean)
                        ssuTimeAdapter.setSelectedPosition(ssuDurationIndex)
                    }
                }
                ssuFlowTypeAdapter.setSource(it.basicFlowList.toMutableList())
                if (it.basicFlow != null) {
                    var ssuValueBean: SSUValueBean? = null
                    for (itemData in it.basicFlowList) {
                        if (itemData.value == it.basicFlow) {
                            ssuValueBean = itemData
                            break
                        }
                    }
                    if (ssuValueBean != null) {
                        basicFlowIndex = it.basicFlowList.indexOf(ssuValueBean)
                        ssuFlowTypeAdapter.setSelectedPosition(basicFlowIndex)
                    }
                }
            }
            // Reached only after a save. The refresh event lets other screens reload before this
            // page closes.
            baseFlowSaveResult.observe(this@SSUBaseFlowFragment) {
                DialogHelper.dismiss()
                EventBus.getDefault().post(RefreshSSUPercentEvent())
                navController.popBackStack()
            }
        }
    }

    private fun setupRecyclerViews() {
        // The callback is registered with viewLifecycleOwner, so it is removed with the view. It
        // sends the system back press through the same confirmation as the toolbar arrow.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        }.apply {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, this)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_ssu_time).apply {
            layoutManager = GridLayoutManager(this@SSUBaseFlowFragment.context, 3)
            adapter = ssuTimeAdapter
            addSpaceDecoration(
                GridSpaceItemDecoration(
                    requireContext(),
                    leftSpace = 4f,
                    topSpace = 4f,
                    rightSpace = 0f,
                    bottomSpace = 0f
                )
            )
            // This re-applies the stored baseline. It is -1 until the first query result has set
            // it.
            ssuTimeAdapter.setSelectedPosition(ssuDurationIndex)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_ssu_flow_type).apply {
            addSpaceDecoration(
                GridSpaceItemDecoration(
                    requireContext(),
                    13f
                )
            )
            layoutManager = GridLayoutManager(this@SSUBaseFlowFragment.context, 2)
            adapter = ssuFlowTypeAdapter
            ssuFlowTypeAdapter.setSelectedPosition(basicFlowIndex)
        }
    }

    /**
     * Example: the server's duration matched index 2 and the user taps index 0, so 0 != 2 and the
     * result is true.
     */
    private fun hasChanges(): Boolean {
        return ssuTimeAdapter.getSelectedPosition() != ssuDurationIndex
                || ssuFlowTypeAdapter.getSelectedPosition() != basicFlowIndex
    }

    private fun saveSsu() {
        // The local copy gives a non-null orgId for the call below.
        val orgId = orgId ?: return
        if (ssuTimeAdapter.getItems().isNotEmpty() != true) return
        DialogHelper.showLoading(requireContext(), "保存中")
        // The flow value is passed before the duration value; either is null when its grid has no
        // selection.
        viewModel.saveSSUBaseFlow(
            orgId,
            ssuFlowTypeAdapter.getSelectedItem()?.value,
            ssuTimeAdapter.getSelectedItem()?.value
        )
    }

    private fun onBackRequested() {
        // The prompt is skipped when there is no data yet or both selections still equal the
        // baseline.
        if (ssuTimeAdapter.getItems().isNullOrEmpty() || hasChanges().not()) {
            navController.popBackStack()
        } else {
            // Choosing save here does not close the page at once; the baseFlowSaveResult observer
            // pops back when the save finishes.
            DialogHelper.showSimpleConfirm(
                context!!,
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                { saveSsu() },
                {
                    navController.popBackStack()
                }
            )
        }
    }
}
