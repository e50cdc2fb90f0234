/*
 * Shows an organization's clinical trials as a trial list, an expandable indication list, a stage
 * pie chart with a grid of stage items, and a state bar chart. initData reads the org id, wires
 * the adapters and navigation clicks, and registers observers on four view-model results before it
 * attaches the stage adapter and sets up both charts. loadData and reload both call refreshAll
 * with that id, and each observer fills its adapter or redraws its chart and then calls
 * showContent. An empty stage or state result hides its section instead, and the stage adapter's
 * colors are reused for the pie slices so the slices match the grid items by index.
 */
package com.sollanix.application.ui.org.trial

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.sollanix.application.R
import com.sollanix.application.bean.TrialStageResBean
import com.sollanix.application.bean.TrialStateResBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.lylib.common.setOnClick
import com.noober.background.view.BLTextView
import chart.CustomBarChartRenderer
import chart.LabelValueFormatter
import app.file.TrialStatusUtils

/**
 * <pre>
 * desc   :机构临床试验状态/阶段/入组
 *</pre>
 */
class OrgTrialFragment : LazyVmNoBindingFragment<OrgTrialViewModel>() {

    /**
     * Takes no arguments, so the caller must put the org id under "BUNDLE_ORG_ID" in the
     * fragment's arguments itself, or orgId stays null.
     */
    companion object {
        fun create() = OrgTrialFragment()
    }

    /**
     * Created in initData and dereferenced with !! by the stage observer and for its colors in
     * renderStagePieChart, so neither may run before initData.
     */
    private var stageChartAdapter: TrialStageChartAdapter? = null
    /**
     * Stays null when the argument is missing, and then loadData and reload request nothing.
     */
    private var orgId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_org_trial

    override fun getDelayMillis(): Long = 500L

    override fun initViewModel(): OrgTrialViewModel = ViewModelProvider(this).get(OrgTrialViewModel::class.java)

    override fun initData(savedInstanceState: Bundle?) {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        // RecyclerView配置
        val newTrialsAdapter = OrgTabTrialAdapter(ArrayList()) { trialId ->
            navController.navigate(R.id.trialDetailFragment, Bundle().apply {
                putString("BUNDLE_KEY_TRIAL_ID", trialId)
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rv_trial).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = newTrialsAdapter
        }
        val indicationAdapter = OrgTabTrialIndicationAdapter(requireContext(), ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_indication).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = indicationAdapter
        }
        // 适应症列表展开/收起
        requireView().findViewById<TextView>(R.id.tv_more).setOnClick {
            indicationAdapter.toggleExpand()
            // An item count of 3 is treated as the collapsed state: with 5 indications, collapsing
            // gives 3 items and the label "更多 ↓", while expanding gives 5 items and "收起 ↑".
            requireView().findViewById<TextView>(R.id.tv_more).text =
                if (indicationAdapter.itemCount == 3) "更多 ↓" else "收起 ↑"
        }
        requireView().findViewById<TextView>(R.id.tv_all_trial).setOnClick {
            val bundle = bundleOf("BUNDLE_ORG_ID" to orgId)
            navController.navigate(R.id.action_orgDetailHomeFragment_to_orgTrialAllFragment, bundle)
        }
        // 临床试验阶段
        requireView().findViewById<RecyclerView>(R.id.rv_chart_stage).apply {
            // Three rows laid out horizontally, so stage items fill column by column.
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
            // The adapter is only created here and is attached to the list after the observers are
            // registered, further down in this method.
            stageChartAdapter = TrialStageChartAdapter(null)
        }
        // 绑定数据
        viewModel.normalSymptomsResult.observe(viewLifecycleOwner) {
            // Appends to the adapter's existing items rather than replacing them.
            indicationAdapter.items.addAll(it)
            indicationAdapter.notifyDataSetChanged()
            // The toggle is shown only when there are more indications than the collapsed three,
            // so a list of three or fewer never toggles.
            requireView().findViewById<TextView>(R.id.tv_more).isVisible = it.size > 3
            showContent()

        }
        viewModel.trialListResult.observe(viewLifecycleOwner) {
            newTrialsAdapter.trials.addAll(it.items)
            newTrialsAdapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tv_all_trial).text = "全部 ${it.totalCount}"
            showContent()
        }
        viewModel.trialStageResult.observe(viewLifecycleOwner) {
            // A null result or a zero total hides the whole stage section, and this branch does
            // not call showContent.
            if (it == null || it.count == 0) {
                requireView().findViewById<RelativeLayout>(R.id.rl_stages).isVisible = false
            } else {
                 // The filtered result feeds both the item grid and the pie, which keeps their
                 // order and colors in step.
                 val data = TrialStatusUtils.filterStages(it)
                stageChartAdapter!!.setData(data.cdeProjectStageDtos.toMutableList())
                stageChartAdapter!!.notifyDataSetChanged()
                renderStagePieChart(data)
                showContent()
            }
        }
        viewModel.trialStateResult.observe(viewLifecycleOwner) {
            if (it == null || it.count == 0 || it.cdeProjectStateDtos.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_status).isVisible = false
            } else {
                // Counts only the first three states as in progress. For example, counts [5, 7, 2,
                // 9] give 5+7+2 = 14, and a list of two states sums both.
                val maxIndex = if (it.cdeProjectStateDtos.size > 3) {
                    3
                } else {
                    it.cdeProjectStateDtos.size
                }
                var currentCount = 0
                for (i in 0 until maxIndex) {
                    currentCount += it.cdeProjectStateDtos[i].cdeProjectStateCount
                }
                renderStateBarChart(it)
                requireView().findViewById<BLTextView>(R.id.tv_status_content).text =
                    "该机构试验总数${it.count}，进行中（含尚未招募、招募中、招募完成）试验${currentCount} 个。"
                showContent()
            }
        }
        // Attached here, after the adapter was built inside the layout setup earlier in this
        // method.
        requireView().findViewById<RecyclerView>(R.id.rv_chart_stage).adapter = stageChartAdapter
        setupPieChart()
        setupBarChart()
    }

    override fun loadData() {
        orgId?.let { viewModel.refreshAll(it) }
    }

    override fun reload() {
        orgId?.let { viewModel.refreshAll(it) }
    }

    /**
     * 初始化柱状图
     */
    fun setupBarChart() {
        // Some setters are called twice, and the later call wins: values are drawn inside the bars
        // and pinch zoom is off. With touch disabled the chart is display-only.
        requireView().findViewById<BarChart>(R.id.bar_chart).run {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.setEnabled(false)
            // if more than 60 entries are displayed in the chart, no values will be
            // drawn
            setMaxVisibleValueCount(60)
            setPinchZoom(true)
            setDrawMarkers(false)
            setDrawValueAboveBar(false)
            setPressed(false)
            setDragEnabled(false)
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)
            setDragEnabled(false)
            setScaleYEnabled(false)
            setScaleXEnabled(false)
            setHighlightPerTapEnabled(false)
            setHighlightFullBarEnabled(false)
        }
        // 主坐标轴线
        requireView().findViewById<BarChart>(R.id.bar_chart).axisLeft.run {
            // Forces five evenly spaced labels from 0 up to the maximum that renderStateBarChart
            // sets, for example 0, 4, 8, 12, 16.
            setLabelCount(5, true)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setSpaceTop(15f)
            setDrawGridLines(false)
            setAxisMinimum(0f)
            setAxisLineColor(Color.parseColor("#CCCCCC"))
            setTextColor(Color.parseColor("#3C3C3C"))
        }
        // 右侧坐标轴
        requireView().findViewById<BarChart>(R.id.bar_chart).axisRight.run {
            setDrawGridLines(false)
            setLabelCount(8, false)
            setSpaceTop(15f)
            setAxisMinimum(0f)
            setDrawZeroLine(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
        }
        // 底部图例
        requireView().findViewById<BarChart>(R.id.bar_chart).legend.run {
            setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
            setOrientation(Legend.LegendOrientation.HORIZONTAL)
            setDrawInside(false)
            setForm(Legend.LegendForm.SQUARE)
            setFormSize(9f)
            setTextSize(11f)
            setXEntrySpace(40f)
            // The legend is turned off, so the settings above have no visible effect.
            setEnabled(false)
        }
        //使用自定义的柱状图渲染器
        CustomBarChartRenderer(
            requireView().findViewById<BarChart>(R.id.bar_chart),
            requireView().findViewById<BarChart>(R.id.bar_chart).animator,
            requireView().findViewById<BarChart>(R.id.bar_chart).viewPortHandler
        ).apply {
            // The custom renderer is built from this chart's animator and viewport handler and
            // then installed as the chart's renderer.
            setRadius(3)
            requireView().findViewById<BarChart>(R.id.bar_chart).renderer = this
        }
    }


    fun setupPieChart() {
        requireView().findViewById<PieChart>(R.id.pie_chart).run {
            setUsePercentValues(true)
            description.setEnabled(false)
            setDrawEntryLabels(false)
            setCenterTextSize(12f)
            setDrawHoleEnabled(true)
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            // A large hole leaves a thin ring, and the center text set in renderStagePieChart
            // fills the space.
            holeRadius = 76f
            setDrawCenterText(true)
            rotationAngle = 0f
            isRotationEnabled = false
            setHighlightPerTapEnabled(false)
        }
        requireView().findViewById<PieChart>(R.id.pie_chart).legend.run {
            setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            setOrientation(Legend.LegendOrientation.VERTICAL)
            setDrawInside(false)
            setXEntrySpace(3f)
            setYEntrySpace(0f)
            setYOffset(0f)
            // The legend is hidden.
            setEnabled(false)
        }
    }

    private fun renderStateBarChart(it: TrialStateResBean) {
        requireView().findViewById<BarChart>(R.id.bar_chart).run {
            run {
                xAxis.run {
                    // xAxis here is the same axis as the run receiver.
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                    setDrawGridLines(false)
                    setGranularity(1f)
                    setLabelCount(7)
                    this.setTextColor(Color.parseColor("#3C3C3C"))
                    this.setAxisLineColor(Color.parseColor("#CCCCCC"))
                    val labels = ArrayList<String>()
                    it.cdeProjectStateDtos!!.forEach { item ->
                        labels.add(item.cdeProjectStateName)
                    }
                    // Labels are stored in the same order as cdeProjectStateDtos.
                    val formatter = LabelValueFormatter(labels)
                    xAxis.setValueFormatter(formatter)
                }
                this
            }.apply {
                val size = it.cdeProjectStateDtos!!.size
                val total = it.count
                val values = ArrayList<BarEntry>()
                var barX = 1f
                val allCounts = ArrayList<Float>()
                // X positions run from 1 to size, each reading list index barX - 1, so bar x and
                // label order stay aligned with cdeProjectStateDtos.
                while (barX < size + 1){
                    val value = it.cdeProjectStateDtos!![(barX - 1).toInt()].cdeProjectStateCount.toFloat()
                    values.add(BarEntry(barX, value))
                    allCounts.add(value)
                    barX++
                }
                // The list is never empty here, because the observer hides the section for null or
                // empty state lists.
                val max: Float = allCounts.max()
                // Leaves headroom above the tallest bar. For max 10: 10 % 4 = 2, sureMax = 12, and
                // the axis maximum is (12/4+1)*4 = 16. For max 8 it is 12, and any max below 4
                // gets 4.
                if (max >= 4F) {
                    val sureMax = max + (max % 4F)
                    axisLeft.setAxisMaximum(((sureMax / 4F)+1) * 4F)
                } else {
                    axisLeft.setAxisMaximum(4F)
                }

                // On later results only the entry values are swapped in, so the colors and bar
                // width set when the data set was first built stay.
                if (data != null && data.getDataSetCount() > 0) {
                    (data.getDataSetByIndex(0) as BarDataSet).setValues(values)
                    data.notifyDataChanged()
                    notifyDataSetChanged()
                } else {
                    val dataSet = BarDataSet(values, "")
                    dataSet.setDrawIcons(false)
                    dataSet.setDrawValues(false)
                    // Bars take the two colors in turn, in x order.
                    dataSet.setColors(Color.parseColor("#FF9C00"), Color.parseColor("#E0701B"))
                    val dataSets = ArrayList<IBarDataSet>()
                    dataSets.add(dataSet)
                    //保存BarEntry数据的封装对象
                    val data = BarData(dataSets)
                    data.setValueTextSize(10f)
                    // Width is in x units, and bars sit at whole-number x positions 1..size.
                    data.setBarWidth(0.3f)//柱子宽度
                    setData(data)
                    invalidate()
                }
            }
        }
    }

    private fun renderStagePieChart(it: TrialStageResBean) {
        val s = SpannableString("总试验数\n${it.count}")
        // Index 4 is the length of "总试验数", so the newline and the count are enlarged while the
        // label is grayed.
        s.setSpan(RelativeSizeSpan(1.2f), 4, s.length, 0)
        s.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, 0)
        requireView().findViewById<PieChart>(R.id.pie_chart).centerText = s
        val entries = ArrayList<PieEntry>()
        val itemCount = it.cdeProjectStageDtos.size
        val total = it.count
        for (i in 0 until itemCount) {
            // A nonzero slice is count × total + total / itemCount (integer division). For total
            // 10 and stage counts [6, 3, 1, 0], the slices are 62, 32, 12 and 0. This gives every
            // nonzero stage a minimum size, which shifts the percentages slightly. The division
            // runs only inside the loop, so itemCount is never 0 there.
            val current = it.cdeProjectStageDtos[i].cdeProjectStageCount * total
            if (current == 0) {
                entries.add(PieEntry(0f, ""))
            } else {
                val item = (current + (total / itemCount)).toFloat()
                entries.add(PieEntry(item, ""))
            }
        }
        // The label is not shown, because the pie legend is disabled.
        val dataSet = PieDataSet(entries, "Election Results")
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(2.0f)
        // Colors come from the stage adapter, indexed the same way as the stage list, so each
        // slice matches its grid item.
        dataSet.setColors(stageChartAdapter?.colors)
        val data = PieData(dataSet)
        // value formatter
        data.setValueFormatter(PercentFormatter())
        data.setHighlightEnabled(false)
        data.setDrawValues(false)
        requireView().findViewById<PieChart>(R.id.pie_chart).run {
            this.data = data
            // Clears any previous highlight before redrawing.
            highlightValues(null)
            invalidate()
        }
    }
}
